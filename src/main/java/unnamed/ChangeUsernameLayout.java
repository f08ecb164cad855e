package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout
{
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity changeusernameactivity, Context context)
    {
        super(context);
        activity = changeusernameactivity;
        inflate(context, 0x7f030011, this);
        EditText edittext = (EditText)findViewById(0x7f0a0048);
        EditText edittext1 = (EditText)findViewById(0x7f0a0049);
        ((TextView)findViewById(0x7f0a004b)).setOnClickListener(new ChangeUsernameClickListener(this, changeusernameactivity, edittext, edittext1));
        changeusernameactivity.updateTitle(getResources().getString(0x7f0700a5), null);
    }
}
