/*
 * Background runnable that loads the detail page HTML for the view's current request and routes
 * the outcome back. The view's loading flag keeps loads from overlapping: it is set before the
 * request and cleared on success or on an exception. Success sets the HTML content and dismisses
 * the progress dialog; an unsuccessful result or an exception is posted to the view's handler as a
 * result or error runnable.
 */
package unnamed;

import cn.zhui.client3016606.view.WeiboDetailPageView;

 public final class HtmlLoadRunnable implements Runnable {
	final WeiboDetailPageView view;
	
	public HtmlLoadRunnable(WeiboDetailPageView view){
		this.view = view;
	}

	@Override
	public final void run() {
		// If a load is already marked in progress, this run does nothing.
		if(!WeiboDetailPageView.isLoading(this.view)) {
			WeiboDetailPageView.setLoading(this.view, true);
			ServerApi.logDebug("AppDebug", "StartLoadingHtml");
			try {
				// The returned page state is stored on the view first, and every later step reads
				// it back through getPageState.
				WeiboDetailPageView.setPageState(view, ServerApi.loadHtml(WeiboDetailPageView.getActivity(view),
	                  WeiboDetailPageView.getRequest(view).zid, WeiboDetailPageView.getRequest(view).actionId, "", 
	         	     WeiboDetailPageView.getRequest(view).actionParam, 1, 0, "", "", 200, 
	         	     WeiboDetailPageView.getRequest(view), true));
			   ServerApi.logDebug("AppDebug", "EndLoadingHtml");
	    	if(!WeiboDetailPageView.getPageState(view).result.success) {
	    		LoadResult result = WeiboDetailPageView.getPageState(view).result;
	    		WeiboDetailPageView.getHandler(view).post(new HtmlLoadResultRunnable(this, result));
	    	 } else {
	    	   WeiboDetailPageView.setHtmlContent(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getPageState(view).request.html);
	    	   WeiboDetailPageView.setLoading(view, false);
	    	   WeiboDetailPageView.getProgressDialog(view).dismiss();
	            }  
			
			} catch (Exception e) {
				e.printStackTrace();
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				// The error runnable is posted to the handler so the alert is built there rather
				// than on this background thread.
				WeiboDetailPageView.getHandler(view).post(new HtmlLoadErrorRunnable(this, e));
			}
		}
		
	}



}
