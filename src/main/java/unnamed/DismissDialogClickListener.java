/*
 * Dialog button listener that closes the dialog it is attached to; the constructor does not keep
 * its view argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeShopLogisticView;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener 
{	
	public DismissDialogClickListener(WeShopLogisticView view)
	{
		
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}		
}
