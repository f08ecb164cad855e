/*
 * Turns an ActionItem into a screen. Every public entry funnels into open, which picks the mode
 * from whether a content area or a callback was given, sends pay items (action 10) to the in-app
 * browser ahead of everything, and then switches on type. Some types start an activity at once,
 * detail pages may be built inside the content area, and many hand the item to a task or helper
 * that loads data first. start applies the mode to activity launches, and showMessage is the
 * shared way to report a result that did not succeed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.ManageAccountActivity;
import cn.zhui.client3016606.MapCardActivity;
import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.PaylistActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.ShareActivity;
import cn.zhui.client3016606.UserInfoActivity;
import cn.zhui.client3016606.component.AlertDialogActivity;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.CListGMapView;
import cn.zhui.client3016606.view.CListView;
import cn.zhui.client3016606.view.DetailPageFactory;

/**
 * The one action dispatcher: opens the screen that an action's type names. A screen opens in its
 * own BaseActivity (mode 0), in one whose end refreshes the caller (mode 1, with a callback), or
 * inside a given content area (mode -1, the tabs of a BaseActivity).
 */
public final class ActionHandler {
    private ActionHandler() {
    }

    /**
     * Plain entry: no extra params, callback or content area, so the screen opens in its own
     * activity (mode 0).
     */
    public static void handle(Context context, ActionItem item, InnerItem innerItem) {
        open(context, item, "", null, innerItem, null, null);
    }

    /**
     * With a content area the mode is -1; the extra params reach only the module page and action
     * tasks (types 20 and 260).
     */
    public static void handle(Context context, ActionItem item, String plusParams, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        open(context, item, plusParams, null, null, container, layoutParams);
    }

    /**
     * The callback switches the mode to 1 when the context is a BaseActivity, even though an area
     * is given.
     */
    public static void handle(Context context, ActionItem item, ActionCallback callback, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        open(context, item, "", callback, null, container, layoutParams);
    }

    /** Opens what a link names. */
    public static void openLink(Context context, String url, InnerItem innerItem) {
        // Wraps the link as a type 1 item with the URL as its action param, so links take the same
        // path as server actions.
        ActionItem item = new ActionItem();
        item.type = 1;
        item.actionParam = url;
        handle(context, item, innerItem);
    }

