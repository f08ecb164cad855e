/*
 * Lets the user drag the inner web view's toolbar handle up and down, moving the back button along
 * with it. A touch without a drag counts as a tap and shows the full toolbar outside mode 1. The
 * last raw y and the moved flag are kept on the web view between events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.view.InnerWebView;

/**
 * 内置网页浏览工具条监听器
 */
public final class WebViewToolbarDragListener implements View.OnTouchListener{

	private InnerWebView webView;
	private ActionItem item;
	
	public WebViewToolbarDragListener(InnerWebView webView, ActionItem item){
		this.webView=webView;
		this.item = item;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			webView.webviewtool_y = (int) event.getRawY(); //记录首次点击屏幕下标
			webView.canscroll = true; //标识工具条启动拖动
			webView.change=false;//是否移动过
			break;
		case MotionEvent.ACTION_UP:
			if(!webView.change&&item.mode!=1){
				webView.goback.setVisibility(View.GONE);
				webView.menu.setVisibility(View.GONE);
				webView.toolbar.setVisibility(View.VISIBLE);
			}	
			webView.canscroll = false; //标识工具条关闭拖动
			break;
		case MotionEvent.ACTION_MOVE:
			int yDiff = (int) event.getRawY() - webView.webviewtool_y; //本次点击位置与首次位置坐标差值
			int left = webView.goback.getLeft();
			int viewLeft = v.getLeft();
			int top = v.getTop() + yDiff;
			int right = webView.goback.getRight();
			int viewRight = v.getRight();
			int bottom = v.getBottom() + yDiff;
			// Moves of 5 px or less are ignored and do not reset the start point. E.g. a 50 px
			// handle at top 100 dragged up 120 px gets top -20, which clamps to top 0 and bottom
			// 50.
			if (webView.canscroll&&(Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) { // 修改的阀值
				if (top < 0) { // 到达顶部
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > webView.screenHeight) { // 到达底部
					bottom = webView.screenHeight;
					top = bottom - v.getHeight();
				}
				v.layout(viewLeft, top, viewRight, bottom);
		        // The back button keeps its own left and right but takes the handle's new top and
		        // bottom.
		        webView.goback.layout(left, top, right, bottom);
		        webView.webviewtool_y = (int) event.getRawY();
				webView.change=true;
			}
			
			break;
		default:
			break;
		}
		return false;
	
		
	}

}
