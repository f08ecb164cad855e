/*
 * Fetches one page of content for a content view on a worker thread and hands the result back
 * through the view's handler. Page 1 starts a new HTML buffer. The request carries the view's ids,
 * url, page, nav id, refresh flag, screen width and the stored NoOptimize preference. A success
 * posts ContentShowSuccessRunnable, a failed result goes to GetActionDialog, and an exception
 * posts ContentShowExceptionRunnable; the progress dialog is dismissed on each of these three
 * paths.
 */
package unnamed;

import cn.zhui.client3016606.view.ContentShowView;

public final class ContentShowLoader implements Runnable {

	final ContentShowView contentView;

	public ContentShowLoader(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void run() {
		try {
			// The loading flag stops overlapping loads. It is cleared on success, on an exception,
			// or by GetActionDialog on a failed result.
			if (!contentView.loading) {
				ServerApi.log("ZhuiDebug", "screenwidth"
						+ contentView.screenwidth + ":");
				contentView.loading = true;
				if (contentView.CurrentPage == 1)
					contentView.webcontent = new StringBuilder();
				int NoOptimize = contentView.prefs.getInt("NoOptimize", 0);
				contentView.NightMode = contentView.prefs.getBoolean(
						"NightMode", false);
				contentView.contentshowInfo = ServerApi
						.loadContentInfo(
								contentView.context,
								contentView.info.zid,
								contentView.info.actionId,
								contentView.url,
								contentView.info.actionParam,
								contentView.CurrentPage,
								NoOptimize,
								contentView.NavID,
								contentView.Refresh,
								contentView.screenwidth,
								contentView.info,
								contentView.Refresh == "1");
				// Refresh is reset so that only the first load after a refresh request asks for a
				// refresh.
				contentView.Refresh = "0";
				contentView.progressDialog.dismiss();
				ServerApi.log("ZhuiDebug", "EndLoadingHtml");
				if (!contentView.contentshowInfo.result.success) {
					contentView.progressDialog.dismiss();
					contentView.GetActionDialog(contentView.context,
							contentView.contentshowInfo.result);
				} else {
					contentView.mHandler
							.post(new ContentShowSuccessRunnable(this));
					contentView.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			contentView.loading = false;
			contentView.progressDialog.dismiss();
			contentView.mHandler
					.post(new ContentShowExceptionRunnable(this, e));
		}
	}
}
