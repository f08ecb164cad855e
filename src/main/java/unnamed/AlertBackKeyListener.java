/*
 * Dialog key listener that, on the Back key, dismisses the dialog and then finishes the owning
 * AlertDialogActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client3016606.component.AlertDialogActivity;

public final class AlertBackKeyListener implements DialogInterface.OnKeyListener
{
	private AlertDialogActivity activity;
	public AlertBackKeyListener(AlertDialogActivity alertDialogActivity)
	{
		this.activity = alertDialogActivity;
	}
	
	@Override
	public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialogInterface.dismiss();
			this.activity.finish();
		}
		// Returns true for every key, Back or not, so the dialog itself never acts on any key.
		return true;
	}
}