    static void open(Context context, ActionItem item, String plusParams, ActionCallback callback, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // A null item opens nothing.
        if (item == null) {
            return;
        }
        // Null extra params become empty, so the tasks always get a string.
        if (plusParams == null) {
            plusParams = "";
        }
        // -1 builds the screen inside the container; 0 starts a new screen.
        int mode = container != null ? -1 : 0;
        // A callback is kept only where it can be stored, on a BaseActivity; there mode 1 wins
        // over -1, so a detail page asked into an area with a callback opens as its own screen for
        // a result instead.
        if (callback != null && context instanceof BaseActivity) {
            ((BaseActivity) context).actionCallback = callback;
            mode = 1;
        }
        // The action field is checked before type, so any item with action 10 goes to the in-app
        // browser whatever its type.
        if (item.action == 10) {
            // A web pay page, whose address the pay task puts in data: the in-app browser shows it.
            ActionItem page = new ActionItem();
            page.type = WebPageStarter.BROWSER;
            // The address comes from the item's data through ServerApi.getImageUrl, with 0 for
            // both size arguments.
            page.actionParam = ServerApi.getImageUrl(context, item.data, 0, 0);
            WebPageStarter.openPage(context, page, "InnerWeb", mode, innerItem, container, layoutParams);
            return;
        }
        switch (item.type) {
            // Each kind of screen follows, by the type that names it.
            // accounts
            case 3602:
            case 3603: {
                // 3602 the manage-account menu, 3603 the passport user info (free type numbers).
                Intent intent = new Intent(context, item.type == 3602
                        ? ManageAccountActivity.class : UserInfoActivity.class);
                intent.putExtra("isExtends", true);
                context.startActivity(intent);
                break;
            }

            // options
            case 3601: {
                // The options list (a free type number; in list mode it is also the home's last entry).
                Intent intent = new Intent(context, OptionListActivity.class);
                intent.putExtra("isExtends", true);
                // The options list always starts with mode 1, for a result when the context is an
                // activity, whatever the caller's mode.
                start(context, intent, 1);
                break;
            }

            // server lists, grids, galleries and forms
            case 4001:
                CListView.openPage(context, item, "ListPage", mode, innerItem, container, layoutParams);
                break;
            case 4002:
                CListView.openPage(context, item, "GridPage", mode, innerItem, container, layoutParams);
                break;
            case 4003:
                CListView.openPage(context, item, "GalleryPage", mode, innerItem, container, layoutParams);
                break;
            case 4004:
                new FavListLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
                break;
            case 4005:
                CListView.openPage(context, item, "FormPage", mode, innerItem, container, layoutParams);
                break;
            case 4006:
                AlertDialogActivity.open(context, item);
                break;
            case 4007:
                AlertDialogActivity.runServiceAction(context, item);
                break;

            // module pages
            case 20:
                // a module page (20: see stubs/server/data/e.json)
                new PageLoadTask(context, item, plusParams, mode, innerItem, container, layoutParams).execute(new Object[0]);
                break;

            // web pages and media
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

            // detail pages, shake, share and maps
            case 7001:
            case 7002:
            case 7003:
            case 7004:
            case 7005:
            case 7007: {
                // Detail, shake and map-list pages: in the given content area, or in their own screen.
                if (mode == -1 && context instanceof BaseActivity) {
                    // The page is created for the activity and added to the area; reload then goes
                    // to the activity's loadCallback, which a page such as WeiboDetailPageView
                    // sets to itself in its constructor, so the new page starts loading.
                    View page = DetailPageFactory.create((BaseActivity) context, item);
                    container.addView(page, layoutParams);
                    ((BaseActivity) context).loadCallback.reload();
                    break;
                }
                // Otherwise a BaseActivity starts with the item, its type under "DetailPage" and
                // the inner item; with mode -1 on a context that is no BaseActivity, start falls
                // back to a plain startActivity.
                Intent intent = new Intent(context, BaseActivity.class);
                intent.putExtra("ActionItem", item);
                intent.putExtra("DetailPage", item.type);
                intent.putExtra("InnerItem", innerItem);
                start(context, intent, mode);
                break;
            }
            case 7006:
            case 7008: {
                // The share screen, or the Google-style map list.
                Intent intent = new Intent(context, item.type == 7006
                        ? ShareActivity.class : CListGMapView.class);
                intent.putExtra("ActionItem", item);
                intent.putExtra("Title", item.title);
                start(context, intent, mode);
                break;
            }
            case 16: {
                // A place's map card: the item's source id names its card.
                Intent intent = new Intent(context, MapCardActivity.class);
                // The card is named by a MapLocation made from the item's source id and title.
                intent.putExtra("mapitem", new MapLocation(item.sourceId, item.title));
                start(context, intent, mode);
                break;
            }

            // the shop user's pages
            case 260:
                new ActionTask(context, item, plusParams, mode, innerItem, container, layoutParams).execute();
                break;
            case 10:
            case 200009:
                // A home page item with no params but a source id gets "hpUid=" plus the id
                // written into the item itself: source id "88" gives "hpUid=88", and later opens
                // of the same item keep it.
                if (item.actionParam.length() == 0 && item.sourceId.length() > 0) {
                    item.actionParam = "hpUid=" + item.sourceId;
                }
                new HomePageOpenTask(context, item, mode, innerItem, container, layoutParams).execute();
                break;
            case 263:
                new ShopHomeLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
                break;
            case 266:
                new MessageOpenTask(context, item, mode, innerItem, container, layoutParams).execute();
                break;
            case 261:
            case 264:
            case 265:
            case 267:
                ShopPages.open(context, item, mode, innerItem, container, layoutParams);
                break;

            // cart, orders, pay and logistics
            case 250:
                // With a source id the goods go into the cart and open returns; without one, the
                // cart submit task runs.
                if (item.sourceId.length() > 0) {
                    // A goods page's buy action: its goods (SourceID) go into the cart, which then opens.
                    ServerApi.addToCart(context, item, mode, innerItem, container, layoutParams);
                    return;
                }
                new WeShopCartSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
                // Returning here ends open just as break would, since nothing follows the switch.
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
                Intent intent = new Intent(context, item.type == 2504 ? PaylistActivity.class : BaseActivity.class);
                // The item and inner item travel as extras; PaylistActivity opens only for 2504,
                // and the rest open in a BaseActivity.
                intent.putExtra("ActionItem", item);
                intent.putExtra("InnerItem", innerItem);
                if (item.type == 2502) {
                    // The city picker starts from the parent "0".
                    intent.putExtra("CityParent", "0");
                } else if (item.type == 2504) {
                    // Keeps only the digits and puts "0" in front, so a param with no digits
                    // parses as 0: "tid=123" gives 123 and "" gives 0; a digit run too long for a
                    // long makes parseLong throw.
                    intent.putExtra("TID", Long.parseLong("0" + item.actionParam.replaceAll("[^0-9]", "")));
                } else if (item.type == 2505) {
                    intent.putExtra("Logistic", item.actionParam);
                } else if (item.type == 200003) {
                    // True when "buyok=1" appears anywhere in the param.
                    intent.putExtra("buyok", item.actionParam.indexOf("buyok=1") >= 0);
                    // Reads toUID only when "toUID=" is followed by digits; the greedy leading
                    // ".*" takes the last such match, so "a=1&toUID=42&b=2" gives 42.
                    if (item.actionParam.matches(".*toUID=[0-9]+.*")) {
                        intent.putExtra("toUID", Long.parseLong(item.actionParam.replaceAll(".*toUID=([0-9]+).*", "$1")));
                    }
                }
                // The address form (211) always opens for a result on an activity context; the
                // other types keep the caller's mode.
                start(context, intent, item.type == 211 ? 1 : mode);
                return;
            }

            default:
                // Unknown types show a toast and open nothing.
                Toast.makeText(context, R.string.nothing_to_do, Toast.LENGTH_SHORT).show();
        }
    }

    /** Starts a screen; with mode 1, for a result (60234) where the context is an activity. */
    private static void start(Context context, Intent intent, int mode) {
        // Mode 1 on a context that is no activity falls back to a plain start, so no result comes
        // back.
        if (mode == 1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }

    /** Shows the server's message for a result that did not succeed. */
    public static void showMessage(Activity activity, String message, LoadResult result) {
        // The title comes from the result when it has one, otherwise from the generic info string;
        // the message is passed in apart from the result.
        String title = result != null && result.title.length() > 0 ? result.title : activity.getString(R.string.info);
        BaseActivity host = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        // Without a BaseActivity host the OK button has no listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, host == null ? null : new NoOpDialogListener(host));
        if (host != null) {
            // The host screen's message also has a cancel button.
            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(host));
        }
        builder.show();
    }
}
