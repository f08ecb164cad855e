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

import cn.zhui.client3016606.component.LayoutRelative;
import unnamed.ActionCallback;
import unnamed.ActionClickListener;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchCallback;
import unnamed.Destroyable;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.LoadCallback;
import unnamed.LoadingPanelLayout;
import unnamed.ProgressiveLoadTask;
import unnamed.RefreshCallback;
import unnamed.StateSavable;
import unnamed.TabClickListener;
import unnamed.TouchCallback;
import unnamed.TouchHideListener;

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
    public View toolbar;
    public TextView titleView;
    public LayoutRelative contentLayout;
    public LoadingPanelLayout loadingPanel;
    public ActionTarget actionTarget;
    public ActionItem actionItem;
    public InnerItem innerItem;
    /** Set by the page shown: what the screen's lifecycle hands on to it. */
    public RefreshCallback resumeCallback;
    public LoadCallback loadCallback;
    public TouchCallback touchCallback;
    public StateSavable stateSaver;
    public Destroyable destroyCallback;
    public ActivityResultListener resultListener;
    public ActionCallback actionCallback;
    private HorizontalScrollView tabScroll;
    private LinearLayout tabBar;
    private int currentTab;
    private boolean scrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        setContentView(R.layout.base);
        this.toolbar = findViewById(R.id.toolbar);
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.action).setOnClickListener(new ActionClickListener(this));
        this.tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        this.tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        this.contentLayout = new LayoutRelative(this);
        this.loadingPanel = new LoadingPanelLayout(this, this);
        this.loadingPanel.setVisibility(View.GONE);
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        content.addView(this.contentLayout);
        content.addView(this.loadingPanel);
        Bundle extras = getIntent().getExtras();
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
        showTabs();
        showPage(extras);
        if (this.loadCallback != null) {
            this.loadCallback.reload();
        }
    }

    /** Puts the page the extras hold into the content area. */
    protected void showPage(Bundle extras) {
        String plus = extras.getString("PlusParams");
        // Each area's pages follow, by the extra their task puts.
        // area B

        // area C

        // area D
        for (String key : new String[] {"ListPage", "ListInfo", "GridPage", "GalleryPage", "FormPage"}) {
            if (extras.containsKey(key)) {
                setPage(cn.zhui.client3016606.view.CListView.createPage(this, key, this.actionItem, (unnamed.ListInfo) extras.getSerializable("ListInfo")));
            }
        }

        // area E
        if (extras.getSerializable("ModulePage") != null) {
            cn.zhui.client3016606.view.ModulePageView modulePage = new cn.zhui.client3016606.view.ModulePageView(this);
            modulePage.setup(this, this.actionItem, (unnamed.PageResult) extras.getSerializable("ModulePage"));
            setPage(modulePage);
        }

        // area F
        if (extras.getBoolean("ContentShow")) {
            setPage(new cn.zhui.client3016606.view.ContentShowView(this, this.actionItem));
        }
        if (extras.getBoolean("InnerWeb")) {
            setPage(new cn.zhui.client3016606.view.InnerWebView(this, this.actionItem));
        }

        // area G
        if (extras.containsKey("DetailPage") && this.actionItem != null) {
            setPage(cn.zhui.client3016606.view.DetailPageFactory.create(this, this.actionItem));
        }
        if (extras.getSerializable("ApiFormShowList") instanceof unnamed.ShareFormResult) {
            setPage(ShareActivity.resultPage(this, (unnamed.ShareFormResult) extras.getSerializable("ApiFormShowList")));
        }

        // area H
        if (extras.getSerializable("UserInfo") instanceof unnamed.UserInfo) {
            cn.zhui.client3016606.view.WeShopUserInfoView page = new cn.zhui.client3016606.view.WeShopUserInfoView(this);
            page.bind(this, (unnamed.UserInfo) extras.getSerializable("UserInfo"), plus);
            setPage(page);
        } else if (extras.getSerializable("HomePage") instanceof unnamed.HomePageResult) {
            cn.zhui.client3016606.view.WeShopPersonalCenterView page = new cn.zhui.client3016606.view.WeShopPersonalCenterView(this);
            page.bindData(this, this.actionItem, (unnamed.HomePageResult) extras.getSerializable("HomePage"));
            setPage(page);
        } else if (extras.getSerializable("ShopHomeIndex") instanceof unnamed.ShopHomeIndex) {
            cn.zhui.client3016606.view.WeShopShopHomeView page = new cn.zhui.client3016606.view.WeShopShopHomeView(this);
            page.bind(this, this.actionItem, (unnamed.ShopHomeIndex) extras.getSerializable("ShopHomeIndex"));
            setPage(page);
        } else if (extras.getSerializable("Message") instanceof unnamed.MessageResult) {
            cn.zhui.client3016606.view.WeShopMessageHistroyListView page = new cn.zhui.client3016606.view.WeShopMessageHistroyListView(this);
            page.bind(this, (unnamed.MessageResult) extras.getSerializable("Message"), this.actionItem);
            setPage(page);
        } else if (extras.containsKey("ShopPage")) {
            setPage(unnamed.ShopPages.create(this, extras.getInt("ShopPage"), this.actionItem));
        }

        // area I
        if (extras.containsKey("ShopCartListInfo")) {
            cn.zhui.client3016606.view.WeShopCartView cart = new cn.zhui.client3016606.view.WeShopCartView(this);
            cart.setData(this, (unnamed.CartListResult) extras.getSerializable("ShopCartListInfo"));
            setPage(cart);
        } else if (extras.containsKey("CartInfo")) {
            cn.zhui.client3016606.view.WeShopOrderCartView checkout = new cn.zhui.client3016606.view.WeShopOrderCartView(this);
            checkout.setData(this, (unnamed.CartListResult) extras.getSerializable("CartInfo"));
            setPage(checkout);
        } else if (extras.containsKey("WsOrderInfo")) {
            cn.zhui.client3016606.view.WeShopOrderSubmitView order = new cn.zhui.client3016606.view.WeShopOrderSubmitView(this);
            order.setData(this, (unnamed.OrderConfirmResult) extras.getSerializable("WsOrderInfo"));
            setPage(order);
        } else if (extras.getSerializable("ReceiverInfo") instanceof unnamed.ReceiverInfoResult) {
            cn.zhui.client3016606.view.WeShopReceiverAddressMgtView addresses = new cn.zhui.client3016606.view.WeShopReceiverAddressMgtView(this);
            addresses.setReceiverInfo(this, (unnamed.ReceiverInfoResult) extras.getSerializable("ReceiverInfo"));
            setPage(addresses);
        } else if (extras.getSerializable("ReceiverInfo") instanceof unnamed.ReceiverInfo || (this.actionItem != null && this.actionItem.type == 211)) {
            cn.zhui.client3016606.view.WeShopReceiverAddressMgtView form = new cn.zhui.client3016606.view.WeShopReceiverAddressMgtView(this);
            form.setEditInfo(this, (unnamed.ReceiverInfo) extras.getSerializable("ReceiverInfo"));
            setPage(form);
        } else if (extras.containsKey("CityParent")) {
            cn.zhui.client3016606.view.WeShopSelectCityView cities = new cn.zhui.client3016606.view.WeShopSelectCityView(this);
            cities.setData(this, extras.getString("CityParent"), extras.getString("CityPath", ""));
            setPage(cities);
        } else if (extras.containsKey("buyok")) {
            cn.zhui.client3016606.view.WeShopFinishView finish = new cn.zhui.client3016606.view.WeShopFinishView(this);
            finish.setData(this, extras.getBoolean("buyok"), extras.getLong("toUID"));
            setPage(finish);
        } else if (extras.containsKey("Logistic")) {
            cn.zhui.client3016606.view.WeShopLogisticView logistic = new cn.zhui.client3016606.view.WeShopLogisticView(this);
            logistic.setData(this, extras.getString("Logistic"));
            setPage(logistic);
        } else if (extras.containsKey("OrderFilter")) {
            cn.zhui.client3016606.view.WeShopMyOrderView orders = new cn.zhui.client3016606.view.WeShopMyOrderView(this);
            orders.setData(this, extras.getString("OrderFilter"));
            setPage(orders);
        } else if (extras.containsKey("SellerMessages")) {
            android.widget.LinearLayout messages = new android.widget.LinearLayout(this);
            messages.setOrientation(android.widget.LinearLayout.VERTICAL);
            java.util.ArrayList items = ((unnamed.LoadResult) extras.getSerializable("SellerMessages")).items;
            for (int i = 0; i < items.size(); i++) {
                TextView line = new TextView(this);
                line.setText(((unnamed.ActionItem) items.get(i)).title);
                messages.addView(line);
            }
            setPage(messages);
        }
    }

    /** Adds a page's view to the content area, filling it. */
    public void setPage(View page) {
        page.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.contentLayout.addView(page);
    }

    public void updateTitle(String title, Object unused) {
        this.titleView.setText(title);
    }

    public void showLoading(boolean shown, String message) {
        this.loadingPanel.messageView.setText(message);
        this.loadingPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setActionTarget(ActionTarget target, String label) {
        this.actionTarget = target;
        TextView action = (TextView) findViewById(R.id.action);
        action.setText(label);
        action.setVisibility(target == null ? View.GONE : View.VISIBLE);
    }

    private void showTabs() {
        if (this.innerItem == null || this.innerItem.group == null || this.innerItem.group.items.size() < 2) {
            return;
        }
        this.tabScroll.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.innerItem.group.items.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(((ActionItem) this.innerItem.group.items.get(i)).title);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new TabClickListener(this, i));
            this.tabBar.addView(tab);
        }
        markTab(0);
    }

    private void markTab(int index) {
        for (int i = 0; i < this.tabBar.getChildCount(); i++) {
            this.tabBar.getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    /** Shows the group's item at index in the content area; with load, loads it anew. */
    public void selectTab(int index, boolean load) {
        if (this.innerItem == null || index == this.currentTab || index >= this.innerItem.group.items.size()) {
            return;
        }
        this.currentTab = index;
        markTab(index);
        View tab = this.tabBar.getChildAt(index);
        int distance = tab.getLeft() - this.tabScroll.getScrollX();
        if (distance != 0 && !this.scrolling) {
            new ProgressiveLoadTask(this).execute(new Integer[] {Integer.valueOf(Math.abs(distance)), Integer.valueOf(distance < 0 ? -20 : 20)});
        }
        if (load) {
            this.contentLayout.removeAllViews();
            ActionItem item = (ActionItem) this.innerItem.group.items.get(index);
            this.titleView.setText(item.title);
            ActionHandler.handle(this, item, "", this.contentLayout, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    public static void setScrolling(BaseActivity activity, boolean scrolling) {
        activity.scrolling = scrolling;
    }

    public static void scrollStep(BaseActivity activity, int step) {
        activity.tabScroll.scrollBy(step, 0);
    }

    public void hideControls() {
        this.toolbar.post(new HideViewRunnable(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && this.toolbar.getVisibility() != View.VISIBLE) {
            this.toolbar.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.touchCallback != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchCallback.onScreenTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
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
