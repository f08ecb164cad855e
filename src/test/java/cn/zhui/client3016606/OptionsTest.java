/*
 * Drives the options screens and the reminder and push machinery through Robolectric. options()
 * builds OptionListActivity with the isExtends and HideAccount extras, and tap() clicks the row
 * whose title matches a string resource. Several tests click dialog buttons and then run idle(),
 * so that work posted to the main looper happens before the asserts. Static state such as
 * ServerConfig.loginString, MyApplication.loggedIn and main.pushToken is set directly to choose
 * each case. Preferences are read back from the app's default preferences file.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListAdapter;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.push.TuisongService;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.PushRegistrationTask;
import unnamed.ServerConfig;

/** Options list, update check, shop logout, local settings, reminder, push registration. */
public class OptionsTest extends AppTestBase {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences settings() {
        // This is the name of the default preferences file that the preference screens write to.
        return app().getSharedPreferences("cn.zhui.client3016606_preferences", Context.MODE_PRIVATE);
    }

    private static OptionListActivity options(boolean hideAccount) {
        Intent intent = new Intent(app(), OptionListActivity.class).putExtra("isExtends", true).putExtra("HideAccount", hideAccount);
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    /** Taps the row that shows the label. */
    private static void tap(OptionListActivity a, int label) {
        // Each row is built fresh through getView() and matched on its cell_title text; the first
        // match is clicked.
        ListAdapter adapter = a.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, a.listView);
            if (((android.widget.TextView) row.findViewById(R.id.cell_title)).getText().toString().equals(a.getString(label))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + a.getString(label));
    }

    private static String startedClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as handlers posted by dialog button
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsListFromHomeAndItsRows() {
        // A plain Activity is enough as host, since only the intent it starts is checked.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionItem item = new ActionItem();
        // An item of type 3601 is expected to start OptionListActivity.
        item.type = 3601;
        ActionHandler.handle(home, item, null);
        assertEquals(OptionListActivity.class.getName(), startedClass(home));

        OptionListActivity a = options(false);
        // Seven rows normally; HideAccount = true drops one, leaving six.
        assertEquals(7, a.listView.getAdapter().getCount());
        tap(a, R.string.option_local_settings);
        assertEquals(LocalSettingsActivity.class.getName(), startedClass(a));
        tap(a, R.string.option_account);
        // The account row asks for confirmation first; ManageAccountActivity starts only after the
        // positive button and a looper idle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ManageAccountActivity.class.getName(), startedClass(a));
        assertEquals(6, options(true).listView.getAdapter().getCount());
    }

    private static OptionListActivity checkUpdate() {
        OptionListActivity a = options(false);
        tap(a, R.string.option_check_update);
        return a;
    }

    private static String dialogMessage() {
        // The ProgressDialog shown during the check is itself an AlertDialog, so the wait skips it
        // to reach the result message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void newerVersionIsOffered() {
        checkUpdate();
        assertTrue(dialogMessage().contains("1.1"));
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        // Making the server's version equal to the installed "1.0" turns the offer into the
        // up-to-date message.
        stub.store.data.getJSONObject("Update").put("Version", "1.0");
        checkUpdate();
        assertEquals("You have the latest version (1.0)", dialogMessage());
    }

