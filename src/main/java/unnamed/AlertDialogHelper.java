package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logging, picture addresses and the loads that fetch a screen's data from the server.
 */
public final class AlertDialogHelper {
    private AlertDialogHelper() {
    }

    public static void log(String message) {
        Log.i("Zhui", message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    /** The full address of a picture, asking for the given size where one is given. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.length() == 0) {
            return "";
        }
        if (url.startsWith("/")) {
            url = ServerConfig.getBaseUrl(context, url);
        }
        if (width > 0 || height > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return url;
    }

    // The loads of each area follow.
    // area B

    // area C

    // area D

    // area E
    /** A module page: the page the target names; params are the action's parameters. */
    public static PageResult loadPage(Context context, String target, String params) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/client/ModulePage." + ServerConfig.pageSuffix + "?Target="
                + java.net.URLEncoder.encode(target, "UTF-8") + "&ActionParam=" + java.net.URLEncoder.encode(params, "UTF-8")
                + ServerConfig.getCommonParams(context));
        return new PageResult(HttpClient.request(context, url, 1, false, true));
    }

    // area F

    // area G

    // area H

    // area I
}
