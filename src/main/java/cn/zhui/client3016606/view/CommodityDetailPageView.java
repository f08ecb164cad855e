/*
 * A commodity detail page whose data arrives in stages. The constructor records which commodity to
 * load and sets the activity's load and resume callbacks to DetailPageSetupTask and
 * DetailPageRefreshTask. initViews inflates the layout once, shows a progress dialog and starts
 * DetailPageLoader on a new thread. The load ends either in setUI, which posts DetailPageUpdater
 * to the main thread, or in showLoadError, which offers the server's choices or shows its message.
 * Loaded parts such as the result, pictures, actions and recommends are kept in fields that other
 * code reads and writes through static accessors, and every view lookup goes through the inflated
 * root.
 */
package cn.zhui.client3016606.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.CommodityDetailChoiceListener;
import unnamed.CommodityDetailResult;
import unnamed.DetailPageData;
import unnamed.DetailPageLoader;
import unnamed.DetailPageRefreshTask;
import unnamed.DetailPageSetupTask;
import unnamed.DetailPageUpdater;
import unnamed.LoadResult;

/** A commodity's detail page; it loads itself once its screen is up. */
public final class CommodityDetailPageView extends FrameLayout {
    /** Which commodity to load: the address it came from, its id and its category. */
    public static final class Commodity implements Serializable {
        /**
         * Taken from the ActionItem's actionParam.
         */
        public String url;
        /**
         * Taken from the ActionItem's sourceId.
         */
        public String commodityId;
        /**
         * Taken from the ActionItem's target.
         */
        public String category;
    }

    private final BaseActivity activity;
    private final ActionItem item;
    /**
     * Created with the view and filled in the constructor. getCommodity hands out this same
     * object.
     */
    private final Commodity commodity = new Commodity();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DetailPageLoader loader;
    /**
     * Created in the first initViews; until then it is null, and showLoadError dismisses it, so
     * initViews must run first.
     */
    private ProgressDialog progressDialog;
    private boolean loading;
    private CommodityDetailResult detailResult;
    private String[] pictures;
    private ActionItem shopAction;
    private ActionItem buyAction;
    private ActionItem serviceAction;
    private ActionItem locationAction;
    /**
     * Starts empty rather than null; setRecommendList replaces the whole list.
     */
    private ArrayList recommends = new ArrayList();
    /**
     * Null until the first initViews. find and every view getter depend on it.
     */
    private View root;

