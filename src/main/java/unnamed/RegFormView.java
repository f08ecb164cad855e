/*
 * Registration form view. It inflates the reg_form layout into itself, wires the user name,
 * password, phone and email fields to a RegSubmitListener on the submit button, and sets the
 * activity title. The activity is kept so the listener and its request task can reach it through
 * this view.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.RegActivity;

/**
 * <p/>
 * 注册表单控件
 */
public final class RegFormView extends RelativeLayout {
    final RegActivity activity;

    public RegFormView(RegActivity regactivity, Context context) {
        super(context);
        activity = regactivity;
        // Inflating into this view must happen before the findViewById calls, which search only
        // its children.
        inflate(context, R.layout.reg_form, this);

        EditText UserNameText = (EditText) findViewById(R.id.reg_usernametext);
        EditText PassWordText = (EditText) findViewById(R.id.reg_passwordtext);
        EditText UserPhoneText = (EditText) findViewById(R.id.reg_userphonetext);
        EditText UserEmailText = (EditText) findViewById(R.id.reg_useremailtext);
        TextView RegBtnMainText = (TextView) findViewById(R.id.reg_btn_main);
        RegBtnMainText.setOnClickListener(new RegSubmitListener(this, regactivity, UserNameText, PassWordText,
                UserPhoneText, UserEmailText));
        regactivity.updateTitle(getResources().getString(R.string.reg_form_view_REG_ACTION), null);
    }
}
