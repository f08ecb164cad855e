/*
 * Click handler for the registration submit button. It trims all four fields and starts a
 * RegRequestTask on a new thread only when both user name and password are non-empty. Otherwise
 * the click does nothing and shows no message. Phone and email may be empty and are passed on as
 * empty strings.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3016606.RegActivity;

/**
 * 注册按钮单击侦听器
 */
final class RegSubmitListener implements View.OnClickListener {
    final RegFormView form;
    private EditText userNameText;
    private EditText passWordText;
    private EditText userPhoneText;
    private EditText userEmailText;

    RegSubmitListener(RegFormView form, RegActivity regactivity, EditText usernametext, EditText passwordtext, EditText userphonetext, EditText useremailtext) {
        this.form = form;
        userNameText = usernametext;
        passWordText = passwordtext;
        userPhoneText = userphonetext;
        userEmailText = useremailtext;
    }

    public final void onClick(View v) {
        final String UserName = userNameText.getText().toString().trim();
        final String PassWord = passWordText.getText().toString().trim();
        final String UserPhone = userPhoneText.getText().toString().trim();
        final String UserEmail = userEmailText.getText().toString().trim();
        if ((UserName != null) && (PassWord != null)
            &&(!UserName.equals("")) && (!PassWord.equals(""))){
            // The listener itself is passed so the task can reach the form and, through it, the
            // activity.
            new Thread(new RegRequestTask(this, UserName, PassWord, UserPhone, UserEmail)).start();
        }
    }
}
