/*
 * Dialog button listener whose click handler does nothing; the constructor does not keep its login
 * view argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	public EmptyDialogClickListener(WeShopLoginView loginView)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	
	}
}
