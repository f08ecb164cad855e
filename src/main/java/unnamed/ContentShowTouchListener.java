/*
 * Touch listener on the content web view. Any touch outside mode 1 hides the toolbar and shows the
 * menu and back buttons. The outer content layout is allowed to take touches only when the view is
 * scrolled to its left edge and the finger moves right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 内容详细页滑动监听类
 */
public final class ContentShowTouchListener implements View.OnTouchListener {

	private ContentShowView contentView;
	private ActionItem item;

	public ContentShowTouchListener(ContentShowView contentView,ActionItem item) {
		this.contentView = contentView;
		this.item = item;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(item.mode!=1){
		contentView.toolbar.setVisibility(View.GONE);
		contentView.menu.setVisibility(View.VISIBLE);
		contentView.goback.setVisibility(View.VISIBLE);	}	
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			contentView.x1 = event.getX();
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			contentView.x2 = event.getX();
			if (v.getScrollX() == 0 && (contentView.x1 - contentView.x2 < 0)) {
				contentView.context.contentLayout.setTouchable(true);
			} else {
				contentView.context.contentLayout.setTouchable(false);
			}
			break;
		default:
			break;
		}
		// Returns false so the view still handles the event itself.
		return false;
	}
}
