/*
 * Keeps the server address, the page suffix and the login string in static fields. Every request
 * address starts from getBaseUrl and ends with getCommonParams, so a change here reaches all later
 * requests.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3016606.R;

/**
 * Where the app's server is and what every request carries. The address is the setting
 * {@code server_url}; {@link #serverUrl} replaces it when set.
 */
public final class ServerConfig {
    /** The login string the server handed out; "" when there is none. */
    public static String loginString = "";
    /** The suffix of the server's pages. */
    public static String pageSuffix = "ashx";
    /**
     * Null means the server_url resource is used; any other value, even "", takes its place.
     */
    public static String serverUrl;

    private ServerConfig() {
    }

    public static String getBaseUrl(Context context, String path) {
        String url = serverUrl != null ? serverUrl : context.getString(R.string.server_url);
        // path is appended raw, with no slash added. An empty path gives the bare address, which
        // parseUrl uses as a prefix.
        return url + path;
    }

    /** The parameters every request carries, each behind an "&". */
    public static String getCommonParams(Context context) {
        // loginString must not be null, because the encoder throws on null. "a b" is sent as
        // "&LoginStr=a+b&Ver=..".
        return "&LoginStr=" + URLEncoder.encode(loginString) + "&Ver=" + URLEncoder.encode(context.getString(R.string.app_version));
    }
}
