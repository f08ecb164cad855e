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
            case 1:
                WebPageStarter.openLink(context, item, mode, innerItem, container, layoutParams);
                break;
            case WebPageStarter.CONTENT:
                WebPageStarter.openPage(context, item, "ContentShow", mode, innerItem, container, layoutParams);
                break;
            case WebPageStarter.BROWSER:
                WebPageStarter.openPage(context, item, "InnerWeb", mode, innerItem, container, layoutParams);
                break;
            case WebPageStarter.HTML_MODE:
            case WebPageStarter.WEB_APP:
            case WebPageStarter.IMAGE_VIEWER:
            case WebPageStarter.MEDIA:
            case WebPageStarter.ALBUM:
            case WebPageStarter.IMAGE_DIALOG:
                WebPageStarter.openScreen(context, item, mode);
                break;

            // area G

            // area H

            // area I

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
