/*
 * Robolectric tests that drive the shop's order screens (cart, checkout, addresses, pay, finish,
 * my orders, logistics) against the stub server of AppTestBase. Each test starts an action through
 * ActionHandler, and next() turns the intent that was started into a live activity. Assertions
 * then read the views, the shown dialogs and toasts, and the stub's JSON store. State is shared
 * through statics: ServerConfig.loginString, MyApplication.badgeCount and MyApplication.loggedIn,
 * plus the stub store, which the tests also edit directly to set up cases. Network work finishes
 * asynchronously, so results are polled with waitFor rather than read right after a click.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.hxcr.umspay.activity.Initialize;

import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.LogisticEntry;
import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

/** Cart, checkout, order confirmation, addresses, pay, order finished, my orders, logistics. */
public class ShopOrderTest extends AppTestBase {
    /**
     * Bare screen that every action in a test starts from. It is rebuilt before each test, so the
     * intents it started earlier never carry over.
     */
    private BaseActivity host;

    @Before
    public void logIn() {
        // Set before the host is built so that every request it makes carries this account's login
        // string.
        ServerConfig.loginString = "alice-login";
        this.host = Robolectric.buildActivity(BaseActivity.class, new Intent()).setup().get();
    }

    // A goods page's buy action (250 with the goods' SourceID) adds to the cart and opens it;
    // the cart's count task sets the badge count.
    @Test
    public void buyActionAddsToTheCartAndSetsTheBadgeCount() {
        // An empty parameter; the SourceID set next picks the goods that the buy action adds.
        ActionItem buy = item(250, "");
        buy.sourceId = "c1";
        BaseActivity cart = open(this.host, buy);
        // Each cart row is a single TextView laid out as name, "x" count, two spaces, then price,
        // and find() matches that whole text exactly.
        assertNotNull(find(cart, "Tea cup x2  12.50"));
        assertNotNull(find(cart, "Celadon tea set x1  268.00"));
        TextView badge = cart.findViewById(R.id.cart_count);
        // The count task is asynchronous, so the badge only becomes visible after the reply
        // arrives.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("4", badge.getText().toString());
        assertEquals(4, MyApplication.badgeCount);
        // The same item is reused with another SourceID; the stub answers it with a refusal rather
        // than opening a screen.
        buy.sourceId = "c2";
        ActionHandler.handle(this.host, buy, null);
        waitFor(() -> dialogSays("Sold out"));
    }

    // Once a shop user is logged in, the home counts the cart for the cart entry's badge.
    @Test
    public void homeCountsTheCartOnceAShopUserIsLoggedIn() {
        // The home reads the flag and the login string saved in the "login" preferences. The badge
        // is zeroed so that reaching 3 can only come from the home's own count.
        MyApplication.loggedIn = true;
        MyApplication.badgeCount = 0;
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "alice-login").commit();
        org.robolectric.android.controller.ActivityController<main> home = Robolectric.buildActivity(main.class).setup();
        waitFor(() -> MyApplication.badgeCount == 3);
        // Logged out of the account, or offline, a return to the home counts nothing and shows no message.
        ServerConfig.loginString = "";
        // A pause/resume pair re-runs the home's resume path, here with no account logged in.
        home.pause().resume();
        ServerConfig.loginString = "alice-login";
        // A null active network makes the app treat the device as offline.
        shadowOf(home.get().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.pause().resume();
        // Idles the main looper for a full second instead of using waitFor, because the expected
        // result is that nothing happens, and there is no condition to wait on.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Neither the logged-out resume nor the offline one may show any alert.
        assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        // The static flag outlives the test, so it is cleared for the tests that follow.
        MyApplication.loggedIn = false;
    }

