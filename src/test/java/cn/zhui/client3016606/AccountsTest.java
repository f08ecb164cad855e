/*
 * Robolectric tests that drive the account screens against the stub from AppTestBase. Each test
 * builds an activity, fills its fields and clicks submit, then waits for the activity to finish or
 * for an alert. It then checks the "login" preferences, ServerConfig.loginString or the stub's
 * account store. Tests that need a logged-in user set ServerConfig.loginString or the preferences
 * before building the screen.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** Log in, register, change password and username, manage account, user info. */
public class AccountsTest extends AppTestBase {
    /**
     * The preferences file the account screens write the login string and username to.
     */
    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * Types both values before clicking submit, so the click handler reads the filled fields.
     */
    private static void fill(Activity a, int first, String one, int second, String two, int submit) {
        ((EditText) a.findViewById(first)).setText(one);
        ((EditText) a.findViewById(second)).setText(two);
        a.findViewById(submit).performClick();
    }

    private static LoginActivity logIn(String name, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(a, R.id.login_username, name, R.id.login_password, password, R.id.login_submit);
        return a;
    }

    /**
     * Waits until an alert exists, then returns the latest alert's message text.
     */
    private static String waitForDialogMessage() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void loginSavesTheLoginString() {
        // The stub accepts alice with secret1 and answers with the login string alice-login, which
        // must reach both the preferences and ServerConfig.
        LoginActivity a = logIn("alice", "secret1");
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("alice-login", login().getString("loginstr", ""));
        assertEquals("alice-login", ServerConfig.loginString);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // A refused login keeps the screen open and stores no login string.
        LoginActivity a = logIn("alice", "nope");
        assertEquals("Wrong password", waitForDialogMessage());
        assertFalse(a.isFinishing());
        assertEquals("", login().getString("loginstr", ""));
    }

    /**
     * Fills the email first, because fill clicks submit right after setting the name and password.
     */
    private static RegActivity register(String name) {
        RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.reg_useremailtext)).setText("b@example.org");
        fill(a, R.id.reg_usernametext, name, R.id.reg_passwordtext, "pw1", R.id.reg_btn_main);
        return a;
    }

    @Test
    public void registerCreatesTheAccount() throws Exception {
        RegActivity a = register("bob");
        waitFor(a::isFinishing);
        assertEquals("bob", login().getString("username", ""));
        // The stored login string must equal the one the stub created for bob, whatever its value.
        assertEquals(stub.store.accounts().getJSONObject("bob").getString("LoginStr"), login().getString("loginstr", ""));
        assertEquals("b@example.org", stub.store.accounts().getJSONObject("bob").getString("Email"));
        // The password goes in the request's body; the server reads it only from there.
        assertEquals("pw1", stub.store.accounts().getJSONObject("bob").getString("PassWord"));
    }

    @Test
    public void takenNameIsRefused() {
        // alice already exists in the stub, so registration must fail with the stub's message and
        // the screen must stay open.
        RegActivity a = register("alice");
        assertEquals("The username alice is taken", waitForDialogMessage());
        assertFalse(a.isFinishing());
    }

    @Test
    public void changedPasswordLogsIn() {
        // Sets alice's login string before the screen is built; success is then proved by a fresh
        // login with the new password that finishes.
        ServerConfig.loginString = "alice-login";
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill(a, R.id.change_password_old, "secret1", R.id.change_password_new, "fresh2", R.id.change_password_submit);
        waitFor(a::isFinishing);
        LoginActivity again = logIn("alice", "fresh2");
        waitFor(again::isFinishing);
    }

    @Test
    public void changeUsername() throws Exception {
        // After the rename the account moves: the new name is in both the store and the
        // preferences, and the old name is gone.
        ServerConfig.loginString = "alice-login";
        ChangeUsernameActivity a = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
        fill(a, R.id.change_username_password, "secret1", R.id.change_username_new, "alice2", R.id.change_username_submit);
        waitFor(a::isFinishing);
        assertEquals("alice2", login().getString("username", ""));
        assertTrue(stub.store.accounts().has("alice2"));
        assertFalse(stub.store.accounts().has("alice"));
    }

    @Test
    public void manageAccountMenuOpensEachScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionItem item = new ActionItem();
        // Action type 3602 from a plain Activity must start ManageAccountActivity.
        item.type = 3602;
        ActionHandler.handle(home, item, null);
        assertEquals(ManageAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ManageAccountActivity a = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        // Menu order: rows 0 to 3 open change username, change password, login and user info.
        Class[] expected = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        for (int i = 0; i < expected.length; i++) {
            a.listView.performItemClick(null, i, i);
            assertEquals(expected[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void userInfoLogsOutThenOffersLoginOrRegister() {
        // Seeds a logged-in alice so the user info screen shows her name and the logout button.
        login().edit().putString("loginstr", "alice-login").putString("username", "alice").commit();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.user_textmain)).getText().toString().endsWith("alice"));
        a.findViewById(R.id.logout_btn_main).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains pending main-looper work so the logout's effects are visible before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals("", login().getString("loginstr", ""));

        // A screen built after logout shows the login-or-register label, and the neutral button of
        // its prompt leads to registration.
        UserInfoActivity b = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView button = b.findViewById(R.id.logout_btn_main);
        assertEquals(b.getString(R.string.user_info_passport_loginOrReg), button.getText().toString());
        button.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(b.getString(R.string.user_info_prompt), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(RegActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
