/*
 * Button handler for the alert dialog. In result mode it turns the activity's result code into
 * setResult, or for codes 7 and 8 brings main back to the top of the stack. Outside result mode it
 * passes any stored action to ActionHandler.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.component.AlertDialogActivity;
import cn.zhui.client3016606.main;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener
{
	private AlertDialogActivity activity;
	public AlertDialogClickListener(AlertDialogActivity alertDialogActivity)
	{
		this.activity = alertDialogActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which)
	{
		if (AlertDialogActivity.isResultMode(this.activity))
		{
			// Codes 1, 2 and 6 pass through unchanged as the result; any other code sets no result
			// but still finishes the activity.
			switch (AlertDialogActivity.getResultCode(this.activity))
			{
				default:
				{
					break;
				}
				
				case 1:
				{
					this.activity.setResult(1);
					break;
				}
				
				case 6:
				{
					this.activity.setResult(6);
					break;
				}
				
				case 2:
				{
					this.activity.setResult(2);
					break;
				}
					
				case 7:
				{
					Intent intent = new Intent(this.activity, main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					this.activity.startActivity(intent);
					// Returns without finish(). CLEAR_TOP with SINGLE_TOP removes the activities
					// above an existing main and reuses that instance.
					return;
				}
				
				case 8:
				{
					final Intent intent2 = new Intent(this.activity, main.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent2.putExtra("RELOAD", true);
					this.activity.startActivity(intent2);
					return;
				}
			}
			this.activity.finish();
		} 
		else if (AlertDialogActivity.getAction(this.activity) != null)
		{
			ActionHandler.handle(this.activity, AlertDialogActivity.getAction(this.activity), null);
		}
	}
}
