package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutRelative;

/**
 * The one action dispatcher: opens the screen that an action's type names. A screen opens in its
 * own BaseActivity (mode 0), in one whose end refreshes the caller (mode 1, with a callback), or
 * inside a given content area (mode -1, the tabs of a BaseActivity).
 */
public final class ActionHandler {
    private ActionHandler() {
    }

    public static void handle(Context context, ActionItem item, InnerItem innerItem) {
        open(context, item, "", null, innerItem, null, null);
    }

    public static void handle(Context context, ActionItem item, String plusParams, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        open(context, item, plusParams, null, null, container, layoutParams);
    }

    public static void handle(Context context, ActionItem item, ActionCallback callback, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        open(context, item, "", callback, null, container, layoutParams);
    }

    /** Opens what a link names. */
    public static void openLink(Context context, String url, InnerItem innerItem) {
        ActionItem item = new ActionItem();
        item.type = 1;
        item.actionParam = url;
        handle(context, item, innerItem);
    }

    static void open(Context context, ActionItem item, String plusParams, ActionCallback callback, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        if (item == null) {
            return;
        }
        if (plusParams == null) {
            plusParams = "";
        }
        int mode = container != null ? -1 : 0;
        if (callback != null && context instanceof BaseActivity) {
            ((BaseActivity) context).actionCallback = callback;
            mode = 1;
        }
        switch (item.type) {
            // Each area's screens follow, by the type that names them.
            // area B

            // area C

            // area D

            // area E

            // area F

            // area G

            // area H

            // area I
            case 250:
                new WeShopCartSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
                return;
            case 210:
                new ActionLaunchTask(context, item, mode, innerItem, container, layoutParams).execute();
                return;
            case 232:
                new FilterRequestTask(context, item, mode, innerItem, container, layoutParams).execute();
                return;
            case 240:
                new MessageListTask(context, item, mode, innerItem, container, layoutParams).execute();
                return;
            case 2503:
                new WeShopPayTask(context, item).execute();
                return;
            case 2506:
                new WeShopOrderSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
                return;
            case 211:
            case 2502:
            case 2504:
            case 2505:
            case 200003: {
                // Pages that load their own data: the address form, the city picker, the older pay
                // list, the logistics of an order and the order-finished screen.
                android.content.Intent intent = new android.content.Intent(context, item.type == 2504 ? cn.zhui.client3016606.PaylistActivity.class : BaseActivity.class);
                intent.putExtra("ActionItem", item);
                intent.putExtra("InnerItem", innerItem);
                if (item.type == 2502) {
                    intent.putExtra("CityParent", "0");
                } else if (item.type == 2504) {
                    intent.putExtra("TID", Long.parseLong("0" + item.actionParam.replaceAll("[^0-9]", "")));
                } else if (item.type == 2505) {
                    intent.putExtra("Logistic", item.actionParam);
                } else if (item.type == 200003) {
                    intent.putExtra("buyok", item.actionParam.indexOf("buyok=1") >= 0);
                    if (item.actionParam.matches(".*toUID=[0-9]+.*")) {
                        intent.putExtra("toUID", Long.parseLong(item.actionParam.replaceAll(".*toUID=([0-9]+).*", "$1")));
                    }
                }
                if (mode == 1 || item.type == 211) {
                    ((Activity) context).startActivityForResult(intent, 60234);
                } else {
                    context.startActivity(intent);
                }
                return;
            }

            default:
                Toast.makeText(context, R.string.noop, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the server's message for a result that did not succeed. */
    public static void showMessage(Activity activity, String message, LoadResult result) {
        String title = result != null && result.title.length() > 0 ? result.title : activity.getString(R.string.info);
        new AlertDialog.Builder(activity).setIcon(2130837662).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }
}