    public CommodityDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.commodity.url = item.actionParam;
        this.commodity.commodityId = item.sourceId;
        this.commodity.category = item.target;
        this.loader = new DetailPageLoader(this);
        // Replaces the activity's earlier callbacks, so the activity now drives this page.
        activity.loadCallback = new DetailPageSetupTask(this);
        activity.resumeCallback = new DetailPageRefreshTask(this);
    }

    public static void initViews(CommodityDetailPageView view, BaseActivity activity) {
        // The layout and dialog are built only once. Every call still shows the dialog and starts
        // another loader thread, so each call is a full reload.
        if (view.root == null) {
            // inflate attaches the layout to this view and returns this view, so root is the page
            // itself.
            view.root = inflate(activity, R.layout.commodity_detail, view);
            view.progressDialog = new ProgressDialog(activity);
            view.progressDialog.setMessage(activity.getString(R.string.cart_wait));
        }
        view.progressDialog.show();
        new Thread(view.loader).start();
    }

    public void setUI(BaseActivity activity, DetailPageData data) {
        // Clears loading on the calling thread and posts the view updates to the main thread,
        // where views may be changed.
        this.loading = false;
        this.handler.post(new DetailPageUpdater(this, data, activity));
    }

    /** A failed load: the server's choices to go on with, or its message. */
    public void showLoadError(BaseActivity activity, LoadResult result) {
        // Dismisses the dialog and builds an AlertDialog directly, so callers must be on the main
        // thread.
        this.loading = false;
        this.progressDialog.dismiss();
        // With choices, a list dialog shows them under the server's title, or under the info
        // string when that title is empty. Without choices, only the server's message is shown.
        if (result.items.size() > 0) {
            CharSequence[] labels = choiceLabels(activity, result);
            new AlertDialog.Builder(activity).setTitle(result.title.length() > 0 ? result.title : activity.getString(R.string.info))
                    .setItems(labels, new CommodityDetailChoiceListener(this, result, activity, labels)).show();
        } else {
            ActionHandler.showMessage(activity, result.message, result);
        }
    }

    /** The titles of the server's choices, plus reload unless it has more. */
    static CharSequence[] choiceLabels(BaseActivity activity, LoadResult result) {
        // With 3 items and hasMore false there are 4 labels, the last being reload; with hasMore
        // true there are 3. Label i is always the title of items[i].
        int rows = result.items.size() + (result.hasMore ? 0 : 1);
        CharSequence[] labels = new CharSequence[rows];
        for (int i = 0; i < result.items.size(); i++) {
            labels[i] = ((ActionItem) result.items.get(i)).title;
        }
        if (!result.hasMore) {
            labels[rows - 1] = activity.getString(R.string.g_reload);
        }
        return labels;
    }

    /** The title the screen shows: the loaded one, else the entry's. */
    public static String getTitle(CommodityDetailPageView view) {
        // An empty loaded title counts as none, so the entry's own title shows until a real one
        // arrives.
        if (view.detailResult != null && view.detailResult.title.length() > 0) {
            return view.detailResult.title;
        }
        return view.item.title;
    }

    public static BaseActivity getActivity(CommodityDetailPageView view) {
        return view.activity;
    }

    public static Runnable getLoadRunnable(CommodityDetailPageView view) {
        return view.loader;
    }

    public static ProgressDialog getProgressDialog(CommodityDetailPageView view) {
        return view.progressDialog;
    }

    public static Handler getHandler(CommodityDetailPageView view) {
        return view.handler;
    }

    public static boolean isLoading(CommodityDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(CommodityDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static Commodity getCommodity(CommodityDetailPageView view) {
        return view.commodity;
    }

    public static CommodityDetailResult getDetailResult(CommodityDetailPageView view) {
        return view.detailResult;
    }

    public static void setDetailResult(CommodityDetailPageView view, CommodityDetailResult result) {
        view.detailResult = result;
    }

    public static ActionItem getActionItem(CommodityDetailPageView view) {
        return view.item;
    }

    public static ArrayList getRecommendList(CommodityDetailPageView view) {
        return view.recommends;
    }

    public static void setRecommendList(CommodityDetailPageView view, ArrayList recommends) {
        view.recommends = recommends;
    }

    public static String[] getPictures(CommodityDetailPageView view) {
        return view.pictures;
    }

    public static void setPictures(CommodityDetailPageView view, String[] pictures) {
        view.pictures = pictures;
    }

    public static ActionItem getShopAction(CommodityDetailPageView view) {
        return view.shopAction;
    }

    public static void setShopAction(CommodityDetailPageView view, ActionItem action) {
        view.shopAction = action;
    }

    public static ActionItem getBuyAction(CommodityDetailPageView view) {
        return view.buyAction;
    }

    public static void setBuyAction(CommodityDetailPageView view, ActionItem action) {
        view.buyAction = action;
    }

    public static ActionItem getServiceAction(CommodityDetailPageView view) {
        return view.serviceAction;
    }

    public static void setServiceAction(CommodityDetailPageView view, ActionItem action) {
        view.serviceAction = action;
    }

    public static ActionItem getLocationAction(CommodityDetailPageView view) {
        return view.locationAction;
    }

    public static void setLocationAction(CommodityDetailPageView view, ActionItem action) {
        view.locationAction = action;
    }

    private static View find(CommodityDetailPageView view, int id) {
        // Looks the view up again on every call. An id missing from the layout gives null, and the
        // getters below cast the result to the expected type.
        return view.root.findViewById(id);
    }

    public static ImageView getPictureView(CommodityDetailPageView view) {
        return (ImageView) find(view, R.id.cd_picture);
    }

    public static TextView getSummaryText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_summary);
    }

    public static TextView getNameText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_name);
    }

    public static TextView getPriceText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_price);
    }

    public static TextView getOriginalPriceText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_original_price);
    }

    public static TextView getNoteText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_note);
    }

    public static TextView getExtraText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_extra);
    }

    public static TextView getRemarkText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_remark);
    }

    public static View getBuyButton(CommodityDetailPageView view) {
        return find(view, R.id.cd_buy);
    }

    public static TextView getBuyButtonText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_buy_text);
    }

    public static View getShopLayout(CommodityDetailPageView view) {
        return find(view, R.id.cd_shop);
    }

    public static TextView getShopNameText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_shop_name);
    }

    public static TextView getShopInfoText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_shop_info);
    }

    public static TextView getShopDetailText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_shop_detail);
    }

    public static View getServiceButton(CommodityDetailPageView view) {
        return find(view, R.id.cd_service);
    }

    public static TextView getServiceButtonText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_service_text);
    }

    public static View getLocationLayout(CommodityDetailPageView view) {
        return find(view, R.id.cd_location);
    }

    public static ImageView getLocationImage(CommodityDetailPageView view) {
        return (ImageView) find(view, R.id.cd_location_image);
    }

    public static TextView getLocationText(CommodityDetailPageView view) {
        return (TextView) find(view, R.id.cd_location_text);
    }

    public static ImageView getLocationIcon(CommodityDetailPageView view) {
        return (ImageView) find(view, R.id.cd_location_icon);
    }

    public static View getLocationClickView(CommodityDetailPageView view) {
        return find(view, R.id.cd_location_click);
    }

    public static View getRecommendLayout(CommodityDetailPageView view) {
        return find(view, R.id.cd_recommend);
    }

    public static ListView getRecommendListView(CommodityDetailPageView view) {
        return (ListView) find(view, R.id.cd_recommend_list);
    }

    public static ImageView getShareButton(CommodityDetailPageView view) {
        return (ImageView) find(view, R.id.cd_share);
    }
}
