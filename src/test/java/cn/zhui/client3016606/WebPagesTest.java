/*
 * Opens each kind of in-app screen the way a home-screen item does and drives it with clicks,
 * touches and listener calls under Robolectric. open() hands a synthetic ActionItem to
 * ActionHandler from an unstarted home activity, then builds whatever activity that started from
 * its intent, so each test gets the real target screen. The touch helpers dispatch MotionEvents
 * either straight to a view or through its root window at the view's centre, after idling the main
 * looper so layout positions are current. Content edits to the stub store made before open()
 * decide what the screen loads.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3016606.view.ContentShowView;
import cn.zhui.client3016606.view.InnerWebView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.ServerConfig;
import unnamed.UrlInfo;
import unnamed.UrlType;

public class WebPagesTest extends AppTestBase {
    /**
     * Builds an item with a fixed title "Item"; type selects the screen and param is handed over
     * as actionParam.
     */
    private static ActionItem item(int type, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.title = "Item";
        item.actionParam = param;
        return item;
    }

    /** Opens the item as a user would from the home screen, and builds the screen it starts. */
    private static Object open(ActionItem item) {
        // The home activity is only constructed, not set up; it serves only as the context that
        // starts the next screen.
        main home = Robolectric.buildActivity(main.class).get();
        ActionHandler.handle(home, item, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Resolves the started component to a class and builds it with the same intent, so its
        // extras reach onCreate.
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError so the test fails instead of needing a
            // checked exception.
            return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ContentShowView openArticle(String address) {
        // Type 601 starts a BaseActivity whose first content child is the ContentShowView.
        BaseActivity activity = (BaseActivity) open(item(601, address));
        ContentShowView view = (ContentShowView) activity.contentLayout.getChildAt(0);
        // Ready means content info is present, loading has finished and the first page is already
        // in the back history.
        waitFor(() -> view.contentshowInfo != null && !view.loading && !view.historyback.isEmpty());
        return view;
    }

    private static void waitForPage(ContentShowView view, int page) {
        // Waits both for loading to end and for the page number, since the number alone could
        // match before a reload finishes.
        waitFor(() -> !view.loading && view.contentshowInfo.page == page);
    }

    private static void touch(View view, int action, float y) {
        // Sends one event straight to the view at x = 10 and the given y, with a down time of 0
        // and the current uptime as event time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /** Touches the view's centre and lifts, through its window as the device does. */
    private static void tap(View view) {
        touchCentre(view, 0, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    /** Touches the view's centre, moves the finger by dy and lifts, through its window. */
    private static void drag(View view, float dy) {
        touchCentre(view, dy, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
    }

    /** Sends the actions at the view's centre, each after the first moved by dy. */
    private static void touchCentre(View view, float dy, int... actions) {
        // Idling first runs pending layout, so getLocationInWindow returns real positions.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int i = 0; i < actions.length; i++) {
            // Dispatching from the root view lets parents intercept as on a device. A view at
            // (100, 200) of size 50 × 40 gets (125, 220); with dy = -100, the move and up land at
            // (125, 120).
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i],
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f + (i > 0 ? dy : 0), 0));
        }
    }

    @Test
    public void contentPagePagesFollowsLinksAndStepsBackAndForward() {
        ContentShowView view = openArticle("/web/article/1");
        assertEquals("Reading on the go", view.context.titleView.getText().toString());
        assertTrue(shadowOf(view.webView).getLastLoadDataWithBaseURL().data.contains("The first page"));
        // Takes the first href pointing at Jump.aspx from the loaded HTML; group 1 is the address
        // inside the quotes.
        Matcher next = Pattern.compile("href=\"([^\"]*Jump\\.aspx[^\"]*)\"").matcher(view.contentshowInfo.html);
        assertTrue(next.find());
        // True means the page's client handled the link itself, which here loads page 2.
        assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, next.group(1)));
        waitForPage(view, 2);
        // After following one link, the back history holds the two visited pages.
        assertEquals(2, view.historyback.size());
        view.findViewById(R.id.content_back).performClick();
        waitForPage(view, 1);
        assertEquals(1, view.historyforward.size());
        view.findViewById(R.id.content_forward).performClick();
        waitForPage(view, 2);
        touch(view.webView, MotionEvent.ACTION_DOWN, 100);
        tap(view.findViewById(R.id.content_goback));
        waitForPage(view, 1);
        // An outside address is left to the web view; an action link runs the page's action.
        assertFalse(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "https://example.org/"));
        assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "action:0"));
        // The action link started a screen whose "InnerWeb" extra is true.
        assertTrue(shadowOf(view.context).getNextStartedActivity().getBooleanExtra("InnerWeb", false));
    }

    @Test
    public void missingArticleOffersItsActionsAndReload() {
        BaseActivity activity = (BaseActivity) open(item(601, "/web/article/404"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A missing article shows a list dialog with two entries.
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void linksParseByKind() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The Url value is percent-decoded: %2Fweb%2Fa%3Fpage%3D2 becomes /web/a?page=2, and
        // NavID=3 becomes navId "3".
        UrlInfo load = ServerApi.parseUrl(context, ServerConfig.serverUrl + "/Jump.aspx?Url=%2Fweb%2Fa%3Fpage%3D2&NavID=3");
        assertTrue(load.isLoad);
        assertEquals("/web/a?page=2", load.url);
        assertEquals("3", load.navId);
        UrlInfo action = ServerApi.parseUrl(context, "action:2");
        assertEquals(UrlType.ACTION, action.type);
        assertEquals("2", action.index);
        assertEquals(UrlType.ACTIONGROUP, ServerApi.parseUrl(context, "actiongroup:x").type);
        assertTrue(ServerApi.parseUrl(context, "https://example.org/a").isOrgUrl);
        UrlInfo other = ServerApi.parseUrl(context, "mailto:a@b.c");
        // An address of another scheme is neither a load link nor an outside address.
        assertFalse(other.isLoad || other.isOrgUrl);
    }

    @Test
    public void linkToAnOutsideAddressOpensTheBrowserWithItsToolbar() throws Exception {
        main home = Robolectric.buildActivity(main.class).get();
        ActionHandler.openLink(home, ServerConfig.serverUrl + "/web/page.html", null);
        Intent next = shadowOf(home).getNextStartedActivity();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        InnerWebView view = (InnerWebView) activity.contentLayout.getChildAt(0);
        assertTrue(shadowOf(view.webView).getLastLoadedUrl().endsWith("/web/page.html"));
        // Reads the loaded address with java.net.URL, so the test also proves the page is really
        // served there.
        assertTrue(new String(new java.net.URL(shadowOf(view.webView).getLastLoadedUrl()).openStream().readAllBytes()).contains("<title>A web page</title>"));
        shadowOf(view.webView).getWebChromeClient().onReceivedTitle(view.webView, "A web page");
        assertEquals("A web page", activity.titleView.getText().toString());
        java.util.List<Object> chosen = new java.util.ArrayList<>();
        MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(view.webView).getWebChromeClient();
        // chosen::add stands in for the file callback; the picked Uri array arrives only after the
        // activity receives the picker's result.
        chrome.onShowFileChooser(view.webView, chosen::add, null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://f/1")));
        assertEquals("content://f/1", ((android.net.Uri[]) chosen.get(0))[0].toString());
        // The JsResult receiver does nothing; only the alert dialog's message is checked.
        chrome.onJsAlert(view.webView, "", "Hello", new android.webkit.JsResult(result -> { }));
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A touch on the page hides the browser toolbar; tapping the menu control brings it back.
        touch(view.webView, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.GONE, view.toolbar.getVisibility());
        tap(view.findViewById(R.id.inner_menu));
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        view.findViewById(R.id.inner_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void htmlModeShowsStartPictureThenPageAndAsksBeforeExit() {
        // Type 603 with an empty parameter opens the HTML mode screen, which loads /web/home.html.
        HtmlModeActivity activity = (HtmlModeActivity) open(item(603, ""));
        waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl() != null && activity.startImage.getDrawable() != null);
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().endsWith("/web/home.html"));
        // Advancing the main looper clock by two seconds runs work posted with delays up to that
        // time before the gestures start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // A drag of the floating menu button moves it and leaves the toolbar hidden; a tap shows it.
        drag(activity.findViewById(R.id.html_menu), -100);
        assertEquals(View.GONE, activity.findViewById(R.id.html_toolbar).getVisibility());
        tap(activity.findViewById(R.id.html_menu));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.html_toolbar).getVisibility());
        activity.findViewById(R.id.html_hide).performClick();
        tap(activity.findViewById(R.id.html_home));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_confirm), shadowOf(exit).getMessage().toString());
        // The negative button closes the exit prompt and leaves the activity running; the idle
        // lets the dismissal finish.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
    }

    @Test
    public void webAppShowsSplashASkipLoadsTheStartUrlWithThePlugin() {
        PhoneGap activity = (PhoneGap) open(item(604, "/web/app.html"));
        waitFor(() -> PhoneGap.getSplashImage(activity) != null && PhoneGap.getSplashImage(activity).getDrawable() != null);
        // A touch on the splash layout skips the splash; afterwards the start address is loaded
        // and the splash is gone.
        touch(PhoneGap.getSplashLayout(activity), MotionEvent.ACTION_DOWN, 100);
        waitFor(() -> activity.appView != null && shadowOf(activity.appView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(activity.appView).getLastLoadedUrl().endsWith("/web/app.html"));
        assertEquals(View.GONE, PhoneGap.getSplashLayout(activity).getVisibility());
        // The app view's plugin manager must have the plugin registered under this exact service
        // name.
        assertTrue(activity.appView.pluginManager.services.containsKey("PhoneGapZhuiPlugin"));
    }

    /** Native graphics, as on a device: scaling to the same size gives back the same bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startPictureAlreadyAsWideAsItsPlaceIsShownAndCached() throws Exception {
        // The same 60-percent width is used as in the start-up test, so the served picture is
        // already as wide as its place.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels * 60 / 100;
        this.stub.store.data.getJSONObject("StartAd").put("Image", "/images/ad.png?c=FF7043&h=90&w=" + width);
        HtmlModeActivity html = (HtmlModeActivity) open(item(603, ""));
        waitFor(() -> html.startImage.getDrawable() != null);
        assertFalse(((BitmapDrawable) html.startImage.getDrawable()).getBitmap().isRecycled());
        // A second path makes the splash screen request its own image rather than reuse the one
        // just shown.
        this.stub.store.data.getJSONObject("StartAd").put("Image", "/images/ad2.png?c=FF7043&h=90&w=" + width);
        PhoneGap app = (PhoneGap) open(item(604, "/web/app.html"));
        waitFor(() -> PhoneGap.getSplashImage(app) != null && PhoneGap.getSplashImage(app).getDrawable() != null);
        assertFalse(((BitmapDrawable) PhoneGap.getSplashImage(app).getDrawable()).getBitmap().isRecycled());
        // Every file either screen cached in the private files directory must be non-empty.
        for (String name : app.fileList()) {
            assertTrue(name, app.getFileStreamPath(name).length() > 0);
        }
    }

    @Test
    public void imageViewerShowsTheSourceAndTogglesItsControls() {
        ActionItem item = item(605, "");
        // The source id decides the picture; the viewer's page must reference pic1.png.
        item.sourceId = "pic1";
        ImageViewerActivity activity = (ImageViewerActivity) open(item);
        waitFor(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("pic1.png"));
        activity.findViewById(R.id.viewer_toggle).performClick();
        assertFalse(activity.controls.isShown());
        activity.findViewById(R.id.viewer_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumCountsThePictureShown() {
        // Three comma-separated paths give three pictures; the title shows position plus one over
        // the count, so 1/3 at first.
        AlbumActivity activity = (AlbumActivity) open(item(607, "/images/a1.png,/images/a2.png,/images/a3.png"));
        TextView title = AlbumActivity.getTitleView(activity);
        assertEquals("1/3", title.getText().toString());
        Gallery gallery = AlbumActivity.getGallery(activity);
        // Selecting index 2 moves the title to 3/3.
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 2, 2);
        assertEquals("3/3", title.getText().toString());
        assertFalse(activity.contentView.touchEnabled);
    }

    @Test
    public void mediaPlayerPlaysPausesSeeksAndCloses() {
        // Registers a 65000 ms duration with no preparation delay for the clip's address, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerConfig.serverUrl + "/media/clip.wav"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayerActivity activity = (MediaPlayerActivity) open(item(606, "/media/clip.wav"));
        MediaPlayer player = MediaPlayerActivity.getPlayer(activity);
        waitFor(() -> MediaPlayerActivity.getControlView(activity).getVisibility() == View.VISIBLE);
        assertTrue(player.isPlaying());
        MediaPlayerActivity.getPlayButton(activity).performClick();
        assertFalse(player.isPlaying());
        SeekBar seek = MediaPlayerActivity.getSeekBar(activity);
        // The change is marked as made by the user; the assertion expects progress 500 to reach
        // half of 65000 ms, that is 32500 ms, once the looper has run the seek.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(32500, player.getCurrentPosition());
        activity.findViewById(R.id.media_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timesShowMinutesAndHours() {
        // 65000 ms is 65 s, shown as 01:05. 3725000 ms is 3725 s, or 1 h 2 min 5 s, so the hours
        // appear as 1:02:05.
        assertEquals("01:05", MediaPlayerActivity.formatTime(65000));
        assertEquals("1:02:05", MediaPlayerActivity.formatTime(3725000));
    }
}
