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

    // area F

    // area G

    // area H

    // area I
    public static ReceiverInfoResult loadReceiverInfo(Context context) throws Exception {
        return new ReceiverInfoResult(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsReceiverList.") + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static CartListResult getShopCart(Context context) throws Exception {
        return new CartListResult(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsShopCartList.") + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static LogisticResponse queryLogistic(Context context, String query) throws Exception {
        return new LogisticResponse(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsOrderLogistic.") + ServerConfig.pageSuffix + "?" + query + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** A list answer: its status, and the actions it lists under "Items". */
    public static LoadResult loadActions(Context context, String url) throws Exception {
        org.json.JSONObject answer = HttpClient.requestNode(context, url, 0, true, false);
        LoadResult result = LoadResult.of(answer);
        result.items = new LoadResult(answer).items;
        return result;
    }

    public static void show(Context context, String title, String message, int icon) {
        new android.app.AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.zhui.client3016606.R.string.ok, null).show();
    }

    public static android.app.ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
        return android.app.ProgressDialog.show(context, title, message, true, cancelable);
    }
}
