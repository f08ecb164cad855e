/*
 * Builds one screen from the base layout. It has a toolbar with title, back and action controls,
 * an optional tab strip and side list for an item group, and a content frame where the page area
 * sits under a loading panel. onCreate reads the ActionItem and InnerItem extras, builds the tabs,
 * then lets showPage add every page whose extra is present. Pages plug in by setting the public
 * callback fields, which the lifecycle methods, touch dispatch and activity results pass events on
 * to. selectTab changes tabs: it scrolls the strip through a ProgressiveLoadTask and can reload
 * the content through ActionHandler.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.CListView;
import cn.zhui.client3016606.view.ContentShowView;
import cn.zhui.client3016606.view.DetailPageFactory;
import cn.zhui.client3016606.view.InnerWebView;
import cn.zhui.client3016606.view.ModulePageView;
import cn.zhui.client3016606.view.WeShopCartView;
import cn.zhui.client3016606.view.WeShopFinishView;
import cn.zhui.client3016606.view.WeShopLogisticView;
import cn.zhui.client3016606.view.WeShopMessageHistroyListView;
import cn.zhui.client3016606.view.WeShopMyOrderView;
import cn.zhui.client3016606.view.WeShopOrderCartView;
import cn.zhui.client3016606.view.WeShopOrderSubmitView;
import cn.zhui.client3016606.view.WeShopPersonalCenterView;
import cn.zhui.client3016606.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3016606.view.WeShopSelectCityView;
import cn.zhui.client3016606.view.WeShopShopHomeView;
import cn.zhui.client3016606.view.WeShopUserInfoView;
import unnamed.ActionCallback;
import unnamed.ActionClickListener;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchCallback;
import unnamed.CartListResult;
import unnamed.Destroyable;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomePageResult;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemClickListener;
import unnamed.ListInfo;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.LoadingPanelLayout;
import unnamed.MessageResult;
import unnamed.OrderConfirmResult;
import unnamed.PageResult;
import unnamed.ProgressiveLoadTask;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoResult;
import unnamed.RefreshCallback;
import unnamed.ShareFormResult;
import unnamed.ShopHomeIndex;
import unnamed.ShopPages;
import unnamed.StateSavable;
import unnamed.TabClickListener;
import unnamed.TouchCallback;
import unnamed.TouchHideListener;
import unnamed.UserInfo;

/**
 * The generic host screen that ActionHandler opens: a toolbar with back and the page's action, the
 * tabs of the item group it belongs to, and the page the extras hold, in its content area.
 */
public class BaseActivity extends Activity {
    /** What the toolbar's action button runs. */
    public interface ActionTarget {
        void performAction();
    }

