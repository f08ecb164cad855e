package unnamed;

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
        parentListener.owner.parent.activity.setResult(-1);
        MyApplication.manager.finishAll();
        System.exit(0);
    }
}
