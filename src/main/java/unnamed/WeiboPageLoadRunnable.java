/*
 * Background runnable that loads one page of the weibo list for the current page type and posts
 * the outcome to the detail view's handler: a failed result goes to WeiboPageUpdateRunnable and a
 * successful one to WeiboPageListUpdateRunnable. The loaded result is stored on the view so the
 * posted runnable can read it there.
 */
package unnamed;

import cn.zhui.client3016606.view.WeiboDetailPageView;

 public final class WeiboPageLoadRunnable implements Runnable {
	final WeiboDetailPageView view;
	
	public WeiboPageLoadRunnable(WeiboDetailPageView view){
		this.view = view;
	}

	@Override
	public final void run() {
		try {
		// Type 1 passes the first list's next page, type 2 the second's. Any other type loads nothing and
		// checks the previous list result.
		switch(WeiboDetailPageView.getPageType(view)) {
		case 1:
			WeiboDetailPageView.setListResult(view, ServerApi.loadWeiboPage
				(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getWeiboId(view), 
						WeiboDetailPageView.getPageIndex(view), false));
			break;
		case 2:
			WeiboDetailPageView.setListResult(view, ServerApi.loadWeiboPage
					(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getWeiboId(view),
							WeiboDetailPageView.getSecondPageIndex(view), false));
			break;
		}
	   	// On failure the progress dialog is dismissed here; on success the posted list update
	   	// dismisses it.
	   	if(!WeiboDetailPageView.getListResult(view).result.success) {
    		LoadResult result = WeiboDetailPageView.getListResult(view).result;
    		WeiboDetailPageView.getHandler(view).post(new WeiboPageUpdateRunnable(this, result));
    		WeiboDetailPageView.getProgressDialog(view).dismiss();
    	 } else {
    		WeiboDetailPageView.getHandler(view).post(new WeiboPageListUpdateRunnable(this));
         }
		} catch(Exception e) {
			// An exception, such as a null list result, is printed and the dialog dismissed
			// without posting anything.
			e.printStackTrace();
			WeiboDetailPageView.getProgressDialog(view).dismiss();
		}
	}

}
