/*
 * Loads an order's couriers off the main thread and shows them as a row of tabs above an
 * elapsed-time line and an entry list. setData builds the widgets, shows a loading dialog and
 * starts a thread that fetches the courier list. The result is posted back to the main thread: an
 * empty or failed result dismisses the dialog and shows a message, and otherwise the first courier
 * is opened by calling a LogisticItemClickListener directly. Tabs built by showCompanyTabs open a
 * courier through the same listener class.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.DismissDialogClickListener;
import unnamed.ServerApi;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticItemClickListener;
import unnamed.ServerConfig;

/** The logistics of an order: a tab per courier and its dated entries. */
public final class WeShopLogisticView extends LinearLayout {
    private BaseActivity activity;
    private LoadingDialog progressDialog;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must be used by only one thread
     * at a time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The last year, month and day, read and written only through the static accessors; each is
     * zero until set.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;
    private LogisticAdapter adapter;
    private TextView elapsedTimeText;
    private LinearLayout companyTabLayout;

    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(final BaseActivity activity, final String orderParam) {
        this.activity = activity;
        this.progressDialog = LoadingDialog.create(activity);
        this.companyTabLayout = new LinearLayout(activity);
        addView(this.companyTabLayout);
        this.elapsedTimeText = new TextView(activity);
        this.elapsedTimeText.setId(R.id.logistic_elapsed);
        addView(this.elapsedTimeText);
        ListView list = new ListView(activity);
        list.setId(R.id.logistic_list);
        this.adapter = new LogisticAdapter(this, activity, new ArrayList());
        list.setAdapter(this.adapter);
        // -1 is MATCH_PARENT in both directions, so the list takes the rest of the screen below
        // the tabs and the time line.
        addView(list, new LinearLayout.LayoutParams(-1, -1));
        this.progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                LoadResult companies = null;
                try {
                    // The URL is the base URL for the companies path, then the page suffix, then
                    // '?', then orderParam, then the common parameters; orderParam is inserted as
                    // given, so the caller must pass it already in query form.
                    companies = ServerApi.loadActions(activity, ServerConfig.getBaseUrl(activity, "/weshop/order/WsOrderLogisticCompanies.")
                            + ServerConfig.pageSuffix + "?" + orderParam + ServerConfig.getCommonParams(activity));
                } catch (Exception e) {
                    // Any failure leaves companies null, which the main-thread step reports as a
                    // data error.
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can capture it.
                final LoadResult loaded = companies;
                handler.post(new Runnable() {
                    public void run() {
                        // A null result shows view_data_error. A failed or empty result shows its
                        // own message when that message is non-empty, and logistic_none otherwise.
                        if (loaded == null || !loaded.success || loaded.items.size() == 0) {
                            progressDialog.dismiss();
                            showMessage(WeShopLogisticView.this, activity, loaded == null ? activity.getString(R.string.view_data_error) : loaded.message.length() > 0 ? loaded.message : activity.getString(R.string.logistic_none));
                            return;
                        }
                        // Calls onClick with a null view on the first courier, so its entries load
                        // without a tap; the progress dialog is not dismissed on this path.
                        new LogisticItemClickListener(WeShopLogisticView.this, loaded.items, (ActionItem) loaded.items.get(0)).onClick(null);
                    }
                });
            }
        }).start();
    }

    /**
     * Removes and rebuilds every tab on each call, highlighting whichever companies have selected
     * set. Each tab gets its own listener holding the full list and its own company.
     */
    public void showCompanyTabs(List companies, ViewGroup tabs) {
        tabs.removeAllViews();
        for (int i = 0; i < companies.size(); i++) {
            ActionItem company = (ActionItem) companies.get(i);
            TextView tab = new TextView(this.activity);
            tab.setText(company.title);
            tab.setPadding(12, 6, 12, 6);
            tab.setTextColor(company.selected ? Color.WHITE : Color.parseColor("#444649"));
            tab.setBackgroundColor(company.selected ? Color.parseColor("#2E7D32") : Color.TRANSPARENT);
            tab.setOnClickListener(new LogisticItemClickListener(this, companies, company));
            tabs.addView(tab);
        }
    }

    public static void showMessage(WeShopLogisticView view, Activity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.info_icon).setTitle(R.string.info).setMessage(message)
                .setPositiveButton(R.string.ok, new DismissDialogClickListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static LoadingDialog getProgressDialog(WeShopLogisticView view) {
        return view.progressDialog;
    }

    public static Handler getHandler(WeShopLogisticView view) {
        return view.handler;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
        return view.dateFormat;
    }

    public static int getLastYear(WeShopLogisticView view) {
        return view.lastYear;
    }

    public static void setLastYear(WeShopLogisticView view, int year) {
        view.lastYear = year;
    }

    public static int getLastMonth(WeShopLogisticView view) {
        return view.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView view, int month) {
        view.lastMonth = month;
    }

    public static int getLastDay(WeShopLogisticView view) {
        return view.lastDay;
    }

    public static void setLastDay(WeShopLogisticView view, int day) {
        view.lastDay = day;
    }

    public static LogisticAdapter getAdapter(WeShopLogisticView view) {
        return view.adapter;
    }

    public static TextView getElapsedTimeText(WeShopLogisticView view) {
        return view.elapsedTimeText;
    }

    public static LinearLayout getCompanyTabLayout(WeShopLogisticView view) {
        return view.companyTabLayout;
    }
}
