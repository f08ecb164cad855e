/*
 * Menu listener that opens the content view's current web url in an outside app through
 * ACTION_VIEW. Nothing happens while that url is null. Returning false leaves the menu item
 * unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 在浏览器中打开监视器
 */
public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
	
	private ContentShowView contentView;

	public OpenInBrowserListener(ContentShowView contentView){
		this.contentView = contentView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (contentView.webUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(intent);
		}
		return false;
	}
}