    @Test
    public void unreachableServerIsReported() {
        // With the server stopped, the check ends in the update_check_failed toast instead of a
        // dialog.
        stub.stop();
        OptionListActivity a = checkUpdate();
        waitFor(() -> a.getString(R.string.update_check_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static OptionListActivity shopLogout() {
        OptionListActivity a = options(false);
        tap(a, R.string.option_shop_logout);
        // Logout asks for confirmation; the positive click and idle() send the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return a;
    }

    @Test
    public void shopLogoutEndsTheShopSession() {
        // Both the login string and loggedIn are set, so the logout can succeed and clear
        // loggedIn.
        ServerConfig.loginString = "alice-login";
        MyApplication.loggedIn = true;
        OptionListActivity a = shopLogout();
        waitFor(a::isFinishing);
        assertFalse(MyApplication.loggedIn);
        // A successful logout finishes the screen with result code 10099.
        assertEquals(10099, shadowOf(a).getResultCode());
        // The shop session has ended: a buy asks to log in, in a message the host screen can cancel.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem buy = new ActionItem();
        // A type 250 item with a source id; once logged out, handling it shows the log-in message.
        buy.type = 250;
        buy.sourceId = "c1";
        ActionHandler.handle(host, buy, null);
        waitFor(() -> "Please log in first".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        android.app.AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.cancel), message.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button carries the cancel label and dismisses the message.
        message.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(message.isShowing());
    }

    @Test
    public void shopLogoutRefusedWithoutLogin() {
        // Only loggedIn is set here. The logout fails with a toast, the screen stays, and loggedIn
        // stays true.
        MyApplication.loggedIn = true;
        OptionListActivity a = shopLogout();
        waitFor(() -> a.getString(R.string.user_info_logout_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertTrue(MyApplication.loggedIn);
        // With the server out of reach it fails the same way, and the wait ends.
        ShadowToast.reset();
        stub.stop();
        tap(a, R.string.option_shop_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.getString(R.string.user_info_logout_failure).equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed after the failure, or the wait would never end for
        // the user.
        assertFalse(OptionListActivity.getProgressDialog(a).isShowing());
    }

    private static void change(Preference p, Object value) {
        // The listener is called directly; true means the new value is accepted.
        assertTrue(p.getOnPreferenceChangeListener().onPreferenceChange(p, value));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void localSettingsAreKept() {
        LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        CheckBoxPreference notify = (CheckBoxPreference) a.findPreference("bgnotification");
        change(notify, Boolean.FALSE);
        assertFalse(settings().getBoolean("bgnotification", true));
        // Unchecking background notification stops CheckNewService, and checking it starts the
        // service again.
        assertEquals(CheckNewService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        change(notify, Boolean.TRUE);
        assertEquals(CheckNewService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        ListPreference interval = (ListPreference) a.findPreference("interval");
        change(interval, "60");
        // The summary shows the chosen entry's label, not the raw value "60".
        assertEquals("Every hour", interval.getSummary().toString());
        assertEquals("60", settings().getString("interval", ""));
        change(a.findPreference("starttime"), "22");
        change(a.findPreference("endtime"), "7");
        assertEquals("22", settings().getString("starttime", ""));
        // The end-time summary is the hour followed by time_suffix.
        assertEquals("7" + a.getString(R.string.time_suffix), a.findPreference("endtime").getSummary().toString());
        change(a.findPreference("vibrate"), Boolean.FALSE);
        assertEquals(a.getString(R.string.summary_off), a.findPreference("vibrate").getSummary().toString());
    }

    @Test
    public void newContentRaisesTheReminder() {
        // The service is started with flags 0 and startId 1.
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(AlarmAlert.class.getName(), started[0].getComponent().getClassName());
        // After the check, lastid is stored as 1.
        assertEquals(1L, settings().getLong("lastid", 0));

        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, started[0]).setup().get();
        assertEquals("A new message for you", shadowOf(alert.dialog).getMessage().toString());
        alert.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent open = shadowOf(alert).getNextStartedActivity();
        assertEquals(main.class.getName(), open.getComponent().getClassName());
        // The positive button opens main with ZhuiType 265 and finishes the alert.
        assertEquals(265, open.getIntExtra("ZhuiType", 0));
        assertTrue(alert.isFinishing());

        // A second alert from the same intent tests the negative button, which finishes without
        // starting anything.
        AlarmAlert other = Robolectric.buildActivity(AlarmAlert.class, started[0]).setup().get();
        other.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void quietHoursHoldTheReminderBack() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The quiet window runs from the current hour to the next, wrapping with % 24: at hour 23
        // it is "23" to "0".
        settings().edit().putString("starttime", String.valueOf(hour)).putString("endtime", String.valueOf((hour + 1) % 24)).commit();
        CheckNewService.check(app());
        // Inside the window, nothing is started and lastid stays 0.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0L, settings().getLong("lastid", 0));
    }

    @Test
    public void httpModeStartsTheCheckService() {
        // With push_mode as the resources give it, registration starts CheckNewService.
        new PushRegistrationTask(app()).run();
        assertEquals(CheckNewService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void socketModeBindsTheTokenOnceAndAgainAfterALogout() throws Exception {
        Resources res = app().getResources();
        // Overrides only the push_mode string to "socket"; every other string comes from the real
        // resources.
        Context socket = new ContextWrapper(app()) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.push_mode ? "socket" : res.getString(id);
                    }
                };
            }
        };
        main.pushToken = "token1";
        ServerConfig.loginString = "alice-login";
        new PushRegistrationTask(socket).run();
        JSONObject tokens = stub.store.data.getJSONObject("PushTokens");
        // remove() returns the user bound to the token and clears the entry, so a later rebinding
        // can be detected.
        assertEquals("alice", tokens.remove("token1"));
        assertEquals(TuisongService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        new PushRegistrationTask(socket).run();
        // A second run with the same token and login does not bind again.
        assertFalse(tokens.has("token1"));
        app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "alice-login").commit();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Logging out through UserInfoActivity, confirmed and idled, lets the next run bind the
        // token again.
        info.findViewById(R.id.logout_btn_main).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        new PushRegistrationTask(socket).run();
        assertTrue(tokens.has("token1"));
    }
}
