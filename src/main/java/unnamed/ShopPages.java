/*
 * Routes shop page actions either into a container on the current screen or to a new BaseActivity,
 * and builds the page view for each type. open first stores the login's homepage ids in
 * MyApplication. It then chooses by mode: a negative mode embeds the view from create, 1 starts
 * the activity for a result, and any other mode starts it plainly. create picks the view by type
 * number and binds it to the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.WeShopEvaluationView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;
import cn.zhui.client3016606.view.WeShopLoginView;
import cn.zhui.client3016606.view.WeShopMessageLastListView;

/**
 * Opens the shop pages that load their own data: 261 phone login (its SourceID names the two
 * shortcut homepages, "primary|secondary"), 264 friends' feed, 265 recent messages, 267 review.
 */
public final class ShopPages {
    private ShopPages() {
    }

    static void open(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // Example: SourceID "a|b" gives primary "a" and secondary "b". "a" becomes "a|", and split
        // drops the trailing empty piece, so secondary is "". An empty SourceID keeps the earlier
        // values.
        if (item.type == 261 && item.sourceId.length() > 0) {
            String[] pages = (item.sourceId + "|").split("\\|");
            MyApplication.primaryPageSourceId = pages[0];
            MyApplication.secondaryPageSourceId = pages.length > 1 ? pages[1] : "";
        }
        if (mode < 0) {
            // This cast needs context to be a BaseActivity, and container and layoutParams are
            // used only in this branch.
            View page = create((BaseActivity) context, item.type, item);
            page.setLayoutParams(layoutParams);
            container.addView(page);
            return;
        }
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ShopPage", item.type);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        // Mode 1 starts for a result with request code 60234 and needs context to be an Activity.
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }

    /** The page of the type, bound to the activity. */
    public static View create(BaseActivity activity, int type, ActionItem item) {
        if (type == 261) {
            WeShopLoginView view = new WeShopLoginView(activity);
            view.bind(activity);
            return view;
        } else if (type == 264) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(activity);
            view.bind(activity);
            return view;
        } else if (type == 265) {
            WeShopMessageLastListView view = new WeShopMessageLastListView(activity);
            view.bind(activity);
            return view;
        }
        // Any type other than 261, 264 or 265 falls through to the review view, which is the only
        // view given the action item.
        WeShopEvaluationView view = new WeShopEvaluationView(activity);
        view.bind(activity, item);
        return view;
    }
}
