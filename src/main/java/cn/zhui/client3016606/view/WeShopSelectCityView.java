/*
 * Lists one level of cities under parentId and lets the user walk down level by level. setData
 * fetches the level on a background thread and hands it to show on the main looper. A row with
 * state 1 opens another instance for its children, with the path grown by its title. Any other row
 * finishes with 10000 and the joined path as "City".
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.LoadResult;
import unnamed.SelectCityResultListener;
import unnamed.ServerConfig;

/** Picks a city, province first; it goes back as "City" with 10000. */
public final class WeShopSelectCityView extends LinearLayout {
    private BaseActivity activity;

    public WeShopSelectCityView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * parentId is the level to list ("0" from the address form); path holds the names chosen so
     * far, empty at the top.
     */
    public void setData(final BaseActivity activity, final String parentId, final String path) {
        this.activity = activity;
        // Installed before the load starts, so it already handles results from deeper levels
        // opened from this screen.
        activity.resultListener = new SelectCityResultListener(this);
        new Thread(new Runnable() {
            public void run() {
                // Stays null when the request throws; show then reports view_data_error.
                LoadResult cities = null;
                try {
                    cities = ServerApi.loadActions(activity, ServerConfig.getBaseUrl(activity, "/weshop/order/WsCityList.")
                            + ServerConfig.pageSuffix + "?ParentID=" + parentId + ServerConfig.getCommonParams(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final LoadResult loaded = cities;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        show(loaded, path);
                    }
                });
            }
        }).start();
    }

    private void show(LoadResult cities, final String path) {
        // A failed or missing load shows a message dialog and adds no rows; a server failure uses
        // the server's own message.
        if (cities == null || !cities.success) {
            ActionHandler.showMessage(this.activity, cities == null ? this.activity.getString(R.string.view_data_error) : cities.message, cities);
            return;
        }
        for (int i = 0; i < cities.items.size(); i++) {
            final ActionItem city = (ActionItem) cities.items.get(i);
            TextView row = new TextView(this.activity);
            row.setText(city.title);
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // For example, path "A" and title "B" give "A B"; at the top level the title
                    // alone is used.
                    String name = path.length() > 0 ? path + " " + city.title : city.title;
                    // A state 1 row opens the next level with its sourceId as parent and the grown
                    // path, under request code 60234; any other state ends the pick here.
                    if (city.state == 1) {
                        Intent intent = new Intent(activity, BaseActivity.class);
                        intent.putExtra("CityParent", city.sourceId);
                        intent.putExtra("CityPath", name);
                        intent.putExtra("ActionItem", city);
                        activity.startActivityForResult(intent, 60234);
                    } else {
                        Intent data = new Intent();
                        data.putExtra("City", name);
                        activity.setResult(10000, data);
                        activity.finish();
                    }
                }
            });
            addView(row);
        }
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }
}
