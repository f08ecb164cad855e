/*
 * The stub server's in-memory store: the seed data, the accounts and their login strings.
 */
package cn.zhui.stub;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {
    /** The seed data; endpoints read and change it in place. */
    public final JSONObject data;

    Store(JSONObject data) {
        this.data = data;
    }

    public static JSONObject ok() throws Exception {
        return status(true, "");
    }

    public static JSONObject fail(String message) throws Exception {
        return status(false, message);
    }

    static JSONObject status(boolean success, String message) throws Exception {
        JSONObject status = new JSONObject().put("Success", success).put("Title", success ? "" : "Notice").put("Message", message);
        return new JSONObject().put("StatusInfo", status);
    }

    /** The accounts, by user name: {PassWord, LoginStr, ...}. */
    public JSONObject accounts() throws Exception {
        if (!this.data.has("Accounts")) {
            this.data.put("Accounts", new JSONObject());
        }
        return this.data.getJSONObject("Accounts");
    }

    /** Creates an account and gives it a login string; null when the name is taken. */
    public JSONObject createAccount(String name, String password) throws Exception {
        if (accounts().has(name)) {
            return null;
        }
        JSONObject account = new JSONObject().put("UserName", name).put("PassWord", password)
                .put("LoginStr", UUID.randomUUID().toString());
        accounts().put(name, account);
        return account;
    }

    /** The account a login string belongs to, or null. */
    public JSONObject accountOf(String loginStr) throws Exception {
        for (String name : accounts().keySet()) {
            JSONObject account = accounts().getJSONObject(name);
            if (!loginStr.isEmpty() && loginStr.equals(account.optString("LoginStr"))) {
                return account;
            }
        }
        return null;
    }

    /** The account of a login string whose shop session no shop logout ended, or null. */
    public JSONObject shopAccountOf(String loginStr) throws Exception {
        JSONObject account = accountOf(loginStr);
        return account == null || loginStr.equals(account.optString("ShopLogout")) ? null : account;
    }

    /** A page of a list: {Items, PageIndex, PageSize, HasMore}. */
    public static JSONObject page(JSONArray all, int index, int size) throws Exception {
        JSONArray items = new JSONArray();
        int from = Math.max(0, (index - 1) * size);
        for (int i = from; i < Math.min(all.length(), from + size); i++) {
            items.put(all.get(i));
        }
        return ok().put("Items", items).put("PageIndex", index).put("PageSize", size)
                .put("HasMore", from + size < all.length());
    }
}
