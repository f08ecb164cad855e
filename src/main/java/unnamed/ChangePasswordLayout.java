package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout
{
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity changepasswordactivity, Context context)
    {
        super(context);
        activity = changepasswordactivity;
        inflate(context, 0x7f030017, this);
        EditText edittext = (EditText)findViewById(0x7f0a0058);
        EditText edittext1 = (EditText)findViewById(0x7f0a0059);
        ((TextView)findViewById(0x7f0a005a)).setOnClickListener(new ChangePasswordClickListener(this, changepasswordactivity, edittext, edittext1));
        changepasswordactivity.updateTitle(getResources().getString(0x7f0700a6), null);
    }
}
