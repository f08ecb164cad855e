/*
 * The stub server's endpoints of the options: update check, shop logout, push-token binding, new-content check.
 */
package cn.zhui.stub;

import org.json.JSONArray;
import org.json.JSONObject;

final class OptionsApi {
    private OptionsApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/utility/Update", request -> {
            JSONObject update = store.data.getJSONObject("Update");
            // the seed's versions compare as text
            if (update.getString("Version").compareTo(request.get("Ver")) <= 0) {
                return Store.fail("You have the latest version (" + request.get("Ver") + ")");
            }
            return Store.ok().put("Version", update.getString("Version")).put("Notes", update.optString("Notes"))
                    .put("Url", update.optString("Url"));
        });
        server.on("/weshop/login/WsUserLogout", request -> {
            JSONObject account = store.accountOf(request.get("LoginStr"));
            if (account == null) {
                return Store.fail("Not logged in");
            }
            account.put("ShopLogout", request.get("LoginStr"));
            return Store.status(true, "Logged out");
        });
        server.on("/apns/Bind", request -> {
            JSONObject account = store.accountOf(request.get("LoginStr"));
            store.data.getJSONObject("PushTokens").put(request.get("TOKEN"), account == null ? "" : account.getString("UserName"));
            return Store.ok();
        });
        server.on("/client/CheckNew", request -> {
            JSONArray items = store.data.getJSONArray("NewContent");
            long last = Long.parseLong(request.get("LastID"));
            JSONObject newest = items.getJSONObject(items.length() - 1);
            if (newest.getLong("ID") <= last) {
                return Store.ok().put("HasNew", false);
            }
            return Store.ok().put("HasNew", true).put("NewLastID", newest.getLong("ID")).put("NewContent", newest.optString("Content"))
                    .put("SCID", newest.optInt("SCID"))
                    .put("ZhuiType", newest.optInt("ZhuiType")).put("ZhuiID", newest.optInt("ZhuiID"));
        });
    }
}
