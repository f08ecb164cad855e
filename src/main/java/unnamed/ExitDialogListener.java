/*
 * Positive-button handler for the exit confirmation that HtmlModeTopTouchListener shows. It sets
 * the HTML-mode activity's result to RESULT_OK, finishes every activity tracked by
 * MyApplication.manager, and then ends the process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3016606.MyApplication;

final class ExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    private HtmlModeTopTouchListener parentListener;

    ExitDialogListener(HtmlModeTopTouchListener listener)
    {
        parentListener = listener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        parentListener.owner.parent.activity.setResult(Activity.RESULT_OK);
        MyApplication.manager.finishAll();
        System.exit(0);
    }
}
