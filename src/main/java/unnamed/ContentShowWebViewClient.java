/*
 * Web view client for a content page. It keeps the view's own back and forward stacks, sets the
 * forward button's image, and turns links into app actions. Links that the server parser marks as
 * loads update the view's url or nav id and fetch new content on a worker thread. Action links run
 * the numbered share item. Original-site urls are left to the web view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 内容详细页监听对象
 */
public final class ContentShowWebViewClient extends WebViewClient {
	final ContentShowView contentView;
	private ShareInfo shareInfo;

	public ContentShowWebViewClient(ContentShowView contentView,
			ShareInfo shareInfo) {
		super();
		this.contentView = contentView;
		this.shareInfo = shareInfo;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error stops the load instead of showing the page.
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		// The error runnable is posted to the view's handler rather than run inside this callback.
		contentView.mHandler.post(new ContentShowErrorRunnable(this,
				description));

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		ServerApi.log("ZhuiDebug", "onPageStarted:" + url);

	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		if (!isReload) {
			// A new page clears the forward stack; reloads leave both stacks unchanged.
			contentView.historyforward.clear();
			if (contentView.IsOrgURL
					&& (url.indexOf("Jump.aspx?") < 0 || !url
							.startsWith(ServerConfig.getBaseUrl(view
									.getContext(), "")))) {
				contentView.historyback.push(new HistoryItem(url, false, true));
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		ServerApi.log("ZhuiDebug", "onPageFinished");
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		// The forward button looks active when the view's own forward stack holds more than one
		// entry or the web view can go forward.
		if (contentView.historyforward.size() > 1
				|| contentView.webView.canGoForward()) {
			contentView.forward.setImageResource(R.drawable.forward);
		} else {
			contentView.forward.setImageResource(R.drawable.forwardno);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlInfo parsedUrl = ServerApi.parseUrl(contentView.context,url);
		contentView.IsOrgURL = parsedUrl.isOrgUrl;
		if (parsedUrl.isLoad) {
			if (!parsedUrl.url.equals(""))
				contentView.url = parsedUrl.url;
			if (!parsedUrl.navId.equals(""))
				contentView.NavID = parsedUrl.navId;
			new Thread(contentView.loadContent).start();
			contentView.mHandler.post(new ContentShowLoadingRunnable(this));

		} else if (parsedUrl.type == UrlType.ACTION) {
			// The index must parse as an int; an index beyond the share items is ignored.
			if (shareInfo.items.size() > Integer.parseInt(parsedUrl.index)) {
				ActionItem item = (ActionItem) shareInfo.items.get(Integer
						.parseInt(parsedUrl.index));
				ActionHandler.handle(contentView.context, item, null);
			}
		} else if (parsedUrl.isOrgUrl) {
			super.shouldOverrideUrlLoading(view, url);
			return false;

		} else if (parsedUrl.type == UrlType.ACTIONGROUP) {
			int index = Integer.parseInt(parsedUrl.index);
			ServerApi.parseUrl(contentView.context, "actionitems:"
					+ index);
		}
		return true;
	}
}