    // Checkout from the cart with a seller comment creates the orders and opens the pay screen.
    @Test
    public void checkoutSubmitsTheCartWithCommentAndReceiver() throws Exception {
        BaseActivity cart = open(this.host, item(250, ""));
        cart.findViewById(R.id.cart_checkout).performClick();
        BaseActivity checkout = next(cart, BaseActivity.class);
        assertNotNull(find(checkout, "1 West Lake Road"));
        // With null text, find() returns the first EditText in the tree, which here is the
        // seller-comment field.
        EditText comment = (EditText) find(checkout.getWindow().getDecorView(), null, EditText.class);
        comment.setText("wrap it well");
        checkout.findViewById(R.id.cart_submit).performClick();
        // The submit request is asynchronous; the pay screen starts only after the server replies.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent pay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // One TID per created order, joined by a comma. The seed holds two orders, so the new ones
        // follow them.
        assertEquals("1003,1004", pay.getStringExtra("TIDs"));
        JSONObject shop = shop("alice");
        // The server empties the cart once the orders exist.
        assertEquals(0, shop.getJSONArray("Cart").length());
        // Calling onResume directly makes the cart reload, as it would on a return to it.
        cart.onResume();
        waitFor(() -> find(cart, "Your cart is empty") != null);
        // Index 2 is the first order past the two seeded ones.
        JSONObject order = shop.getJSONArray("Orders").getJSONObject(2);
        assertEquals("wrap it well", order.getString("Comment"));
        // The checkout's chosen receiver is the seeded address with id 1 that it displayed.
        assertEquals(1, order.getJSONObject("Receiver").getInt("ReceiverID"));
    }

