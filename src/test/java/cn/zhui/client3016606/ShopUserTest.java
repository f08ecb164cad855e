/*
 * Robolectric tests for the shop user's screens: phone login, profile, personal centre, friends
 * feed, messages, shop home and reviews. Each test starts an action from a bare BaseActivity
 * through ActionHandler and builds the started screen with next(). page() takes the screen's
 * content view for assertions, and the stub store is edited directly to set up paging, refusals
 * and uploads. Loads are asynchronous, so waitFor polls the views' accessors, and some tests also
 * advance the main looper so that posted refresh work runs.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3016606.view.WeShopEvaluationView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;
import cn.zhui.client3016606.view.WeShopLoginView;
import cn.zhui.client3016606.view.WeShopMessageLastListView;
import cn.zhui.client3016606.view.WeShopPersonalCenterView;
import cn.zhui.client3016606.view.WeShopUserInfoView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.DynamicItem;
import unnamed.FriendDynamicAdapter;
import unnamed.ServerConfig;

/** The shop user's screens, opened through ActionHandler as the home entries open them. */
public class ShopUserTest extends AppTestBase {
    private static ActionItem item(int type, String sourceId, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.sourceId = sourceId;
        item.actionParam = param;
        // Each item is marked to keep history.
        item.keepHistory = true;
        return item;
    }

