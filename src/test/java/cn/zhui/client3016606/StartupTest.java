/*
 * Starts the launcher activity under Robolectric and checks what happens with and without a saved
 * login in the "login" preferences. Each test first seeds or clears the saved "loginstr" and only
 * then starts the activity, because the start-up path reads it once. Tests then wait on shared
 * state (the home grid or list becoming visible, the latest alert dialog, the next started intent)
 * rather than on fixed delays. Network loss is simulated through the shadow ConnectivityManager,
 * and the stub server's store is edited before start to change the served content.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AutoRegisterTask;
import unnamed.DownloadStartListener;
import unnamed.ServerConfig;

public class StartupTest extends AppTestBase {
    /**
     * Private "login" preferences of the test application; tests write "loginstr" here before
     * start() so the activity sees a saved login.
     */
    private static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * Builds the activity through create, start and resume with setup(), and returns the instance.
     */
    private static main start() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void savedLoginStartsIntoTheHomeScreenBehindTheStartImage() {
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        main activity = start();
        AdapterView grid = activity.findViewById(R.id.home_grid);
        // Home content appears after loading, so the test waits for visibility instead of
        // asserting at once.
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        // The overlay stays visible on top of the shown home grid, and the saved login string has
        // been copied into ServerConfig.loginString.
        assertEquals(View.VISIBLE, main.getOverlay(activity).getVisibility());
        assertEquals("alice-login", ServerConfig.loginString);
        // The start image opens its item, a full-screen page: a touch hides the toolbar.
        activity.findViewById(R.id.start_image).performClick();
        // The intent that the click started is used to build the full-screen page as a
        // BaseActivity, so that page can be driven directly.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A single ACTION_DOWN at (5, 5), with a down time and event time of 0, is enough to hide
        // the toolbar.
        page.findViewById(R.id.content).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor(() -> page.findViewById(R.id.toolbar).getVisibility() == View.GONE);
    }

    @Test
    public void firstStartWithoutLoginAsksToLogInOrRegister() {
        start();
        // With no saved login the prompt is shown asynchronously, so the test waits for a dialog
        // to exist before reading its buttons.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The positive button leads to LoginActivity; the intent is read from the application's
        // shadow rather than the activity's.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void autoRegistrationSavesTheNewAccountForTheNextStart() throws Exception {
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        main activity = start();
        // Waits until start-up has produced state, then clears the preferences so the registration
        // task runs as if no account were saved.
        waitFor(() -> main.getState(activity) != null);
        loginPrefs().edit().clear().commit();
        // Offline, it offers to try again; the retry registers once the network is back.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored before the retry; setting null
        // makes the device look offline.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        new AutoRegisterTask(activity).execute();
        // The test waits until the retry dialog is both created and showing before it reads the
        // message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.connectfailed), shadowOf(retry).getMessage().toString());
        shadowOf(manager).setActiveNetworkInfo(network);
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Success is judged only by preferences: a non-empty loginstr, a username starting with
        // the device_name string, and an account for that login string in the stub store.
        waitFor(() -> !loginPrefs().getString("loginstr", "").isEmpty());
        assertTrue(loginPrefs().getString("username", "").startsWith(activity.getString(R.string.device_name)));
        assertNotNull(this.stub.store.accountOf(loginPrefs().getString("loginstr", "")));
    }

    /** Native graphics, as on a device: a start image already as wide as its place scales to itself. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startImageAlreadyAsWideAsItsPlaceIsShownAndCached() throws Exception {
        // Width is 60 percent of the screen width in whole pixels; with a 480-pixel-wide display
        // it is 480 * 60 / 100 = 288. It goes into the image request's w value.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels * 60 / 100;
        this.stub.store.data.getJSONObject("Content").getJSONObject("Start").put("Image", "/images/start.png?c=1565C0&h=90&w=" + width);
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        main activity = start();
        android.widget.ImageView image = activity.findViewById(R.id.start_image);
        waitFor(() -> image.getDrawable() != null);
        // Under native graphics a bitmap scaled to its own size must not end up recycled while it
        // is still on screen.
        assertFalse(((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
        // Every file the activity wrote to its private files directory must be non-empty, so no
        // cache file is left truncated.
        for (String name : activity.fileList()) {
            assertTrue(name, activity.getFileStreamPath(name).length() > 0);
        }
    }

    @Test
    public void failedLoadOffersRetryWhichLoadsOnceTheNetworkIsBack() {
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before start, so the first load fails and shows the connectfailed
        // dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        main activity = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.connectfailed), shadowOf(error).getMessage().toString());
        // Both a default-active flag and a connected Wi-Fi NetworkInfo are set, so any
        // connectivity check made by the retry sees a network.
        shadowOf(manager).setDefaultNetworkActive(true);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AdapterView grid = activity.findViewById(R.id.home_grid);
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
    }

    @Test
    public void fileLinkOnTheMainScreenAsksBeforeDownloading() {
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        main activity = start();
        // The arguments follow the WebView download listener order: address, user agent, content
        // disposition, MIME type and length (10).
        new DownloadStartListener(activity).onDownloadStart("http://127.0.0.1/file.zip", "", "", "application/zip", 10);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.download_confirm), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the positive button starts an ACTION_VIEW intent for the same address, read
        // here from the application's shadow.
        waitFor(() -> true);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/file.zip", view.getDataString());
    }

    @Test
    public void listHomeEntryHeadingAGroupOpensTheGroupAsTabs() throws Exception {
        // DisplayMode 1 in the served content makes the home screen use the list view instead of
        // the grid.
        this.stub.store.data.getJSONObject("Content").put("DisplayMode", 1);
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        main activity = start();
        AdapterView list = activity.findViewById(R.id.home_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        for (int i = 0; i < list.getCount(); i++) {
            if ("Module page".equals(((unnamed.ActionItem) list.getAdapter().getItem(i)).title)) {
                // Builds a fresh row view for the matching entry and clicks it. Entries other than
                // "Module page" are left untouched.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // One-element array so the lambda can store the intent it found while polling.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The group carried in the "InnerItem" extra must hold exactly three items.
        assertEquals(3, ((unnamed.InnerItem) next[0].getSerializableExtra("InnerItem")).group.items.size());
    }

    @Test
    public void tappingAHomeEntryOpensItsScreenInTheHostScreen() {
        loginPrefs().edit().putString("loginstr", "alice-login").commit();
        main activity = start();
        AdapterView grid = activity.findViewById(R.id.home_grid);
        // Waits for children as well as visibility, because the loop below reads laid-out child
        // views.
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        // If no child is titled "Manage account", entry stays null and the click below fails the
        // test with a NullPointerException.
        View entry = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.TextView title = grid.getChildAt(i).findViewById(R.id.entry_title);
            if (title.getText().toString().equals("Manage account")) {
                entry = grid.getChildAt(i);
            }
        }
        entry.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), next.getComponent().getClassName());
        // The started ManageAccountActivity is built from the captured intent; its back control
        // must finish it.
        BaseActivity host = Robolectric.buildActivity(ManageAccountActivity.class, next).setup().get();
        host.findViewById(R.id.back).performClick();
        assertTrue(host.isFinishing());
    }
}