    public final ImageLoader imageLoader = new ImageLoader();
    public Object defaultImage;
    public Object imageCache;
    /**
     * Full-screen pages hide this, and onKeyUp shows it again on the menu key.
     */
    public View toolbar;
    public TextView titleView;
    public LayoutRelative contentLayout;
    public LoadingPanelLayout loadingPanel;
    /**
     * Set through setActionTarget, which also shows or hides the action button to match.
     */
    public ActionTarget actionTarget;
    /**
     * Comes from the "ActionItem" extra. When the extra is absent it is null: the title stays
     * unset, mode 1 handling is off, and the detail page and type check in showPage are skipped.
     */
    public ActionItem actionItem;
    /**
     * Comes from the "InnerItem" extra. Its group's items become the tabs and side-list rows when
     * there are at least two.
     */
    public InnerItem innerItem;
    /** Set by the page shown: what the screen's lifecycle hands on to it. */
    public RefreshCallback resumeCallback;
    /**
     * Reloaded once at the end of onCreate, after showPage. A page that sets it while showPage
     * builds it therefore gets its first load there.
     */
    public LoadCallback loadCallback;
    /**
     * onCreate sets this only for mode 1. dispatchTouchEvent passes it every ACTION_DOWN before
     * the normal dispatch.
     */
    public TouchCallback touchCallback;
    /**
     * onSaveInstanceState asks it to write into the outgoing Bundle.
     */
    public StateSavable stateSaver;
    /**
     * Runs in onDestroy before the screen leaves MyApplication.manager.
     */
    public Destroyable destroyCallback;
    /**
     * Receives every activity result. For request code 60234, the actionCallback refresh runs
     * first.
     */
    public ActivityResultListener resultListener;
    public ActionCallback actionCallback;
    /** The state the screen was made anew with, for the page to take its input back from. */
    public Bundle savedState;
    /**
     * Only showTabs makes this visible, and only for a group of two or more items.
     */
    private HorizontalScrollView tabScroll;
    private LinearLayout tabBar;
    /** The side list of the group's items, which a rightward swipe on the content shows. */
    private LinearLayout sideList;
    /**
     * Index of the tab shown. It starts at 0, matching markTab(0) in showTabs, so selectTab
     * ignores a request for the first tab until another tab has been chosen.
     */
    private int currentTab;
    /**
     * While this is true, selectTab starts no second strip scroll. Only setScrolling changes it.
     */
    private boolean scrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        // The base layout must be set before the findViewById calls below, since they all look up
        // its views.
        setContentView(R.layout.base);
        this.toolbar = findViewById(R.id.toolbar);
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.action).setOnClickListener(new ActionClickListener(this));
        this.tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        this.tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        // The page area is added to the frame before the loading panel, so the panel lies on top
        // of any page whenever it is shown.
        this.contentLayout = new LayoutRelative(this);
        this.loadingPanel = new LoadingPanelLayout(this, this);
        this.loadingPanel.setVisibility(View.GONE);
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        content.addView(this.contentLayout);
        content.addView(this.loadingPanel);
        Bundle extras = getIntent().getExtras();
        // A screen started without extras gets an empty Bundle. The lookups below then return
        // null, false or 0 instead of failing.
        if (extras == null) {
            extras = new Bundle();
        }
        this.actionItem = (ActionItem) extras.getSerializable("ActionItem");
        this.innerItem = (InnerItem) extras.getSerializable("InnerItem");
        if (this.actionItem != null) {
            this.titleView.setText(this.actionItem.title);
            if (this.actionItem.mode == 1) {
                // A full-screen page: a touch hides the toolbar, the menu key brings it back.
                this.touchCallback = new ActivityTouchCallback(this);
                this.contentLayout.setOnTouchListener(new TouchHideListener(this));
            }
        }
        // Stored before showPage runs, so the pages it builds can restore their input from it.
        this.savedState = savedInstanceState;
        // Tabs come first. showTabs adds the side list after the page area and loading panel, so
        // the list lies above both when shown.
        showTabs();
        showPage(extras);
        if (this.loadCallback != null) {
            this.loadCallback.reload();
        }
    }

    /** Puts the page the extras hold into the content area. */
    protected void showPage(Bundle extras) {
        // Only the user-info page reads this. It is null when the extra is absent.
        String plus = extras.getString("PlusParams");
        // Each kind of page follows, by the extra its task puts.
        // server lists, grids, galleries and forms
        for (String key : new String[] {"ListPage", "ListInfo", "GridPage", "GalleryPage", "FormPage"}) {
            if (extras.containsKey(key)) {
                setPage(CListView.createPage(this, key, this.actionItem, (ListInfo) extras.getSerializable("ListInfo")));
            }
        }

        // module pages
        if (extras.getSerializable("ModulePage") != null) {
            ModulePageView modulePage = new ModulePageView(this);
            modulePage.setup(this, this.actionItem, (PageResult) extras.getSerializable("ModulePage"));
            setPage(modulePage);
        }

        // web pages and media
        if (extras.getBoolean("ContentShow")) {
            setPage(new ContentShowView(this, this.actionItem));
        }
        if (extras.getBoolean("InnerWeb")) {
            setPage(new InnerWebView(this, this.actionItem));
        }

        // detail pages, shake, share and maps
        if (extras.containsKey("DetailPage") && this.actionItem != null) {
            setPage(DetailPageFactory.create(this, this.actionItem));
        }
        // The instanceof check skips a missing value (null) or one of another type. The same holds
        // for the user pages and ReceiverInfo below.
        if (extras.getSerializable("ApiFormShowList") instanceof ShareFormResult) {
            setPage(ShareActivity.resultPage(this, (ShareFormResult) extras.getSerializable("ApiFormShowList")));
        }

        // the shop user's pages
        if (extras.getSerializable("UserInfo") instanceof UserInfo) {
            WeShopUserInfoView page = new WeShopUserInfoView(this);
            page.bind(this, (UserInfo) extras.getSerializable("UserInfo"), plus);
            setPage(page);
        } else if (extras.getSerializable("HomePage") instanceof HomePageResult) {
            WeShopPersonalCenterView page = new WeShopPersonalCenterView(this);
            page.bindData(this, this.actionItem, (HomePageResult) extras.getSerializable("HomePage"));
            setPage(page);
        } else if (extras.getSerializable("ShopHomeIndex") instanceof ShopHomeIndex) {
            WeShopShopHomeView page = new WeShopShopHomeView(this);
            page.bind(this, this.actionItem, (ShopHomeIndex) extras.getSerializable("ShopHomeIndex"));
            setPage(page);
        } else if (extras.getSerializable("Message") instanceof MessageResult) {
            WeShopMessageHistroyListView page = new WeShopMessageHistroyListView(this);
            page.bind(this, (MessageResult) extras.getSerializable("Message"), this.actionItem);
            setPage(page);
        } else if (extras.containsKey("ShopPage")) {
            setPage(ShopPages.create(this, extras.getInt("ShopPage"), this.actionItem));
        }

        // cart, orders, pay and logistics
        if (extras.containsKey("ShopCartListInfo")) {
            WeShopCartView cart = new WeShopCartView(this);
            cart.setData(this, (CartListResult) extras.getSerializable("ShopCartListInfo"));
            setPage(cart);
        } else if (extras.containsKey("CartInfo")) {
            WeShopOrderCartView checkout = new WeShopOrderCartView(this);
            checkout.setData(this, (CartListResult) extras.getSerializable("CartInfo"));
            setPage(checkout);
        } else if (extras.containsKey("WsOrderInfo")) {
            WeShopOrderSubmitView order = new WeShopOrderSubmitView(this);
            order.setData(this, (OrderConfirmResult) extras.getSerializable("WsOrderInfo"));
            setPage(order);
        } else if (extras.getSerializable("ReceiverInfo") instanceof ReceiverInfoResult) {
            WeShopReceiverAddressMgtView addresses = new WeShopReceiverAddressMgtView(this);
            addresses.setReceiverInfo(this, (ReceiverInfoResult) extras.getSerializable("ReceiverInfo"));
            setPage(addresses);
        } else if (extras.getSerializable("ReceiverInfo") instanceof ReceiverInfo || (this.actionItem != null && this.actionItem.type == 211)) {
            WeShopReceiverAddressMgtView form = new WeShopReceiverAddressMgtView(this);
            form.setEditInfo(this, (ReceiverInfo) extras.getSerializable("ReceiverInfo"));
            setPage(form);
        } else if (extras.containsKey("CityParent")) {
            WeShopSelectCityView cities = new WeShopSelectCityView(this);
            // CityPath falls back to an empty string when it is absent.
            cities.setData(this, extras.getString("CityParent"), extras.getString("CityPath", ""));
            setPage(cities);
        } else if (extras.containsKey("buyok")) {
            WeShopFinishView finish = new WeShopFinishView(this);
            // toUID reads 0 when it is absent.
            finish.setData(this, extras.getBoolean("buyok"), extras.getLong("toUID"));
            setPage(finish);
        } else if (extras.containsKey("Logistic")) {
            WeShopLogisticView logistic = new WeShopLogisticView(this);
            logistic.setData(this, extras.getString("Logistic"));
            setPage(logistic);
        } else if (extras.containsKey("OrderFilter")) {
            WeShopMyOrderView orders = new WeShopMyOrderView(this);
            orders.setData(this, extras.getString("OrderFilter"));
            setPage(orders);
        } else if (extras.containsKey("SellerMessages")) {
            LinearLayout messages = new LinearLayout(this);
            messages.setOrientation(LinearLayout.VERTICAL);
            // The SellerMessages extra must hold a LoadResult whose items are ActionItems. Each
            // item's title becomes one text line, in list order.
            ArrayList items = ((LoadResult) extras.getSerializable("SellerMessages")).items;
            for (int i = 0; i < items.size(); i++) {
                TextView line = new TextView(this);
                line.setText(((ActionItem) items.get(i)).title);
                messages.addView(line);
            }
            setPage(messages);
        }
    }

    /** Adds a page's view to the content area, filling it. */
    public void setPage(View page) {
        // MATCH_PARENT in both directions makes each page fill contentLayout. Earlier pages are
        // not removed.
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.contentLayout.addView(page);
    }

    public void updateTitle(String title, Object unused) {
        this.titleView.setText(title);
    }

    public void showLoading(boolean shown, String message) {
        // The message text is replaced on every call, including calls that hide the panel.
        this.loadingPanel.messageView.setText(message);
        this.loadingPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setActionTarget(ActionTarget target, String label) {
        this.actionTarget = target;
        TextView action = (TextView) findViewById(R.id.action);
        action.setText(label);
        // A null target hides the button, so it cannot be clicked without a target.
        action.setVisibility(target == null ? View.GONE : View.VISIBLE);
    }

    private void showTabs() {
        // With no group, or fewer than two items, the strip stays hidden and sideList stays null.
        // selectTab checks sideList for null because of this.
        if (this.innerItem == null || this.innerItem.group == null || this.innerItem.group.items.size() < 2) {
            return;
        }
        this.tabScroll.setVisibility(View.VISIBLE);
        this.sideList = new LinearLayout(this);
        this.sideList.setOrientation(LinearLayout.VERTICAL);
        this.sideList.setBackgroundColor(Color.WHITE);
        this.sideList.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.content)).addView(this.sideList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.contentLayout.setSwipeTarget(this.sideList);
        // Each item gets a tab and a side-list row, both bound to the same index i, so either one
        // leads to the same position in the group.
        for (int i = 0; i < this.innerItem.group.items.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(((ActionItem) this.innerItem.group.items.get(i)).title);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new TabClickListener(this, i));
            this.tabBar.addView(tab);
            TextView row = new TextView(this);
            row.setText(tab.getText());
            row.setPadding(24, 24, 48, 24);
            row.setOnClickListener(new ItemClickListener(this, i));
            this.sideList.addView(row);
        }
        // The first tab starts marked, matching the starting value 0 of currentTab.
        markTab(0);
    }

    private void markTab(int index) {
        for (int i = 0; i < this.tabBar.getChildCount(); i++) {
            // Exactly one tab is highlighted. An index out of range leaves all tabs transparent.
            this.tabBar.getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    /** Shows the group's item at index in the content area; with load, loads it anew. */
    public void selectTab(int index, boolean load) {
        // The side list closes on every call, even when the index is rejected below.
        if (this.sideList != null) {
            this.sideList.setVisibility(View.GONE);
        }
        // Selecting the current tab again, or an index past the group's end, does nothing. For
        // example, with 3 items, index 3 returns here.
        if (this.innerItem == null || index == this.currentTab || index >= this.innerItem.group.items.size()) {
            return;
        }
        this.currentTab = index;
        markTab(index);
        View tab = this.tabBar.getChildAt(index);
        // distance is the gap between the tab's left edge and the strip's scroll position. A tab
        // at 300 px with scrollX 100 gives 200, so the task gets 200 and a step of 20; a tab to
        // the left of the view gives a negative distance and a step of -20.
        int distance = tab.getLeft() - this.tabScroll.getScrollX();
        if (distance != 0 && !this.scrolling) {
            new ProgressiveLoadTask(this).execute(new Integer[] {Integer.valueOf(Math.abs(distance)), Integer.valueOf(distance < 0 ? -20 : 20)});
        }
        if (load) {
            // Old views are removed first so the new item's view is alone in contentLayout.
            // ActionHandler then fills it using full-size layout params.
            this.contentLayout.removeAllViews();
            ActionItem item = (ActionItem) this.innerItem.group.items.get(index);
            this.titleView.setText(item.title);
            ActionHandler.handle(this, item, "", this.contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public static void setScrolling(BaseActivity activity, boolean scrolling) {
        activity.scrolling = scrolling;
    }

    public static void scrollStep(BaseActivity activity, int step) {
        // scrollBy is relative, so repeated steps add up.
        activity.tabScroll.scrollBy(step, 0);
    }

    /** A touch on the page: a full-screen page hides its controls. */
    public void onUserTouch() {
        if (this.actionItem != null && this.actionItem.mode == 1) {
            // Only mode 1 pages hide the controls on a touch; other pages ignore it here.
            hideControls();
        }
    }

    public void hideControls() {
        // Posting queues HideViewRunnable on the UI thread instead of running it inside the
        // current call.
        this.toolbar.post(new HideViewRunnable(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed only when it brings back a hidden toolbar. Otherwise the
        // default handling gets it.
        if (keyCode == KeyEvent.KEYCODE_MENU && this.toolbar.getVisibility() != View.VISIBLE) {
            this.toolbar.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN reaches the callback, once per gesture. The event is always dispatched
        // normally afterwards.
        if (this.touchCallback != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchCallback.onScreenTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
        // The page refreshes on every resume, including the first one after onCreate.
        if (this.resumeCallback != null) {
            this.resumeCallback.refresh();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.stateSaver != null) {
            this.stateSaver.saveState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 60234 makes the page's actionCallback refresh. The result still goes on to
        // resultListener below.
        if (requestCode == 60234 && this.actionCallback != null) {
            this.actionCallback.onRefresh();
        }
        if (this.resultListener != null) {
            this.resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.destroyCallback != null) {
            this.destroyCallback.destroy();
        }
        MyApplication.manager.remove(this);
        super.onDestroy();
    }
}
