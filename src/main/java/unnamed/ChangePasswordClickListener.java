package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3016606.ChangePasswordActivity;

final class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{
    final ChangePasswordLayout layout;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordLayout changepasswordlayout, ChangePasswordActivity changepasswordactivity, EditText edittext, EditText edittext1)
    {
        layout = changepasswordlayout;
        oldPasswordField = edittext;
        newPasswordField = edittext1;
    }

    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordRunnable(this))).start();
    }
}