    // A submit without a network shows the connection error; no order is made.
    @Test
    public void offlineSubmitShowsTheConnectionError() throws Exception {
        BaseActivity cart = open(this.host, item(250, ""));
        cart.findViewById(R.id.cart_checkout).performClick();
        BaseActivity checkout = next(cart, BaseActivity.class);
        // The network is cut only after checkout has loaded, so only the submit fails.
        shadowOf(checkout.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        checkout.findViewById(R.id.cart_submit).performClick();
        waitFor(() -> dialogSays("Connection failed"));
        // Still just the two seeded orders.
        assertEquals(2, shop("alice").getJSONArray("Orders").length());
    }

    // Rule: without a receiver the submit is refused, and choosing one opens the new-address form.
    @Test
    public void submitWithoutReceiverIsRefused() throws Exception {
        // A fresh account with no cart and no receivers, reachable through its own login string.
        this.stub.store.createAccount("bob", "pw").put("LoginStr", "bob-login");
        ServerConfig.loginString = "bob-login";
        BaseActivity cart = open(this.host, item(250, ""));
        assertNotNull(find(cart, "Your cart is empty"));
        // Puts an item into the store directly; the second open then loads a non-empty cart.
        shop("bob").getJSONArray("Cart").put(new JSONObject().put("ItemID", "8").put("Count", 1));
        BaseActivity filled = open(this.host, item(250, ""));
        filled.findViewById(R.id.cart_checkout).performClick();
        BaseActivity checkout = next(filled, BaseActivity.class);
        checkout.findViewById(R.id.cart_submit).performClick();
        // No wait is needed: the refusal is shown at once on the click, before any request.
        assertTrue(dialogSays("请填写收货地址！"));
        checkout.findViewById(R.id.cart_receiver_box).performClick();
        // The receiver box starts the form synchronously on click, so the intent is already
        // queued.
        Intent form = shadowOf(checkout).getNextStartedActivity();
        assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).type);
        assertEquals(0, shop("bob").getJSONArray("Orders").length());
    }

    // The order confirmation page shows the order and runs its actions (cancel an unpaid order).
    @Test
    public void orderConfirmationShowsTheOrderAndCancels() throws Exception {
        // OID=2 is the order at index 1 of the orders array, the one read back below.
        BaseActivity page = open(this.host, item(2506, "?OID=2"));
        assertNotNull(find(page, "Paper Corner  Awaiting payment"));
        find(page, "Cancel order").performClick();
        // The cancel action starts a new page that shows the order's updated state.
        BaseActivity cancelled = next(page, BaseActivity.class);
        assertNotNull(find(cancelled, "Paper Corner  Cancelled"));
        // The stub records the cancel as State 8 on that order.
        assertEquals(8, order("alice", 1).getInt("State"));
    }

    // The address list adds an address through the form, with a city from the picker.
    @Test
    public void addressFormAddsAReceiverWithAPickedCity() throws Exception {
        BaseActivity list = open(this.host, item(210, ""));
        // The default receiver's name, mobile, address, postcode and default marker are each a
        // separate TextView.
        for (String field : new String[] {"Alice Wang", "13800000001", "Zhejiang Hangzhou 1 West Lake Road", "310000", "(default)"}) {
            assertNotNull(find(list, field));
        }
        list.findViewById(R.id.address_add).performClick();
        Intent formIntent = shadowOf(list).getNextStartedActivity();
        // The form is built from the intent the add button started, just as next() would build it.
        BaseActivity form = Robolectric.buildActivity(BaseActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.address_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.address_mobile)).setText("13900000002");
        ((EditText) form.findViewById(R.id.address_street)).setText("9 Harbour Road");
        form.findViewById(R.id.address_save).performClick();
        // Saving is refused until a city is picked, even with the other three fields filled.
        assertEquals("Fill in receiver, mobile, address and city", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.address_city).performClick();
        Intent cityIntent = shadowOf(form).getNextStartedActivity();
        // The city picker is its own screen; its province list loads asynchronously.
        BaseActivity provinces = Robolectric.buildActivity(BaseActivity.class, cityIntent).setup().get();
        waitFor(() -> find(provinces, "Zhejiang") != null);
        find(provinces, "Zhejiang").performClick();
        BaseActivity cities = next(provinces, BaseActivity.class);
        waitFor(() -> find(cities, "Ningbo") != null);
        find(cities, "Ningbo").performClick();
        // The picker finishes with result code 10000 once a city is tapped.
        assertEquals(10000, shadowOf(cities).getResultCode());
        // Activities built separately do not pass results to each other here, so the picker's
        // result is handed to the form by hand.
        shadowOf(form).receiveResult(cityIntent, 10000, shadowOf(cities).getResultIntent());
        assertEquals("Zhejiang Ningbo", ((TextView) form.findViewById(R.id.address_city)).getText().toString());
        form.findViewById(R.id.address_save).performClick();
        waitFor(form::isFinishing);
        // A saved form finishes with 10002 and returns the new ReceiverInfo. It gets id 2 and is
        // stored after the seeded receiver.
        assertEquals(10002, shadowOf(form).getResultCode());
        ReceiverInfo saved = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals(2, saved.id);
        assertEquals("Zhejiang Ningbo", shop("alice").getJSONArray("Receivers").getJSONObject(1).getString("City"));
    }

    // Each pay method answers unpaid; the status check says so until the trade is paid.
    @Test
    public void payMethodsAnswerUnpaidAndTheCheckFollowsTheServer() throws Exception {
        WeShopPayActivity pay = openPay();
        ListView methods = pay.findViewById(R.id.pay_methods);
        // method() builds the adapter's row for a position, and a click on that row runs the pay
        // method.
        method(methods, 0).performClick();
        waitFor(() -> dialogSays("The payment was cancelled"));
        method(methods, 1).performClick();
        waitFor(() -> dialogSays("This bank card is not supported"));
        method(methods, 2).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The third method opens an in-app web page instead of a plug-in.
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("InnerWeb", false));
        pay.onResume();
        // Coming back to the pay screen after the web page asks whether payment finished. check()
        // presses that dialog's positive button.
        waitFor(() -> dialogSays("Have you finished paying?"));
        check();
        waitFor(() -> dialogSays("The payment has not arrived yet."));
        // While the server still reports unpaid, the pay screen stays open.
        assertFalse(pay.isFinishing());
        order("alice", 1).put("Paid", true);
        // Sets the pay-launched flag again, so the next resume runs the same paid check as it did
        // after the web page.
        WeShopPayActivity.setPayLaunched(pay, true);
        pay.onResume();
        check();
        waitFor(pay::isFinishing);
        Intent done = shadowOf(pay).getNextStartedActivity();
        // With the order paid, the screen that starts gets buyok set to true.
        assertTrue(done.getBooleanExtra("buyok", false));
    }

    // Paying an order that is already paid is refused with the action that shows it.
    @Test
    public void payingAPaidOrderShowsTheRefusalWithItsAction() throws Exception {
        WeShopPayActivity pay = openPay();
        ListView methods = pay.findViewById(R.id.pay_methods);
        method(methods, 0).performClick();
        waitFor(() -> dialogSays("The payment was cancelled"));
        // The first attempt was answered unpaid; the order is then marked paid so the second
        // attempt meets the refusal.
        order("alice", 1).put("Paid", true);
        method(methods, 0).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent refusal = shadowOf(pay).getNextStartedActivity();
        assertEquals("This order is already paid", refusal.getStringExtra("ReturnCode"));
        // Type 232 is the my-orders action that myOrdersPageFilterAndConfirmReceipt also opens.
        assertEquals(232, ((ActionItem) refusal.getSerializableExtra("ActionItem")).type);
    }

    // The UMS plug-in is not installed: its download comes from this machine's stub server;
    // once installed, the UMS request opens the plug-in.
    @Test
    public void umsPluginIsOfferedForDownload() {
        WeShopPayActivity pay = openPay();
        // Position 4 is the UMS method, which first checks for the installed plug-in package.
        method((ListView) pay.findViewById(R.id.pay_methods), 4).performClick();
        assertTrue(dialogSays("The pay plug-in is not installed"));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(pay.downloadDir, "umspay.apk");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The file is complete only when the size the screen counted equals the bytes on disk, and
        // there must be at least one byte.
        assertTrue(apk.length() > 0 && pay.downloadedSize == apk.length());
        // The finished download is handed on with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(pay).getNextStartedActivity().getAction());
        assertFalse(WeShopPayActivity.getDownloadDialog(pay).isShowing());
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.hxcr.umspay";
        // Registering the package name is enough for the second click to find the plug-in.
        shadowOf(pay.getPackageManager()).installPackage(plugin);
        method((ListView) pay.findViewById(R.id.pay_methods), 4).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(Initialize.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    // A failed plug-in download closes its dialog with the connection error and installs nothing.
    @Test
    public void failedPluginDownloadInstallsNothing() {
        // A handler that returns null for the download path makes the download fail.
        this.stub.on("/umspaysh/upload/QMJF", request -> null);
        WeShopPayActivity pay = openPay();
        method((ListView) pay.findViewById(R.id.pay_methods), 4).performClick();
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(WeShopPayActivity.getDownloadDialog(pay).isShowing());
        // No install intent is started after the failure.
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
    }

    // Without a network a pay request ends with the connection error.
    @Test
    public void offlinePayRequestEndsWithTheConnectionError() {
        WeShopPayActivity pay = openPay();
        shadowOf(pay.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        method((ListView) pay.findViewById(R.id.pay_methods), 1).performClick();
        waitFor(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog of the failed request must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // The older pay list pays with the secure pay stand-in only, which answers unpaid.
    @Test
    public void olderPayListAnswersUnpaid() {
        // Type 2504 starts PaylistActivity rather than a BaseActivity.
        ActionHandler.handle(this.host, item(2504, "TID=1002"), null);
        PaylistActivity list = next(this.host, PaylistActivity.class);
        list.findViewById(R.id.paylist_pay).performClick();
        waitFor(() -> dialogSays("The payment was cancelled"));
        assertFalse(list.isFinishing());
        // Back before paying, then OK, leaves the list.
        PaylistActivity unpaid = Robolectric.buildActivity(PaylistActivity.class).setup().get();
        unpaid.onBackPressed();
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(unpaid::isFinishing);
    }

    // The order-finished screen leads to my orders and to the seller's messages.
    @Test
    public void finishScreenOpensOrdersAndMessages() {
        // buyok=0 marks the order unpaid, and toUID picks whose messages the message button opens.
        BaseActivity finish = open(this.host, item(200003, "buyok=0&toUID=31"));
        assertEquals("Your order is placed but not paid", ((TextView) finish.findViewById(R.id.finish_outcome)).getText().toString());
        // The finish screen sets result code 1 as soon as it is created.
        assertEquals(1, shadowOf(finish).getResultCode());
        finish.findViewById(R.id.finish_orders).performClick();
        waitFor(() -> shadowOf(finish).peekNextStartedActivity() != null);
        // The orders button passes FilterType=0 in the OrderFilter extra.
        assertEquals("FilterType=0", shadowOf(finish).getNextStartedActivity().getStringExtra("OrderFilter"));
        finish.findViewById(R.id.finish_message).performClick();
        BaseActivity messages = next(finish, BaseActivity.class);
        assertNotNull(find(messages, "Blue Teahouse: We ship within two days."));
        finish.findViewById(R.id.finish_home).performClick();
        assertEquals(main.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    // My orders page on scrolling, filter by state, and run an order action after its confirm.
    @Test
    public void myOrdersPageFilterAndConfirmReceipt() throws Exception {
        // Adds ten copies of the seeded second order (OrderIDs 3 to 12, TIDs 1003 to 1012), giving
        // 12 orders: a first page of 10 and 2 more.
        JSONArray orders = this.stub.store.data.getJSONObject("ShopSeed").getJSONObject("alice").getJSONArray("Orders");
        for (int i = 3; i <= 12; i++) {
            orders.put(new JSONObject(orders.getJSONObject(1).toString()).put("OrderID", i).put("TID", 1000 + i));
        }
        BaseActivity page = open(this.host, item(232, "FilterType=0"));
        ListView list = page.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        unnamed.OrderListAdapter adapter = (unnamed.OrderListAdapter) list.getAdapter();
        // The list's parent view owns the paging, so loadMore is called on it.
        cn.zhui.client3016606.view.WeShopMyOrderView view = (cn.zhui.client3016606.view.WeShopMyOrderView) list.getParent();
        view.loadMore();
        waitFor(() -> adapter.getCount() == 12);
        find(page, "Shipped").performClick();
        // The copies are of order index 1, so the "Shipped" filter still matches only the one
        // seeded shipped order.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // find() skips ListViews, so the row is built through the adapter to reach its buttons.
        View row = list.getAdapter().getView(0, null, list);
        TextView op2 = row.findViewById(R.id.op2);
        assertEquals("Confirm receipt", op2.getText().toString());
        op2.performClick();
        // The order action runs only after its confirmation dialog is accepted.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Confirming receipt moves order index 0, the one with OID 1, to State 6.
        assertEquals(6, order("alice", 0).getInt("State"));
        assertTrue(((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam.contains("?Op=Receive&OID=1&itemid=6"));
    }

    // Logistics per courier tab, with today/yesterday labels on the dated entries.
    @Test
    public void logisticsShowsEntriesPerCourierWithDayLabels() {
        // OID=1 is the order whose courier entries are shown.
        BaseActivity page = open(this.host, item(2505, "OID=1"));
        ListView list = page.findViewById(R.id.logistic_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        LogisticEntry first = (LogisticEntry) list.getAdapter().getItem(0);
        // The newest entry always carries its date: characters 5 to 9 of a yyyy-MM-dd time, i.e.
        // MM-dd.
        assertEquals(first.time.substring(5, 10), first.dateLabel);
        // Newest first: 2 hours ago is the same day and 26 hours ago yesterday once two hours of today have passed.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 2) {
            assertEquals("", ((LogisticEntry) list.getAdapter().getItem(1)).dateLabel);
            assertEquals("Yesterday", ((LogisticEntry) list.getAdapter().getItem(2)).dateLabel);
        }
        // On the way since the first step, 80 hours ago.
        assertEquals("On the way 3 days 8 hours", ((TextView) page.findViewById(R.id.logistic_elapsed)).getText().toString());
        find(page, "EMS").performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A week and eight days ago, and two dates a week apart in one month, each keep their own date.
        find(page, "YTO Express").performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        // Starts at 1 because entry 0 was checked the same way above. None of these falls on today
        // or yesterday, so each keeps its own date.
        for (int i = 1; i < 5; i++) {
            LogisticEntry entry = (LogisticEntry) list.getAdapter().getItem(i);
            assertEquals(entry.time.substring(5, 10), entry.dateLabel);
        }
    }

    private static ActionItem item(int type, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionParam = param;
        return item;
    }

    /** Opens the pay screen from a screen that is no BaseActivity, as the home is. */
    private WeShopPayActivity openPay() {
        // A plain Activity, as the home is, to show the pay action starts from any screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHandler.handle(home, item(2503, "TID=1002"), null);
        return next(home, WeShopPayActivity.class);
    }

    /** Runs the action from the activity and builds the BaseActivity it starts. */
    private static BaseActivity open(BaseActivity from, ActionItem item) {
        // The null third argument is passed unchanged to ActionHandler.handle.
        ActionHandler.handle(from, item, null);
        return next(from, BaseActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // built only once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View method(ListView list, int position) {
        // Builds a fresh row with no view to recycle; its click listener is the pay method's.
        return list.getAdapter().getView(position, null, list);
    }

    private static void check() {
        // Presses OK on whichever dialog was shown last.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean dialogSays(String text) {
        // Scans every dialog shown so far, not just the last one, but counts only those still
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, TextView.class);
    }

    private static View find(View view, String text, Class<?> type) {
        // A null text matches any view of the type. Otherwise the whole text must be equal, not
        // merely contained.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        // ListView rows are left out, so list content is only reached through adapters.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JSONObject shop(String name) throws Exception {
        // Orders and carts live per account name under OrderAccounts in the stub store.
        return this.stub.store.data.getJSONObject("OrderAccounts").getJSONObject(name);
    }

    private JSONObject order(String name, int index) throws Exception {
        return shop(name).getJSONArray("Orders").getJSONObject(index);
    }
}