    /** Runs the item from a bare screen and returns the screen it starts. */
    private static BaseActivity open(ActionItem item) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The "0" and the two nulls are passed unchanged to ActionHandler.handle.
        ActionHandler.handle(host, item, "0", null, null);
        return next(host);
    }

    private static BaseActivity next(BaseActivity from) {
        final Intent[] started = new Intent[1];
        // The lambda cannot assign a local, so the intent is kept in a one-slot array. Each poll
        // consumes the intent it finds.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(BaseActivity.class, started[0]).setup().get();
    }

    private static View page(BaseActivity activity) {
        // The page view is the first child of the screen's content layout.
        return activity.contentLayout.getChildAt(0);
    }

    private void logInAsAnn() throws Exception {
        // Adds a phone account with its login string to the stub and logs in as it.
        stub.store.accounts().put("m13800138000", new JSONObject().put("UserName", "m13800138000").put("Phone", "13800138000").put("LoginStr", "ann-login"));
        ServerConfig.loginString = "ann-login";
    }

    private String sentCode() {
        // Empty until the stub has stored a code, so a length check of 6 waits for the send.
        JSONObject codes = stub.store.data.optJSONObject("PhoneCodes");
        return codes == null ? "" : codes.optString("13800138000");
    }

    private WeShopLoginView loginPage(String phone) {
        // Type 261 with this SourceID opens the phone-login page.
        WeShopLoginView login = (WeShopLoginView) page(open(item(261, "shop1|svc1", "")));
        WeShopLoginView.getPhoneInput(login).setText(phone);
        return login;
    }

    @Test
    public void phoneLoginWithTheSmsCode() throws Exception {
        MyApplication.loggedIn = false;
        WeShopLoginView login = loginPage("13800138000");
        WeShopLoginView.getCodeButton(login).performClick();
        waitFor(() -> sentCode().length() == 6);
        // The code button stays disabled while its resend countdown runs.
        assertFalse(WeShopLoginView.getCodeButton(login).isEnabled());
        waitFor(() -> WeShopLoginView.getCodeButton(login).getText().toString().startsWith("Resend ("));
        WeShopLoginView.getCodeInput(login).setText(sentCode());
        login.findViewById(R.id.h_login_submit).performClick();
        waitFor(() -> MyApplication.loggedIn);
        assertEquals("Ann", MyApplication.currentUser.nickName);
        // After login the global login string is the new user's.
        assertEquals(ServerConfig.loginString, MyApplication.currentUser.loginStr);
        waitFor(() -> WeShopLoginView.getActivity(login).isFinishing());
        // The shortcut page opens the homepage the login entry names.
        login.findViewById(R.id.h_login_primary).performClick();
        BaseActivity home = next(WeShopLoginView.getActivity(login));
        assertEquals("Tea House homepage", ((TextView) page(home).findViewById(R.id.h_pc_name)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndShortPhoneSendsNothing() throws Exception {
        MyApplication.loggedIn = false;
        // Six digits is too short, so the code button is refused with a toast and no code is sent.
        WeShopLoginView login = loginPage("138001");
        WeShopLoginView.getCodeButton(login).performClick();
        assertEquals("Phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(WeShopLoginView.getCodeButton(login).isEnabled());
        WeShopLoginView.getPhoneInput(login).setText("13800138000");
        WeShopLoginView.getCodeButton(login).performClick();
        waitFor(() -> sentCode().length() == 6);
        // A code that differs from the one sent is refused by the server.
        WeShopLoginView.getCodeInput(login).setText("000000");
        login.findViewById(R.id.h_login_submit).performClick();
        waitFor(() -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.loggedIn);
    }

    @Test
    public void profileOpensHomepageAndPullsDownTheHeader() throws Exception {
        logInAsAnn();
        BaseActivity profile = open(item(260, "", ""));
        WeShopUserInfoView view = (WeShopUserInfoView) page(profile);
        assertEquals("Ann", ((TextView) view.findViewById(R.id.h_ui_name)).getText().toString());
        assertEquals("Help", ((TextView) view.findViewById(R.id.h_ui_link4)).getText().toString());
        assertEquals("0", WeShopUserInfoView.getHideAccountFlag(view));
        long t = SystemClock.uptimeMillis();
        // A downward drag of 300px opens the detail panel while the finger is still down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        assertEquals(View.VISIBLE, WeShopUserInfoView.getDetailPanel(view).getVisibility());
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        // On release the content slides back to a top margin of minus 150dp, which hides the
        // panel.
        int closed = -unnamed.DisplayUtils.dipToPx(profile, 150);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopUserInfoView.getContentView(view).getLayoutParams();
        waitFor(() -> params.topMargin == closed);
        assertEquals(View.GONE, WeShopUserInfoView.getDetailPanel(view).getVisibility());
        view.findViewById(R.id.h_ui_request).performClick();
        // The request button shows a dialog titled with the user's nickname.
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("Ann"));
        view.findViewById(R.id.h_ui_homepage).performClick();
        BaseActivity home = next(profile);
        assertEquals("Ann", ((TextView) page(home).findViewById(R.id.h_pc_name)).getText().toString());
    }

    @Test
    public void personalCentrePagesBothTabsToTheEnd() throws Exception {
        // Type 10 with a user id opens that user's personal centre. Pages hold 5, so 6 posts make
        // a first page of 5 and one more.
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) page(open(item(10, "u1001", "")));
        assertEquals(5, WeShopPersonalCenterView.getItems(view).size());
        assertTrue(view.loadMore());
        waitFor(() -> WeShopPersonalCenterView.getItems(view).size() == 6);
        // Once a page comes back short, loadMore returns false.
        assertFalse(view.loadMore());
        view.selectTab(1);
        waitFor(() -> WeShopPersonalCenterView.getGoodsAdapter(view) != null);
        // The first 5 goods fall into 3 groups. After one more page, 7 goods fall into 4 rows.
        assertEquals(3, WeShopPersonalCenterView.getGroupedGoods(view).size());
        assertTrue(view.loadMore());
        waitFor(() -> WeShopPersonalCenterView.getGoodsList(view).size() == 7);
        assertEquals(4, WeShopPersonalCenterView.getGoodsAdapter(view).getCount());
        assertTrue(WeShopPersonalCenterView.getListView(view).reachedEnd);
        // A refresh keeps only the first page, 5 goods.
        view.refresh();
        waitFor(() -> !WeShopPersonalCenterView.isRefreshing(view));
        assertEquals(5, WeShopPersonalCenterView.getGoodsList(view).size());
    }

    // A "More" that fails offline leaves the tab's page where it was, so the next one asks for that page again.
    @Test
    public void failedMoreAsksForTheSamePageAgain() throws Exception {
        JSONObject home = stub.store.data.getJSONObject("HomePages").getJSONObject("u1001");
        for (String list : new String[] {"Posts", "Goods"}) {
            // Repeats the first entry until each list has 11, so a second page and a third exist.
            while (home.getJSONArray(list).length() < 11) {
                home.getJSONArray(list).put(home.getJSONArray(list).get(0));
            }
        }
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) page(open(item(10, "u1001", "")));
        moreOfflineThenOnline(view);
        // Page 2 after the failed try gives 10. Had the page count moved past the failure, the
        // page asked for next would have given 11.
        assertEquals(10, WeShopPersonalCenterView.getItems(view).size());
        view.selectTab(1);
        waitFor(() -> WeShopPersonalCenterView.getGoodsAdapter(view) != null);
        moreOfflineThenOnline(view);
        assertEquals(10, WeShopPersonalCenterView.getGoodsList(view).size());
    }

    /** A "More" with the network off, then one with it back, each waited out. */
    private static void moreOfflineThenOnline(WeShopPersonalCenterView view) {
        android.net.ConnectivityManager network = view.getContext().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // The first pass is offline (null network), the second restores the saved network.
        for (android.net.NetworkInfo state : new android.net.NetworkInfo[] {null, online}) {
            shadowOf(network).setActiveNetworkInfo(state);
            assertTrue(view.loadMore());
            waitFor(() -> !WeShopPersonalCenterView.getProgressDialog(view).isShowing());
        }
    }

    // A later goods page keeps every goods of a post with several, and a post with none is skipped.
    @Test
    public void laterGoodsPageKeepsEveryGoodsOfEachPost() throws Exception {
        org.json.JSONArray goods = stub.store.data.getJSONObject("HomePages").getJSONObject("u1001").getJSONArray("Goods");
        // Post 5 has no goods and post 6 has two, so the second page shows how empty and
        // multi-goods posts are counted.
        goods.put(5, new JSONObject().put("Title", "Empty post").put("Goods", new org.json.JSONArray()));
        goods.put(6, new JSONObject().put("Title", "Tea set").put("Goods", new org.json.JSONArray().put(goods.get(0)).put(goods.get(1))));
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) page(open(item(10, "u1001", "")));
        view.selectTab(1);
        waitFor(() -> WeShopPersonalCenterView.getGoodsAdapter(view) != null);
        assertTrue(view.loadMore());
        waitFor(() -> !WeShopPersonalCenterView.getProgressDialog(view).isShowing());
        assertEquals(7, WeShopPersonalCenterView.getGoodsList(view).size());
    }

    // A page the server refuses closes the loading dialog, on the goods tab and on a refresh.
    @Test
    public void refusedPageClosesTheLoadingDialog() throws Exception {
        WeShopPersonalCenterView view = (WeShopPersonalCenterView) page(open(item(10, "u1001", "")));
        // With the user's page removed from the store, the server refuses every later page.
        stub.store.data.getJSONObject("HomePages").remove("u1001");
        view.refresh();
        waitFor(() -> !WeShopPersonalCenterView.getProgressDialog(view).isShowing() && !WeShopPersonalCenterView.isRefreshing(view));
        view.selectTab(1);
        // Selecting the goods tab shows the loading dialog at once, before the refused reply.
        assertTrue(WeShopPersonalCenterView.getProgressDialog(view).isShowing());
        waitFor(() -> !WeShopPersonalCenterView.getProgressDialog(view).isShowing());
    }

    @Test
    public void refusedProfileShowsTheServersTitle() {
        // No login string is set, so the server refuses the profile; its message and title appear
        // in the alert.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionHandler.handle(host, item(260, "", ""), "0", null, null);
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && "Please log in first".equals(String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Notice", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void shopHomeShowsTheShopAndItsGoods() throws Exception {
        // Type 263 opens the shop named by ShopID.
        View shop = page(open(item(263, "", "ShopID=s1")));
        assertEquals("Tea House", ((TextView) shop.findViewById(R.id.h_sh_name)).getText().toString());
        assertEquals(1, ((ListView) shop.findViewById(R.id.h_sh_goods)).getAdapter().getCount());
    }

    @Test
    public void friendsFeedRefreshesAndPagesToTheEnd() throws Exception {
        WeShopFriendDynamicView feed = (WeShopFriendDynamicView) page(open(item(264, "", "")));
        waitFor(() -> {
            // Advances the main looper 500ms on each poll so posted feed work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return WeShopFriendDynamicView.getDynamics(feed).size() == 5 && !WeShopFriendDynamicView.isRefreshing(feed);
        });
        FriendDynamicAdapter adapter = WeShopFriendDynamicView.getAdapter(feed);
        for (int i = 0; i < 5; i++) {
            View row = adapter.getView(i, null, null);
            assertEquals(((DynamicItem) adapter.items.get(i)).text, ((TextView) row.findViewById(R.id.h_dr_content)).getText().toString());
        }
        // Row 3 is a share and uses the share holder.
        assertEquals("FriendDynamicHolderShare", adapter.getView(3, null, null).getTag().getClass().getSimpleName());
        // A photo-layout row shows its sources as tiles.
        View layoutRow = adapter.getView(4, null, null);
        assertEquals("FriendDynamicHolderLayout", layoutRow.getTag().getClass().getSimpleName());
        // The first tile row of the photo-layout row holds 2 tiles.
        assertEquals(2, ((LinearLayout) ((LinearLayout) layoutRow.findViewById(R.id.h_dr_grid)).getChildAt(0)).getChildCount());
        // A failed "More" leaves the page count where it was.
        android.net.ConnectivityManager network = feed.getContext().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        assertTrue(feed.loadMore());
        waitFor(() -> !WeShopFriendDynamicView.isRefreshing(feed));
        // The offline "More" leaves the feed on page 1.
        assertEquals(1, WeShopFriendDynamicView.getCurrentPage(feed));
        shadowOf(network).setActiveNetworkInfo(online);
        assertTrue(feed.loadMore());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !WeShopFriendDynamicView.isRefreshing(feed);
        });
        // The withdrawn share (no content) on page 2 is left out.
        assertEquals(6, WeShopFriendDynamicView.getDynamics(feed).size());
        // Page 2 came back short, so the feed marks loading finished and loadMore refuses.
        assertTrue(WeShopFriendDynamicView.getLoadState(feed).finished);
        assertFalse(feed.loadMore());
        // A failed load ends the refresh state.
        shadowOf(feed.getContext().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Drains pending looper work so the refresh starts from an idle state.
        shadowOf(Looper.getMainLooper()).idle();
        feed.refresh();
        waitFor(() -> !WeShopFriendDynamicView.isRefreshing(feed));
    }

    @Test
    public void recentMessagesPageAndOpenAConversation() throws Exception {
        BaseActivity screen = open(item(265, "", ""));
        WeShopMessageLastListView list = (WeShopMessageLastListView) page(screen);
        waitFor(() -> WeShopMessageLastListView.getMessageItems(list).size() == 5);
        assertTrue(list.loadMore());
        waitFor(() -> WeShopMessageLastListView.getMessageItems(list).size() == 6);
        assertFalse(list.loadMore());
        ListView rows = WeShopMessageLastListView.getListView(list);
        // Position 1 in the recent list opens the conversation with its sender.
        rows.performItemClick(null, 1, 1);
        View talk = page(next(screen));
        assertEquals("Friend 2", ((TextView) talk.findViewById(R.id.h_mh_title)).getText().toString());
        // The conversation shows 3 messages.
        assertEquals(3, ((ListView) talk.findViewById(R.id.h_mh_list)).getAdapter().getCount());
    }

    @Test
    public void reviewPhotosUploadAndAFailedOneResets() throws Exception {
        BaseActivity screen = open(item(267, "", "OrderID=o1"));
        WeShopEvaluationView review = (WeShopEvaluationView) page(screen);
        review.findViewById(R.id.h_ev_attach).performClick();
        Intent picked = new Intent().setData(android.net.Uri.fromFile(new java.io.File("src/main/res/drawable/forward.png").getAbsoluteFile()));
        // Hands the image picker's result back to the review screen, as a real pick would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), android.app.Activity.RESULT_OK, picked);
        waitFor(() -> WeShopEvaluationView.getPhotoAdapter(review).getPhoto(0).progress == 100);
        assertEquals(0, WeShopEvaluationView.getPhotoAdapter(review).getPhoto(0).error);
        review.attachPhoto("content://media/external/images/media/7");
        // The second photo ends with error 1, and the stub records only the first upload.
        waitFor(() -> WeShopEvaluationView.getPhotoAdapter(review).getPhoto(1).error == 1);
        assertEquals(1, stub.store.data.getJSONArray("Uploads").length());
        ((TextView) review.findViewById(R.id.h_ev_text)).setText("Lovely cup");
        review.findViewById(R.id.h_ev_submit).performClick();
        waitFor(screen::isFinishing);
        JSONObject saved = stub.store.data.getJSONArray("Reviews").getJSONObject(0);
        assertEquals("o1", saved.getString("OrderID"));
        // Only the successful upload's id goes into the saved Pics.
        assertEquals("p1", saved.getString("Pics"));
        List uploads = WeShopEvaluationView.getUploadResults(review);
        // The results keep an entry for both photos, the failed one included.
        assertEquals(2, uploads.size());
    }
}
