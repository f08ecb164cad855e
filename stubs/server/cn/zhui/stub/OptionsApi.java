/*
 * The stub server's endpoints behind the options list and the background services: the update
 * check, the shop logout, the push-token binding and the new-content check.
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
            JSONObject update = store.data.optJSONObject("Update");
            if (update == null) {
                return Store.fail("No update information");
            }
            if (compare(update.getString("Version"), request.get("Ver")) <= 0) {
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
            account.put("ShopLoggedIn", false);
            return Store.status(true, "Logged out");
        });
        server.on("/apns/Bind", request -> {
            if (!store.data.has("PushTokens")) {
                store.data.put("PushTokens", new JSONObject());
            }
            JSONObject account = store.accountOf(request.get("LoginStr"));
            store.data.getJSONObject("PushTokens").put(request.get("TOKEN"), account == null ? "" : account.getString("UserName"));
            return Store.ok();
        });
        server.on("/client/CheckNew", request -> {
            JSONArray items = store.data.optJSONArray("NewContent");
            long last = Long.parseLong(request.get("LastID").isEmpty() ? "0" : request.get("LastID"));
            JSONObject newest = null;
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getLong("ID") > last && (newest == null || item.getLong("ID") > newest.getLong("ID"))) {
                    newest = item;
                }
            }
            if (newest == null) {
                return Store.ok().put("HasNew", false).put("NewLastID", last);
            }
            return Store.ok().put("HasNew", true).put("NewLastID", newest.getLong("ID")).put("NewContent", newest.optString("Content"))
                    .put("SCID", newest.optInt("SCID")).put("SoftID", newest.optInt("SoftID"))
                    .put("ZhuiType", newest.optInt("ZhuiType")).put("ZhuiID", newest.optInt("ZhuiID"));
        });
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
