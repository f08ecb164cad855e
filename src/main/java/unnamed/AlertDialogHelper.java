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

    // area F

    // area G
    private static String get(Context context, String path, String params) throws Exception {
        return HttpClient.request(context, ServerConfig.getBaseUrl(context, path + "." + ServerConfig.pageSuffix) + "?" + params
                + ServerConfig.getCommonParams(context), 0, true, false);
    }

    private static String enc(String value) {
        return java.net.URLEncoder.encode(value == null ? "" : value);
    }

    /** A commodity's detail, by its id (or the address it came from) and category. */
    public static CommodityDetailResult loadCommodityDetail(Context context, String url, String commodityId, String unused,
            String category, int page, int noOptimize, String navId, String refresh, int width,
            cn.zhui.client3016606.view.CommodityDetailPageView.Commodity commodity, boolean forceRefresh) throws Exception {
        return new CommodityDetailResult(get(context, "/content/commodity", "ID=" + enc(commodityId) + "&Url=" + enc(url)
                + "&Category=" + enc(category) + "&Page=" + page + "&Width=" + width));
    }

    /** A weibo-style page's HTML body and the first page of its lists. */
    public static WeiboHtmlResult loadHtml(Context context, int zid, int actionId, String url, String actionParam, int page,
            int noOptimize, String navId, String refresh, int width, ActionItem request, boolean forceRefresh) throws Exception {
        return new WeiboHtmlResult(get(context, "/content/weibo", "ZID=" + zid + "&ActionID=" + actionId + "&ID="
                + enc(actionParam) + "&Url=" + enc(url) + "&Page=" + page + "&Width=" + width));
    }

    /** A page of one of a weibo-style page's lists, by the list's id. */
    public static WeiboPageResult loadWeiboPage(Context context, String listId, int page, boolean forceRefresh) throws Exception {
        return new WeiboPageResult(get(context, "/content/weibolist", "ID=" + enc(listId) + "&Page=" + page));
    }

    public static PersonDetailResult loadPersonDetail(Context context, ActionItem item) throws Exception {
        return new PersonDetailResult(get(context, "/content/person", "ID=" + enc(item.sourceId)));
    }

    /** A random shake result of the page's kind (the request's service type; 0 for any). */
    public static MapListResult loadShakeData(Context context, ActionItem request, String unused, int page, int imageSize,
            boolean forceRefresh) throws Exception {
        return new MapListResult(get(context, "/content/shake", "Kind=" + request.serviceType + "&ID=" + enc(request.sourceId)
                + "&Size=" + imageSize));
    }

    /** The items of a map list, each with its place. */
    public static MapListResult loadMapList(Context context, ActionItem item) throws Exception {
        return new MapListResult(get(context, "/content/maplist", "ID=" + enc(item.sourceId)));
    }

    /** The card of a place on a map. */
    public static MapCardResult loadMapCard(Context context, MapLocation location) throws Exception {
        return new MapCardResult(get(context, "/content/mapcard", "ID=" + enc(location.id)));
    }

    public static WeShopDetailResult loadShopDetail(Context context, ActionItem item) throws Exception {
        return new WeShopDetailResult(get(context, "/content/shopdetail", "ID=" + enc(item.sourceId)));
    }


    // area H

    // area I
}
