/*
 * Builds the phone login screen from the h_login layout: phone and code inputs, a get-code button,
 * a submit button and two shortcut buttons. bind stores the activity and gives each button a
 * listener object built with this view. The inputs, the code button, the main-thread handler and
 * the input method manager stay private and are reached through static accessors. showMessage puts
 * up an info dialog with a single OK button.
 */
package cn.zhui.client3016606.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.EmptyDialogClickListener;
import unnamed.LoginClickListener2;
import unnamed.OpenPrimaryPageClickListener;
import unnamed.OpenSecondaryPageClickListener;
import unnamed.SendPhoneCodeClickListener;

/** Shop login by phone: phone and SMS code inputs, the code button, and two shortcut pages. */
public final class WeShopLoginView extends LinearLayout {
    private BaseActivity activity;
    private EditText phoneInput;
    private EditText codeInput;
    private Button codeButton;
    private InputMethodManager inputMethodManager;
    /**
     * Bound to the main looper, so work posted to it from any thread touches widgets on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeShopLoginView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_login, this);
        this.phoneInput = (EditText) findViewById(R.id.h_login_phone);
        this.codeInput = (EditText) findViewById(R.id.h_login_code);
        this.codeButton = (Button) findViewById(R.id.h_login_getcode);
        // Fetched once from the constructing context's system services and handed out by
        // getInputMethodManager.
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The activity is stored before the listeners are wired, so getActivity already returns it by
     * the time any button is pressed.
     */
    public void bind(BaseActivity activity) {
        this.activity = activity;
        this.codeButton.setOnClickListener(new SendPhoneCodeClickListener(this));
        findViewById(R.id.h_login_submit).setOnClickListener(new LoginClickListener2(this));
        findViewById(R.id.h_login_primary).setOnClickListener(new OpenPrimaryPageClickListener(this));
        findViewById(R.id.h_login_secondary).setOnClickListener(new OpenSecondaryPageClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    public static Button getCodeButton(WeShopLoginView view) {
        return view.codeButton;
    }

    public static Handler getHandler(WeShopLoginView view) {
        return view.handler;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return view.inputMethodManager;
    }

    /**
     * The dialog uses the context passed in rather than this view's own, and its OK button gets an
     * EmptyDialogClickListener built with this view.
     */
    public static void showMessage(WeShopLoginView view, Context context, String message) {
        new AlertDialog.Builder(context).setTitle(R.string.info).setMessage(message)
                .setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
    }
}
