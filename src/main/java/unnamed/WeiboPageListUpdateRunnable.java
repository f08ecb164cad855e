/*
 * Runnable posted on the detail view's handler after a successful page load; it appends the new
 * items to whichever list adapter the page type selects. Type 1 updates the first adapter and page
 * index, type 2 the second adapter and second page index, and any other type changes nothing. The
 * progress dialog is dismissed in every case, including an empty page or an exception while
 * updating.
 */
package unnamed;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboPageListUpdateRunnable implements Runnable {
	private WeiboPageLoadRunnable parent;
	
	WeiboPageListUpdateRunnable(WeiboPageLoadRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		switch(WeiboDetailPageView.getPageType(parent.view)) {
		case 1:
			// An empty page leaves the adapter untouched, including its trailing load-more entry.
			if(WeiboDetailPageView.getListResult(parent.view).data.page.items.size() > 0) {
				   try {
			    // drop the trailing "more" entry before appending the next page
			    WeiboDetailPageView.getAdapterOne(parent.view).items.remove(
		    		   WeiboDetailPageView.getAdapterOne(parent.view).getCount() - 1);
			   	for(ListItem item: (ArrayList<ListItem>) WeiboDetailPageView.getListResult(parent.view).data.page.items) {
				    WeiboDetailPageView.getAdapterOne(parent.view).items.add(item);
				    	}
			   	// The load-more entry returns only when there is a next page; the index becomes
			   	// the loaded index plus one, so after page 2 the next request asks for page 3.
			   	if(WeiboDetailPageView.getListResult(parent.view).data.page.nextPage != null) {
			          WeiboDetailPageView.getAdapterOne(parent.view).items.add(
		   		          new TextListItem2(WeiboDetailPageView.getActivity(parent.view).getString(R.string.load_more)));
		          WeiboDetailPageView.setPageIndex(parent.view, WeiboDetailPageView.getListResult(parent.view).pageInfo.index + 1);
                	} 
			    WeiboDetailPageView.getAdapterOne(parent.view).notifyDataSetChanged();
		    	// The list view's height is recomputed after the change, as the number of children
		    	// may have grown.
		    	parent.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(parent.view));
		       } catch(Exception e) {
	   	       e.printStackTrace();
		       }
		    }
			break;
		case 2:
			if(WeiboDetailPageView.getListResult(parent.view).data.page.items.size() > 0) {
				   try {
			    // Same steps as type 1 on the second adapter; if it is empty, removing the last
			    // entry throws and the exception is caught and printed.
			    WeiboDetailPageView.getAdapterTwo(parent.view).items.remove(
		    		   WeiboDetailPageView.getAdapterTwo(parent.view).getCount() - 1);
			   	for(ListItem item: (ArrayList<ListItem>) WeiboDetailPageView.getListResult(parent.view).data.page.items) {
				    WeiboDetailPageView.getAdapterTwo(parent.view).items.add(item);
				    	}
			   	if(WeiboDetailPageView.getListResult(parent.view).data.page.nextPage != null) {
			          WeiboDetailPageView.getAdapterTwo(parent.view).items.add(
		   		          new TextListItem2(WeiboDetailPageView.getActivity(parent.view).getString(R.string.load_more)));
		          // Only the second page index advances here, so each list keeps its own paging
		          // position.
		          WeiboDetailPageView.setSecondPageIndex(parent.view, WeiboDetailPageView.getListResult(parent.view).pageInfo.index + 1);
                	} 
			    WeiboDetailPageView.getAdapterTwo(parent.view).notifyDataSetChanged();
			    parent.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(parent.view));
		       } catch(Exception e) {
	    	     e.printStackTrace();
		       }
		    }
			break;
		}
		WeiboDetailPageView.getProgressDialog(parent.view).dismiss();
	}
}
