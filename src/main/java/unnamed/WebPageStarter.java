/*
 * Turns actions into screens. openLink parses the action's parameter, copies the action into a new
 * item typed content (601) or browser (602), and passes it to openPage. openPage either adds the
 * matching view to the container or starts a BaseActivity flagged by an extra named after the
 * view. openScreen maps the types 603 to 608 to their activities. Every start goes through start,
 * which applies the mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.AlbumActivity;
import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.HtmlModeActivity;
import cn.zhui.client3016606.ImageViewDialogActivity;
import cn.zhui.client3016606.ImageViewerActivity;
import cn.zhui.client3016606.MediaPlayerActivity;
import cn.zhui.client3016606.PhoneGap;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.ContentShowView;
import cn.zhui.client3016606.view.InnerWebView;

/**
 * Starts the web pages and media screens ActionHandler names.
 */
final class WebPageStarter {
    /**
     * Type numbers for the pages started here. openLink assigns only CONTENT and BROWSER,
     * openScreen switches on the rest, and IMAGE_DIALOG is reached through the default branch.
     */
    static final int CONTENT = 601;
    static final int BROWSER = 602;
    static final int HTML_MODE = 603;
    static final int WEB_APP = 604;
    static final int IMAGE_VIEWER = 605;
    static final int MEDIA = 606;
    static final int ALBUM = 607;
    static final int IMAGE_DIALOG = 608;

    private WebPageStarter() {
    }

    /** A server load opens the content page, a web address the in-app browser. */
    static void openLink(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        UrlInfo link = ServerApi.parseUrl(context, item.actionParam);
        // When the parsed link is neither a load nor an original address, nothing opens.
        if (!link.isLoad && !link.isOrgUrl) {
            return;
        }
        ActionItem page = new ActionItem();
        page.type = link.isLoad ? CONTENT : BROWSER;
        page.title = item.title;
        page.actionParam = link.url;
        page.target = link.navId;
        page.mode = item.mode;
        page.state = item.state;
        // The extra chosen here also picks the view in openPage: "ContentShow" gives a
        // ContentShowView, and anything else gives an InnerWebView.
        openPage(context, page, link.isLoad ? "ContentShow" : "InnerWeb", mode, innerItem, container, layoutParams);
    }

    /** In the container, or on a BaseActivity of its own. */
    static void openPage(Context context, ActionItem item, String extra, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        // Only mode -1 embeds, and only when the context is a BaseActivity; otherwise even -1
        // falls through to starting an activity.
        if (mode == -1 && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            container.addView(extra.equals("ContentShow") ? new ContentShowView(activity, item) : new InnerWebView(activity, item), layoutParams);
            return;
        }
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        intent.putExtra(extra, true);
        start(context, intent, mode);
    }

    static void openScreen(Context context, ActionItem item, int mode) {
        Intent intent;
        switch (item.type) {
            case HTML_MODE:
                intent = new Intent(context, HtmlModeActivity.class);
                break;
            case WEB_APP:
                intent = new Intent(context, PhoneGap.class);
                if (item.actionParam.length() > 0) {
                    // The web app address goes through ServerApi.getImageUrl, and an empty
                    // parameter sends no url extra.
                    intent.putExtra("url", ServerApi.getImageUrl(context, item.actionParam, 0, 0));
                }
                break;
            case IMAGE_VIEWER:
                intent = new Intent(context, ImageViewerActivity.class);
                intent.putExtra("SourceID", item.sourceId);
                break;
            case MEDIA:
                intent = new Intent(context, MediaPlayerActivity.class);
                intent.putExtra("url", item.actionParam);
                break;
            case ALBUM:
                intent = new Intent(context, AlbumActivity.class);
                // Example: "a.jpg,b.jpg" becomes a two-element piclist, while an empty parameter
                // gives one empty string.
                intent.putExtra("piclist", item.actionParam.split(","));
                break;
            // Every other type, 608 included, opens the image dialog with both the source id and
            // the picture.
            default:
                intent = new Intent(context, ImageViewDialogActivity.class);
                intent.putExtra("SourceID", item.sourceId);
                intent.putExtra("Image", item.actionParam);
                break;
        }
        start(context, intent, mode);
    }

    private static void start(Context context, Intent intent, int mode) {
        // Only an Activity can start for a result. A context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, and mode 1 on such a context starts without a result.
        if (mode == 1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
