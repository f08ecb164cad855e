/*
 * Drives detail, weibo, person, shop, shake, share, map-list and map-card screens end to end
 * against the stub server. Each test builds an ActionItem, passes it through ActionHandler from a
 * throwaway host activity, builds the screen from the intent that comes out, then waits for the
 * stub data to show. It checks which screen or ActionItem each control starts. Intents are read
 * with getNextStartedActivity, which takes them off the shadow's queue, so each next call sees
 * only what the latest click started.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3016606.view.CListGMapView;
import cn.zhui.client3016606.view.CListMapView;
import cn.zhui.client3016606.view.CShakeView;
import cn.zhui.client3016606.view.WeiboDetailPageView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.MapLocation;

/** Detail pages, shake, share, both map lists and the map card, as a user meets them. */
public class DetailsTest extends AppTestBase {
    /**
     * Builds a bare ActionItem; title is just "t" plus the type, since the screens under test take
     * their headings from server data.
     */
    private static ActionItem item(int type, String sourceId, String param, int serviceType) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.title = "t" + type;
        item.sourceId = sourceId;
        item.actionParam = param;
        item.serviceType = serviceType;
        return item;
    }

    /** Runs the item through the dispatcher from a screen and returns the screen it starts. */
    private Intent dispatch(ActionItem item) {
        // A plain Activity is enough as host: only the intent it is asked to start matters.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHandler.handle(home, item, null);
        // Null when the handler started nothing, for example when it showed a dialog instead.
        return shadowOf(home).getNextStartedActivity();
    }

    private ActivityController<BaseActivity> page(ActionItem item) {
        // setup() runs create, start and resume, so the page has begun its server load when this
        // returns.
        return Robolectric.buildActivity(BaseActivity.class, dispatch(item)).setup();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ActionItem nextItem(Activity activity) {
        return (ActionItem) next(activity).getSerializableExtra("ActionItem");
    }

    /**
     * ProgressDialog is a subclass of AlertDialog, so the loading spinner would otherwise satisfy
     * this wait before the message dialog appears.
     */
    private static AlertDialog waitDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The view showing exactly this text, under root. */
    private static View find(View root, String text) {
        // Depth-first, pre-order search: the root is tested before its children, and the first
        // match in child order wins; null when nothing under root shows exactly this text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void commodityDetailShowsAndEachControlOpensItsScreen() {
        BaseActivity a = page(item(7001, "c1", "", 0)).get();
        // The null check comes first because the detail layout may not be in place until the load
        // finishes.
        waitFor(() -> a.findViewById(R.id.cd_name) != null && text(a, R.id.cd_name).equals("Celadon tea set"));
        assertEquals("¥ 268.00", text(a, R.id.cd_price));
        // Stub item c1 has an original price and no extra line, so one field must show and the
        // other stay hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cd_original_price).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cd_extra).getVisibility());
        assertEquals("Buy now", text(a, R.id.cd_buy_text));
        assertEquals("Celadon tea set", a.titleView.getText().toString());
        a.findViewById(R.id.cd_service).performClick();
        // Each control is clicked and then its started intent is read at once, so every next call
        // pairs with the click just before it.
        assertEquals("p2", nextItem(a).sourceId);
        a.findViewById(R.id.cd_shop).performClick();
        assertEquals(7004, nextItem(a).type);
        a.findViewById(R.id.cd_location_click).performClick();
        assertEquals("card1", ((MapLocation) next(a).getSerializableExtra("mapitem")).id);
        a.findViewById(R.id.cd_picture).performClick();
        Intent album = next(a);
        assertEquals("cn.zhui.client3016606.AlbumActivity", album.getComponent().getClassName());
        // The album intent carries c1's pictures as a string array; c1 has two.
        assertEquals(2, album.getStringArrayExtra("piclist").length);
        ListView list = (ListView) a.findViewById(R.id.cd_recommend_list);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("c2", nextItem(a).sourceId);
        a.findViewById(R.id.cd_share).performClick();
        Intent share = next(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share title shows the price without decimals, unlike the "¥ 268.00" on the page.
        assertEquals("Celadon tea set, ¥ 268", share.getStringExtra("Title"));
    }

    @Test
    public void commodityLoadFailureOffersRetryThatLoadsAgainAndExitThatLeaves() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored before the retry.
        NetworkInfo on = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // With no active network the detail load fails and the error dialog appears.
        network.setActiveNetworkInfo(null);
        BaseActivity a = page(item(7001, "c1", "", 0)).get();
        AlertDialog error = waitDialog();
        assertEquals("network unavailable", shadowOf(error).getMessage().toString());
        // The network comes back before Retry is pressed, so the second load succeeds on the same
        // screen.
        network.setActiveNetworkInfo(on);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(a, R.id.cd_name).equals("Celadon tea set"));

        network.setActiveNetworkInfo(null);
        BaseActivity b = page(item(7001, "c1", "", 0)).get();
        // The stale dialog reference is excluded because getLatestAlertDialog still returns it
        // until the new screen shows its own error.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button is the exit, which must finish the page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> b.isFinishing());
    }

    @Test
    public void albumOfAPictureListWithAnEmptyEntryShowsAnItemForIt() {
        BaseActivity a = page(item(7001, "c3", "", 0)).get();
        waitFor(() -> text(a, R.id.cd_name).equals("Longjing tea, 250 g"));
        a.findViewById(R.id.cd_picture).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, next(a)).setup().get();
        android.widget.Gallery gallery = AlbumActivity.getGallery(album);
        // c3's picture list holds an empty entry at position 1; the gallery must still build a
        // view for it rather than return null.
        assertNotNull(gallery.getAdapter().getView(1, null, gallery));
    }

    @Test
    public void weiboPageShowsBodyPagesBothListsAndRefreshes() {
        BaseActivity a = page(item(7002, "", "w1", 0)).get();
        WebView body = (WebView) a.findViewById(R.id.wb_body);
        // The body arrives as HTML through loadDataWithBaseURL, so the shadow's record of that
        // call is what shows the text loaded.
        waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Longjing"));
        ListView list = (ListView) a.findViewById(R.id.wb_list);
        assertEquals(4, list.getAdapter().getCount());
        // Position 3 is the last of the four rows; tapping it loads more, giving seven.
        list.performItemClick(null, 3, 3);
        waitFor(() -> list.getAdapter().getCount() == 7);
        list.performItemClick(null, 6, 6);
        // After the second tap the count stays at seven and the last entry is no longer a
        // TextListItem2.
        waitFor(() -> list.getAdapter().getCount() == 7 && !(list.getAdapter().getItem(6) instanceof unnamed.TextListItem2));
        a.findViewById(R.id.wb_tab_two).performClick();
        assertEquals("Reposts", text(a, R.id.wb_tab_two));
        // The second tab swaps the same ListView to the reposts list, which starts at four rows
        // again.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 3, 3);
        waitFor(() -> list.getAdapter().getCount() == 4 && !(list.getAdapter().getItem(3) instanceof unnamed.TextListItem2));
        a.findViewById(R.id.wb_tab_one).performClick();
        // Back on the first tab, row 0 opens the item with sourceId p2.
        list.performItemClick(null, 0, 0);
        assertEquals("p2", nextItem(a).sourceId);
        a.actionTarget.performAction();
        // Refresh reloads the first list, so it waits for that adapter to return to its first page
        // of four.
        waitFor(() -> WeiboDetailPageView.getAdapterOne((WeiboDetailPageView) a.contentLayout.getChildAt(0)).getCount() == 4);
    }

    @Test
    public void personRedirectChoiceOpensTheChosenPersonAndShopDetailLink() {
        BaseActivity a = page(item(7003, "zhang", "", 0)).get();
        AlertDialog choose = waitDialog();
        // Stub person zhang makes the page offer three choices instead of opening directly.
        assertEquals(3, choose.getListView().getAdapter().getCount());
        shadowOf(choose).clickOnItem(1);
        BaseActivity person = Robolectric.buildActivity(BaseActivity.class, next(a)).setup().get();
        waitFor(() -> text(person, R.id.pd_name).equals("Han Meimei"));
        assertEquals("Doctor, Shanghai", text(person, R.id.pd_info));

        BaseActivity shop = page(item(7004, "s1", "", 0)).get();
        // The shop's entries are plain child views, filled in after the load; the third one
        // carries the w1 link.
        waitFor(() -> ((android.view.ViewGroup) shop.findViewById(R.id.sd_entries)).getChildCount() == 3);
        ((android.view.ViewGroup) shop.findViewById(R.id.sd_entries)).getChildAt(2).performClick();
        assertEquals("w1", nextItem(shop).actionParam);
    }

    /**
     * Builds a shake page whose ActionItem serviceType selects the kind of result, then feeds it
     * one accelerometer reading.
     */
    private CShakeView shake(int kind) {
        ActivityController<BaseActivity> c = page(item(7005, "", "", kind));
        SensorManager sensors = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        // The accelerometer is added after setup, so pausing and resuming again lets the page
        // register with a sensor that now exists.
        c.pause().resume();
        // A reading of 30 along x, well beyond gravity's 9.8 on z, is sent to every registered
        // listener.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 9.8f}).build());
        return (CShakeView) c.get().contentLayout.getChildAt(0);
    }

    @Test
    public void shakeShowsEachKindOfResultAndOpensIt() {
        // These arrays line up by index: each kind, the layout that shows its result, and the id
        // prefix of what that layout opens.
        int[] kinds = {11, 12, 18, 19};
        int[] layouts = {R.id.sh_first, R.id.sh_second, R.id.sh_third, R.id.sh_fourth};
        String[] opens = {"c", "w1", "p", "card1"};
        for (int i = 0; i < kinds.length; i++) {
            CShakeView view = shake(kinds[i]);
            waitFor(() -> CShakeView.getResultLayout(view).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, view.findViewById(layouts[i]).getVisibility());
            // Only the first kind (11) is checked for its price line; for the others the
            // short-circuit skips the search.
            assertTrue(i > 0 || find(view, "Price: ¥ 268.00") != null);
            view.findViewById(layouts[i]).performClick();
            Intent open = next(CShakeView.getActivity(view));
            ActionItem item = (ActionItem) open.getSerializableExtra("ActionItem");
            // A result opens either an ActionItem, whose sourceId and actionParam are joined here,
            // or a MapLocation under "mapitem", checked by its id.
            String id = item != null ? item.sourceId + item.actionParam : ((MapLocation) open.getSerializableExtra("mapitem")).id;
            assertTrue(id, id.startsWith(opens[i]));
        }
    }

    @Test
    public void shakeWithNoResultShowsTheErrorAndExitLeaves() {
        // Kind 99 gives no result from the stub, so the page shows its failure dialog.
        CShakeView view = shake(99);
        AlertDialog error = waitDialog();
        assertEquals("Shake failed", shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> CShakeView.getActivity(view).isFinishing());
    }

    @Test
    public void shareReportsWeChatMissingAndPostsToOtherTargets() throws Exception {
        Intent start = dispatch(item(7006, "app", "", 0));
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        ListView list = (ListView) a.findViewById(R.id.share_list);
        // The share targets arrive from the server; five are expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        list.performItemClick(null, 0, 0);
        // Position 0 is WeChat, which is not installed under Robolectric, so a message dialog
        // appears instead of a post.
        assertEquals("WeChat is not installed", shadowOf(waitDialog()).getMessage().toString());
        ((TextView) a.findViewById(R.id.share_description)).setText("Come and see");
        // Position 2 posts to the server; the description typed just above is what gets sent.
        list.performItemClick(null, 2, 2);
        // peek rather than next, so the wait does not consume the intent read on the following
        // line.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent form = next(a);
        assertEquals(3, form.getIntExtra("ShareType", 0));
        // The stub records each post under Shares; exactly one means the earlier WeChat tap posted
        // nothing.
        assertEquals(1, stub.store.data.getJSONArray("Shares").length());
        assertEquals("Come and see", stub.store.data.getJSONArray("Shares").getJSONObject(0).getString("Description"));
        // The ShareType-3 intent opens a result page that repeats the posted description.
        BaseActivity result = Robolectric.buildActivity(BaseActivity.class, form).setup().get();
        assertEquals("Come and see", text(result, R.id.share_result_text));
    }

    @Test
    public void shareSendsTheWholeImageAddressOfTheDetail() throws Exception {
        BaseActivity detail = page(item(7001, "c3", "", 0)).get();
        waitFor(() -> text(detail, R.id.cd_name).equals("Longjing tea, 250 g"));
        detail.findViewById(R.id.cd_share).performClick();
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, next(detail)).setup().get();
        ListView list = (ListView) a.findViewById(R.id.share_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        list.performItemClick(null, 2, 2);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The image address is sent whole, query string included, not cut at the "?".
        assertEquals("/images/c3.png?c=7CB342&v=2", stub.store.data.getJSONArray("Shares").getJSONObject(0).getString("ImageURL"));
    }

    @Test
    public void refusedShareClosesTheWaitDialogAndShowsTheServerMessage() {
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, dispatch(item(7006, "app", "", 0))).setup().get();
        ListView list = (ListView) a.findViewById(R.id.share_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        ((TextView) a.findViewById(R.id.share_description)).setText("");
        list.performItemClick(null, 2, 2);
        assertEquals("Write a few words to share", shadowOf(waitDialog()).getMessage().toString());
        // The wait dialog opened for the post must be dismissed once the refusal message is shown.
        assertFalse(ShareActivity.getLoadingDialog(a).isShowing());
    }

    @Test
    public void baiduMapListRefusesTheKeyShowsMarkersAndLocates() {
        // Clearing the static map manager makes this page start the map engine itself; under the
        // test the key check fails, which raises the toast and clears mapKeyValid.
        MyApplication.mapManager = null;
        BaseActivity a = page(item(7007, "m1", "", 0)).get();
        assertEquals("Map service error", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.instance.mapKeyValid);
        CListMapView view = (CListMapView) a.contentLayout.getChildAt(0);
        waitFor(() -> CListMapView.getOverlay(view) != null);
        // Stub list m1 has two placed items, so two markers.
        assertEquals(2, CListMapView.getOverlay(view).size());
        View shop = find(view, "[marker 2]");
        // The first tap on a marker opens its popup; the second tap on the same marker opens the
        // item, here a shop (type 7004).
        shop.performClick();
        assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
        assertEquals("Leaf and Cup", ((TextView) CListMapView.getPopupView().findViewById(R.id.title)).getText().toString());
        shop.performClick();
        assertEquals(7004, nextItem(a).type);
        find(view, "[marker 1]").performClick();
        find(view, "[marker 1]").performClick();
        assertEquals("card1", ((MapLocation) next(a).getSerializableExtra("mapitem")).id);
        // The first locate tap starts the location client and draws the current position; the
        // second tap must stop it again.
        a.findViewById(R.id.ml_locate).performClick();
        waitFor(() -> find(view, "[my location 39.915, 116.404]") != null);
        a.findViewById(R.id.ml_locate).performClick();
        waitFor(() -> !CListMapView.getLocationClient(view).isStarted());
    }

    @Test
    public void baiduMapListWithAnUnplacedFirstItemActsOnTheTappedMarkersItem() {
        BaseActivity a = page(item(7007, "m2", "", 0)).get();
        CListMapView view = (CListMapView) a.contentLayout.getChildAt(0);
        waitFor(() -> CListMapView.getOverlay(view) != null);
        // In m2 the first item has no position and gets no marker, so marker 1 must still map to
        // the item it stands for, not to the first list entry.
        assertEquals(1, CListMapView.getOverlay(view).size());
        find(view, "[marker 1]").performClick();
        assertEquals("West Lake tea house", ((TextView) CListMapView.getPopupView().findViewById(R.id.title)).getText().toString());
        find(view, "[marker 1]").performClick();
        assertEquals("card1", ((MapLocation) next(a).getSerializableExtra("mapitem")).id);
    }

    @Test
    public void googleMapListShowsInfoWindowsLocatesAndCloses() {
        CListGMapView a = Robolectric.buildActivity(CListGMapView.class, dispatch(item(7008, "m1", "", 0))).setup().get();
        GoogleMap map = CListGMapView.getGoogleMap(a);
        // Markers are added once the list loads; two for m1.
        waitFor(() -> map.getMarkers().size() == 2);
        // Tapping the marker opens its info window, and tapping the window's row opens the map
        // card.
        find(a.findViewById(R.id.gm_map), "[marker: West Lake tea house]").performClick();
        ((View) find(a.findViewById(R.id.gm_map), "West Lake tea house").getParent()).performClick();
        assertEquals(MapCardActivity.class.getName(), next(a).getComponent().getClassName());
        // GPS is turned on so that locate finds a position rather than sending the user to the
        // settings.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        a.findViewById(R.id.gm_locate).performClick();
        waitFor(() -> find(a.findViewById(R.id.gm_map), "[my location 22.5431, 114.0579]") != null);
        a.findViewById(R.id.gm_info).performClick();
        assertEquals(View.VISIBLE, a.panel.getVisibility());
        View mapView = ((android.view.ViewGroup) a.findViewById(R.id.gm_map)).getChildAt(0);
        // A touch at the map's bottom-left corner counts as a tap on the map, which hides the info
        // panel.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, mapView.getHeight() - 1, 0));
        assertEquals(View.GONE, a.panel.getVisibility());
        a.findViewById(R.id.gm_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void googleMapLocateWithLocationOffOpensTheSettings() {
        CListGMapView a = Robolectric.buildActivity(CListGMapView.class, dispatch(item(7008, "m1", "", 0))).setup().get();
        // With both GPS and network providers off, locate has nothing to use and opens the
        // location settings.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        a.findViewById(R.id.gm_locate).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(a).getAction());
    }

    @Test
    public void mapCardShowsThePlaceAndDials() {
        // Type 16 opens the map card for card1 directly from the dispatcher.
        MapCardActivity a = Robolectric.buildActivity(MapCardActivity.class, dispatch(item(16, "card1", "", 0))).setup().get();
        waitFor(() -> text(a, R.id.map_card_phone).equals("0571-87654321"));
        assertEquals("Open 9:00-21:00", text(a, R.id.map_card_subtitle));
        a.findViewById(R.id.map_card_phone_row).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row opens the dialer with the number pre-filled and does not call it.
        assertEquals("tel:0571-87654321", dial.getDataString());
        assertNotNull(a.titleView.getText());
    }
}
