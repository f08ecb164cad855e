/*
 * Builds and shows a prepared alert dialog when run, so that it can be posted to the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.view.ContentShowView;

public final class DialogShowRunnable implements Runnable{

	private AlertDialog.Builder builder;
	
	public DialogShowRunnable(ContentShowView contentView, AlertDialog.Builder builder){
		this.builder = builder;
	}
	
	@Override
	public void run() {
		builder.create().show();
	}
	
}
