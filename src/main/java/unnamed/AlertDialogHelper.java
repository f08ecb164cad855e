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
    /** A page of a server list (or of favourites), for the category and row the request holds. */
    public static ListInfo loadListInfo(Context context, ListPresenter request, int page, int size) throws Exception {
        String url = ServerConfig.getBaseUrl(context, request.path + "." + ServerConfig.pageSuffix) + "?" + request.param
                + "&CurrentPage=" + page + "&PageSize=" + size + "&ItemID=" + java.net.URLEncoder.encode(request.itemId, "UTF-8")
                + "&Category=" + java.net.URLEncoder.encode(request.category, "UTF-8") + ServerConfig.getCommonParams(context);
        return new ListInfo(HttpClient.request(context, url, 0, true, false));
    }

    /** A page of a gallery; size 0 leaves the page size to the server. */
    public static GalleryData loadList(Context context, String source, String keyword, int page, int size, String params) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/client/Gallery." + ServerConfig.pageSuffix) + "?" + source + "&Keyword="
                + java.net.URLEncoder.encode(keyword, "UTF-8") + "&CurrentPage=" + page + (size > 0 ? "&PageSize=" + size : "")
                + params + ServerConfig.getCommonParams(context);
        return new GalleryData(HttpClient.request(context, url, 0, true, false));
    }

    /** A grid's cells, as the list's menu. */
    public static ListInfo loadGrid(Context context, String param) throws Exception {
        return new ListInfo(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/client/Grid." + ServerConfig.pageSuffix)
                + "?" + param + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** A form's fields and where it is sent. */
    public static org.json.JSONObject loadForm(Context context, String param) throws Exception {
        return HttpClient.requestNode(context, ServerConfig.getBaseUrl(context, "/client/Form." + ServerConfig.pageSuffix)
                + "?" + param + ServerConfig.getCommonParams(context), 0, true, false);
    }

    /** Runs a row's server action (its ActionParam is the address) and reads the answer. */
    public static ClickTarget runRowAction(Context context, ActionItem action) throws Exception {
        String url = action.actionParam.startsWith("http") ? action.actionParam : ServerConfig.getBaseUrl(context, action.actionParam);
        return new ClickTarget(HttpClient.request(context, url + ServerConfig.getCommonParams(context), 0, true, false));
    }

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
    /** The logged-in shop user's profile page. */
    public static UserInfo loadUserInfo(Context context) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/user/WsUserInfo." + ServerConfig.pageSuffix) + "?a=1" + ServerConfig.getCommonParams(context);
        return new UserInfo(HttpClient.request(context, url, 0, true, false));
    }

    /** The account's own profile details (title = name, message = the details). */
    public static LoadResult loadUserProfile(Context context) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/user/WsUserProfile." + ServerConfig.pageSuffix) + "?a=1" + ServerConfig.getCommonParams(context);
        return LoadResult.of(HttpClient.requestNode(context, url, 0, true, false));
    }

    /** A page of a homepage; the query names the owner (hpUid) and the tab (kid=2 = goods). */
    public static HomePageResult loadHomePage(Context context, String query, int page, int size) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/user/WsHomePage." + ServerConfig.pageSuffix) + "?" + query + "&Page=" + page + "&PageSize=" + size + ServerConfig.getCommonParams(context);
        return new HomePageResult(HttpClient.request(context, url, 0, true, false));
    }

    public static DynamicPage getFriendDynamics(Context context, int page, int size) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/friend/WsFriendDynamic." + ServerConfig.pageSuffix) + "?Page=" + page + "&PageSize=" + size + ServerConfig.getCommonParams(context);
        return new DynamicPage(HttpClient.request(context, url, 0, true, false));
    }

    /** Recent messages (empty query) or the conversation the query names (peer=...). */
    public static MessageResult fetchMessage(Context context, String query, int size, int page) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/message/WsMessageList." + ServerConfig.pageSuffix) + "?" + query + "&Page=" + page + "&PageSize=" + size + ServerConfig.getCommonParams(context);
        return new MessageResult(HttpClient.request(context, url, 0, true, false));
    }

    /** Sends a review: its text and the uploaded pictures' ids (comma separated). */
    public static LoadResult submitEvaluation(Context context, String query, String text, String fileIds) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/order/WsEvaluationSubmit." + ServerConfig.pageSuffix) + "?" + query + "&Text=" + java.net.URLEncoder.encode(text, "UTF-8") + "&Pics=" + java.net.URLEncoder.encode(fileIds, "UTF-8") + ServerConfig.getCommonParams(context);
        return LoadResult.of(HttpClient.requestNode(context, url, 0, true, false));
    }

    public static String loadAvatar(Context context, String url, int size) {
        return getImageUrl(context, url, size, size);
    }

    // area I
}
