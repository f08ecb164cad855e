/*
 * Holds static helpers for logging, picture addresses and every server request the screens make.
 * Most loads build an address from ServerConfig.getBaseUrl, a path, "." and pageSuffix, the
 * request's own query, and ServerConfig.getCommonParams. They pass it to HttpClient.request or
 * requestNode and hand the text or JSON to a result class to parse. Calls differ in the flags they
 * pass to HttpClient: content, action-group, start-ad, HTML-mode, image-source and module-page
 * loads pass 1, and the rest pass 0. Nothing is stored between calls apart from what ServerConfig
 * holds.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logging, picture addresses and the loads that fetch a screen's data from the server.
 */
public final class ServerApi {
    /**
     * Only static members; no instance is ever made.
     */
    private ServerApi() {
    }

    /**
     * Logs at info level under the fixed tag "App".
     */
    public static void log(String message) {
        Log.i("App", message);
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
        // A null or empty address gives "" at once, so callers can pass missing picture fields
        // unchecked.
        if (url == null || url.length() == 0) {
            return "";
        }
        // Only server-relative paths get the base address; absolute addresses pass through
        // unchanged.
        if (url.startsWith("/")) {
            url = ServerConfig.getBaseUrl(context, url);
        }
        // With "/img/a.jpg", width 100 and height 0 the result is base + "/img/a.jpg?w=100&h=0".
        // If a "?" is already present, "&" is used instead. Both sizes at 0 or below add nothing,
        // and a zero side is still sent as 0 when the other is positive.
        if (width > 0 || height > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return url;
    }

    // The loads of each kind of screen follow.
    // server lists, grids, galleries and forms
    /** A page of a server list (or of favourites), for the category and row the request holds. */
    public static ListInfo loadListInfo(Context context, ListRequest request, int page, int size) throws Exception {
        // request.param is inserted as it stands, so it must already be encoded. itemId and
        // category are encoded as UTF-8, and a null in either throws from the encoder. Page and
        // size are sent exactly as given.
        String url = ServerConfig.getBaseUrl(context, request.path + "." + ServerConfig.pageSuffix) + "?" + request.param
                + "&CurrentPage=" + page + "&PageSize=" + size + "&ItemID=" + java.net.URLEncoder.encode(request.itemId, "UTF-8")
                + "&Category=" + java.net.URLEncoder.encode(request.category, "UTF-8") + ServerConfig.getCommonParams(context);
        return new ListInfo(HttpClient.request(context, url, 0, true, false));
    }

    /** A page of a gallery; size 0 leaves the page size to the server. */
    public static GalleryData loadList(Context context, String source, String keyword, int page, int size, String params) throws Exception {
        // Source "ID=5", keyword "a b", page 2 and size 0 give "?ID=5&Keyword=a+b&CurrentPage=2"
        // followed by params. params is appended raw, so it must begin with "&" or be empty.
        String url = ServerConfig.getBaseUrl(context, "/client/Gallery." + ServerConfig.pageSuffix) + "?" + source + "&Keyword="
                + java.net.URLEncoder.encode(keyword, "UTF-8") + "&CurrentPage=" + page + (size > 0 ? "&PageSize=" + size : "")
                + params + ServerConfig.getCommonParams(context);
        return new GalleryData(HttpClient.request(context, url, 0, true, false));
    }

    /** A grid's cells, as the list's menu. */
    public static ListInfo loadGrid(Context context, String param) throws Exception {
        // Parses the grid answer with the list parser, so the cells come back as list items.
        return new ListInfo(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/client/Grid." + ServerConfig.pageSuffix)
                + "?" + param + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** A form's fields and where it is sent. */
    public static org.json.JSONObject loadForm(Context context, String param) throws Exception {
        // Returns the raw JSON node; the caller builds the form from it.
        return HttpClient.requestNode(context, ServerConfig.getBaseUrl(context, "/client/Form." + ServerConfig.pageSuffix)
                + "?" + param + ServerConfig.getCommonParams(context), 0, true, false);
    }

    /** Runs a row's server action (its ActionParam is the address) and reads the answer. */
    public static RowActionResult runRowAction(Context context, ActionItem action) throws Exception {
        // Only an address starting with lower-case "http" is used as it is; anything else is
        // joined to the base address. The common parameters are appended with "&", so actionParam
        // is expected to hold its own "?".
        String url = action.actionParam.startsWith("http") ? action.actionParam : ServerConfig.getBaseUrl(context, action.actionParam);
        return new RowActionResult(HttpClient.request(context, url + ServerConfig.getCommonParams(context), 0, true, false));
    }

    // module pages
    /** A module page: the page the target names; params are the action's parameters. */
    public static PageResult loadPage(Context context, String target, String params) throws Exception {
        // The whole path and query go through getBaseUrl as the path, which only concatenates, so
        // the result equals appending them afterwards. Target and params are encoded as UTF-8.
        String url = ServerConfig.getBaseUrl(context, "/client/ModulePage." + ServerConfig.pageSuffix + "?Target="
                + java.net.URLEncoder.encode(target, "UTF-8") + "&ActionParam=" + java.net.URLEncoder.encode(params, "UTF-8")
                + ServerConfig.getCommonParams(context));
        return new PageResult(HttpClient.request(context, url, 1, false, true));
    }

    // web pages and media
    /** One page of an article (or of an address the server reads for the content page). */
    public static ContentShowInfo loadContentInfo(Context context, int zid, int actionId, String url, String actionParam, int page,
            int noOptimize, String navId, String refresh, int screenWidth, ActionItem info, boolean forceRefresh) throws Exception {
        // The display settings come from the "htmlshow" preferences. ShowImg defaults to 1, and
        // NightMode is sent as 1 or 0 and defaults to 0.
        android.content.SharedPreferences prefs = context.getSharedPreferences("htmlshow", 0);
        // Null url, actionParam and navId are sent as "". refresh is inserted raw.
        String address = ServerConfig.getBaseUrl(context, "/client/ContentShow." + ServerConfig.pageSuffix) + "?ZID=" + zid
                + "&ActionID=" + actionId + "&Url=" + java.net.URLEncoder.encode(url == null ? "" : url, "UTF-8")
                + "&ActionParam=" + java.net.URLEncoder.encode(actionParam == null ? "" : actionParam, "UTF-8") + "&Page=" + page
                + "&NoOptimize=" + noOptimize + "&NavID=" + java.net.URLEncoder.encode(navId == null ? "" : navId, "UTF-8")
                + "&Refresh=" + refresh + "&Width=" + screenWidth + "&ShowImg=" + prefs.getInt("ShowImg", 1)
                + "&NightMode=" + (prefs.getBoolean("NightMode", false) ? 1 : 0) + ServerConfig.getCommonParams(context);
        // forceRefresh selects flag 0 and any other call selects 1; this is the only load here
        // whose flag depends on a caller.
        return new ContentShowInfo(HttpClient.request(context, address, forceRefresh ? 0 : 1, false, false));
    }

    /**
     * What a link names: "action:N", "actiongroup:N" ("actionitems:N" also runs the group), a server
     * "Jump.aspx?Url=..&NavID=.." load into the content page, or an outside web address.
     */
    public static UrlInfo parseUrl(Context context, String url) {
        // A null address returns a fresh UrlInfo that nothing has filled in.
        UrlInfo info = new UrlInfo();
        if (url == null) {
            return info;
        }
        // The prefix tests use the lower-case copy, so "Action:3" also matches. The substrings and
        // addresses are taken from the original text.
        String lower = url.toLowerCase();
        if (lower.startsWith("action:")) {
            info.type = UrlType.ACTION;
            // The 7 skips "action:". "action: 12" gives index "12", and "action:x" gives "0".
            info.index = number(url.substring(7));
        } else if (lower.startsWith("actiongroup:") || lower.startsWith("actionitems:")) {
            info.type = UrlType.ACTIONGROUP;
            info.index = number(url.substring(url.indexOf(':') + 1));
            if (lower.startsWith("actionitems:")) {
                // Besides classifying the link, "actionitems:" starts an ActionGroupTask for that
                // index, so calling parseUrl has a side effect in this case.
                new ActionGroupTask(context).execute(new String[] {info.index});
            }
        } else if (url.indexOf("Jump.aspx?") >= 0 && url.startsWith(ServerConfig.getBaseUrl(context, ""))) {
            info.type = UrlType.LOAD;
            info.isLoad = true;
            android.net.Uri uri = android.net.Uri.parse(url);
            // A missing Url or NavID parameter is stored as "", not null.
            info.url = uri.getQueryParameter("Url") == null ? "" : uri.getQueryParameter("Url");
            info.navId = uri.getQueryParameter("NavID") == null ? "" : uri.getQueryParameter("NavID");
        } else if (lower.startsWith("http://") || lower.startsWith("https://")) {
            info.type = UrlType.ORGURL;
            info.isOrgUrl = true;
            info.url = url;
        }
        return info;
    }

    /**
     * Normalises an index: " 007 " becomes "7". Text that is not a number, and a value too large
     * for int, both give "0".
     */
    private static String number(String text) {
        try {
            return Integer.toString(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** The actions of a server action group. */
    public static LoadResult loadActionGroup(Context context, String id) throws Exception {
        // A null id throws from the encoder.
        return LoadResult.of(HttpClient.requestNode(context, ServerConfig.getBaseUrl(context, "/client/ActionItems." + ServerConfig.pageSuffix)
                + "?ID=" + java.net.URLEncoder.encode(id, "UTF-8") + ServerConfig.getCommonParams(context), 1, false, false));
    }

    /** The start picture of the web shells. */
    public static StartAdInfo loadStartAd(Context context) throws Exception {
        // getCommonParams starts with "&", and substring(1) drops it so the query reads
        // "?LoginStr=..". The picture address is then made absolute with no size.
        StartAdInfo info = new StartAdInfo(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/client/StartAd." + ServerConfig.pageSuffix)
                + "?" + ServerConfig.getCommonParams(context).substring(1), 1, false, false));
        info.url = getImageUrl(context, info.url, 0, 0);
        return info;
    }

    /** The HTML-mode shell's page. */
    public static HtmlPageConfig loadHtmlPageConfig(Context context) throws Exception {
        HtmlPageConfig config = new HtmlPageConfig(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/client/HtmlMode." + ServerConfig.pageSuffix)
                + "?" + ServerConfig.getCommonParams(context).substring(1), 1, false, false));
        // A relative start page is made absolute against the server; other values are kept as they
        // are.
        if (config.startUrl.startsWith("/")) {
            config.startUrl = ServerConfig.getBaseUrl(context, config.startUrl);
        }
        return config;
    }

    /** The picture (an address of a page showing it) of an image source. */
    public static String loadImageSource(Context context, String sourceId) throws Exception {
        org.json.JSONObject answer = HttpClient.requestNode(context, ServerConfig.getBaseUrl(context, "/client/ImageSource." + ServerConfig.pageSuffix)
                + "?SourceID=" + java.net.URLEncoder.encode(sourceId == null ? "" : sourceId, "UTF-8") + ServerConfig.getCommonParams(context), 1, false, false);
        LoadResult result = LoadResult.of(answer);
        // A failed status becomes an exception carrying the server's message, so callers handle
        // both kinds of failure in one catch.
        if (!result.success) {
            throw new Exception(result.message);
        }
        // A missing Url gives "", through getImageUrl.
        return getImageUrl(context, answer.optString("Url"), 0, 0);
    }

    // detail pages, shake, share and maps
    private static String get(Context context, String path, String params) throws Exception {
        // get(ctx, "/content/person", "ID=7") requests base +
        // "/content/person.ashx?ID=7&LoginStr=..&Ver=..", with the default suffix, and returns the
        // raw text.
        return HttpClient.request(context, ServerConfig.getBaseUrl(context, path + "." + ServerConfig.pageSuffix) + "?" + params
                + ServerConfig.getCommonParams(context), 0, true, false);
    }

    /**
     * Maps null to "" before encoding. The one-argument encoder uses the platform's default
     * charset, unlike the UTF-8 calls above.
     */
    private static String enc(String value) {
        return java.net.URLEncoder.encode(value == null ? "" : value);
    }

    /** A commodity's detail, by its id. */
    public static CommodityDetailResult loadCommodityDetail(Context context, String url, String commodityId, String unused,
            String category, int page, int noOptimize, String navId, String refresh, int width,
            cn.zhui.client3016606.view.CommodityDetailPageView.Commodity commodity, boolean forceRefresh) throws Exception {
        // Only commodityId reaches the request; every other argument leaves the address unchanged.
        return new CommodityDetailResult(get(context, "/content/commodity", "ID=" + enc(commodityId)));
    }

    /** A weibo-style page's HTML body and the first page of its lists. */
    public static WeiboHtmlResult loadHtml(Context context, int zid, int actionId, String url, String actionParam, int page,
            int noOptimize, String navId, String refresh, int width, ActionItem request, boolean forceRefresh) throws Exception {
        // actionParam is sent as the page ID; the other arguments are not part of the request.
        return new WeiboHtmlResult(get(context, "/content/weibo", "ID=" + enc(actionParam)));
    }

    /** A page of one of a weibo-style page's lists, by the list's id. */
    public static WeiboPageResult loadWeiboPage(Context context, String listId, int page, boolean forceRefresh) throws Exception {
        // The request carries only the list id and the page number.
        return new WeiboPageResult(get(context, "/content/weibolist", "ID=" + enc(listId) + "&Page=" + page));
    }

    public static PersonDetailResult loadPersonDetail(Context context, ActionItem item) throws Exception {
        return new PersonDetailResult(get(context, "/content/person", "ID=" + enc(item.sourceId)));
    }

    /** A random shake result of the page's kind (the request's service type; 0 for any). */
    public static MapListResult loadShakeData(Context context, ActionItem request, String unused, int page, int imageSize,
            boolean forceRefresh) throws Exception {
        // serviceType is sent as Kind unencoded; 0 asks for any kind.
        return new MapListResult(get(context, "/content/shake", "Kind=" + request.serviceType));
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

    // the shop user's pages
    /** The logged-in shop user's profile page. */
    public static UserInfo loadUserInfo(Context context) throws Exception {
        // "a=1" gives the common parameters, which begin with "&", a parameter to follow.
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
        // query is inserted unencoded. An empty query gives "?&Page=..", and "hpUid=3&kid=2" asks
        // for the goods tab of user 3.
        String url = ServerConfig.getBaseUrl(context, "/weshop/user/WsHomePage." + ServerConfig.pageSuffix) + "?" + query + "&Page=" + page + "&PageSize=" + size + ServerConfig.getCommonParams(context);
        return new HomePageResult(HttpClient.request(context, url, 0, true, false));
    }

    public static DynamicPage getFriendDynamics(Context context, int page, int size) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "/weshop/friend/WsFriendDynamic." + ServerConfig.pageSuffix) + "?Page=" + page + "&PageSize=" + size + ServerConfig.getCommonParams(context);
        return new DynamicPage(HttpClient.request(context, url, 0, true, false));
    }

    /** Recent messages (empty query) or the conversation the query names (peer=...). */
    public static MessageResult fetchMessage(Context context, String query, int size, int page) throws Exception {
        // With an empty query this lists recent messages; "peer=.." narrows it to one
        // conversation. query is not encoded.
        String url = ServerConfig.getBaseUrl(context, "/weshop/message/WsMessageList." + ServerConfig.pageSuffix) + "?" + query + "&Page=" + page + "&PageSize=" + size + ServerConfig.getCommonParams(context);
        return new MessageResult(HttpClient.request(context, url, 0, true, false));
    }

    /** Sends a review: its text and the uploaded pictures' ids (comma separated). */
    public static LoadResult submitEvaluation(Context context, String query, String text, String fileIds) throws Exception {
        // The review text and the comma-separated picture ids are encoded as UTF-8; query goes in
        // unencoded.
        String url = ServerConfig.getBaseUrl(context, "/weshop/order/WsEvaluationSubmit." + ServerConfig.pageSuffix) + "?" + query + "&Text=" + java.net.URLEncoder.encode(text, "UTF-8") + "&Pics=" + java.net.URLEncoder.encode(fileIds, "UTF-8") + ServerConfig.getCommonParams(context);
        return LoadResult.of(HttpClient.requestNode(context, url, 0, true, false));
    }

    public static String loadAvatar(Context context, String url, int size) {
        // Asks for a square picture, width and height both set to size.
        return getImageUrl(context, url, size, size);
    }

    // cart, orders, pay and logistics
    public static ReceiverInfoResult loadReceiverInfo(Context context) throws Exception {
        // The path ends in "." and the suffix is added after getBaseUrl. The query is "?" followed
        // directly by the common parameters, which begin with "&".
        return new ReceiverInfoResult(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsReceiverList.") + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static CartListResult getShopCart(Context context) throws Exception {
        return new CartListResult(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsShopCartList.") + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(context), 0, true, false));
    }

    public static LogisticResponse queryLogistic(Context context, String query) throws Exception {
        return new LogisticResponse(HttpClient.request(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsOrderLogistic.") + ServerConfig.pageSuffix + "?" + query + ServerConfig.getCommonParams(context), 0, true, false));
    }

    /** Puts the action's goods (SourceID) into the cart off the UI thread, then opens the cart. */
    public static void addToCart(final Context context, final ActionItem item, final int mode, final InnerItem innerItem,
            final cn.zhui.client3016606.component.LayoutRelative container, final android.widget.RelativeLayout.LayoutParams layoutParams) {
        // The request runs on a new thread so the caller returns at once; the outcome is posted
        // back to the main looper.
        new Thread(new Runnable() {
            public void run() {
                LoadResult added = null;
                try {
                    // The goods id comes from the action's SourceID, and the count is always 1.
                    added = LoadResult.of(HttpClient.requestNode(context, ServerConfig.getBaseUrl(context, "/weshop/order/WsShopCartAdd.") + ServerConfig.pageSuffix
                            + "?ItemID=" + java.net.URLEncoder.encode(item.sourceId) + "&Count=1" + ServerConfig.getCommonParams(context), 0, true, false));
                } catch (Exception e) {
                    // A network or parse failure leaves added null, which the UI step reports as a
                    // data error.
                    e.printStackTrace();
                }
                final LoadResult answer = added;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (answer != null && answer.success) {
                            // Only a successful add opens the cart submit task, and it receives
                            // every argument the caller passed.
                            new WeShopCartSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
                        } else {
                            // On this path context is cast to Activity, so callers must pass an
                            // Activity. The answer, possibly null, is passed on along with the
                            // message.
                            ActionHandler.showMessage((android.app.Activity) context, answer == null ? context.getString(cn.zhui.client3016606.R.string.view_data_error) : answer.message, answer);
                        }
                    }
                });
            }
        }).start();
    }

    /** A list answer: its status, and the actions it lists under "Items". */
    public static LoadResult loadActions(Context context, String url) throws Exception {
        // The status comes from LoadResult.of, and the action list from a second LoadResult built
        // with the constructor. The two are merged into one object.
        org.json.JSONObject answer = HttpClient.requestNode(context, url, 0, true, false);
        LoadResult result = LoadResult.of(answer);
        result.items = new LoadResult(answer).items;
        return result;
    }

    public static void show(Context context, String title, String message, int icon) {
        // The OK button has no listener; it only closes the dialog.
        new android.app.AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.zhui.client3016606.R.string.ok, null).show();
    }

    public static android.app.ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
        // The progress dialog is indeterminate; cancelable decides whether back can close it.
        return android.app.ProgressDialog.show(context, title, message, true, cancelable);
    }
}
