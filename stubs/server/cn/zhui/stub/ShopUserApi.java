/*
 * Stub server part of the shop user - login by phone and SMS code, profile, homepages,
 * shop home, friends' feed, messages, and the review with its photo upload.
 */
package cn.zhui.stub;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

final class ShopUserApi {
    /** Pages of at most five, so a few seeded items show paging. */
    private static final int PAGE_SIZE = 5;

    private ShopUserApi() {
    }

    static void register(StubServer server) throws Exception {
        final Store store = server.store;
        server.on("/weshop/login/WsUserLoginSendPhoneCode", request -> {
            String phone = request.get("phone");
            if (!phone.matches("1\\d{10}")) {
                return Store.fail("Please enter an 11-digit mobile number");
            }
            String code = Integer.toString(100000 + (int) (Math.random() * 900000));
            table(store, "PhoneCodes").put(phone, code);
            // Sending the SMS is the device's part: the code shows here.
            System.out.println("SMS to " + phone + ": " + code);
            return Store.status(true, "The code was sent to " + phone);
        });
        server.on("/weshop/login/WsUserLoginByPhone", request -> {
            String phone = request.get("phone");
            String code = table(store, "PhoneCodes").optString(phone);
            if (code.isEmpty() || !code.equals(request.get("code"))) {
                return Store.fail("Wrong or expired code");
            }
            table(store, "PhoneCodes").remove(phone);
            JSONObject profile = profileOfPhone(store, phone);
            String name = "m" + phone;
            JSONObject account = store.accounts().optJSONObject(name);
            if (account == null) {
                account = new JSONObject().put("UserName", name).put("PassWord", "").put("Phone", phone);
                store.accounts().put(name, account);
            }
            account.put("LoginStr", UUID.randomUUID().toString());
            JSONObject user = new JSONObject(profile.toString()).put("LoginStr", account.getString("LoginStr"));
            return Store.status(true, "Welcome, " + profile.optString("NickName")).put("User", user);
        });
        server.on("/weshop/user/WsUserInfo", request -> {
            JSONObject profile = profileOf(store, request);
            if (profile == null) {
                return Store.fail("Please log in first");
            }
            JSONObject info = new JSONObject().put("Profile", profile).put("Links", new JSONArray(store.data.getJSONArray("UserLinks").toString().replace("{base}", WebApi.base(server))));
            return Store.ok().put("UserInfo", info);
        });
        server.on("/weshop/user/WsUserProfile", request -> {
            JSONObject profile = profileOf(store, request);
            if (profile == null) {
                return Store.fail("Please log in first");
            }
            JSONObject answer = Store.ok();
            answer.getJSONObject("StatusInfo").put("Title", profile.optString("NickName")).put("Message",
                    "ID " + profile.optString("UID") + "\nPhone " + profile.optString("Phone") + "\nLevel " + profile.optString("Level"));
            return answer;
        });
        server.on("/weshop/user/WsHomePage", request -> {
            String uid = request.get("hpUid");
            if (uid.isEmpty()) {
                JSONObject own = profileOf(store, request);
                uid = own == null ? "" : own.optString("UID");
            }
            JSONObject home = table(store, "HomePages").optJSONObject(uid);
            if (home == null) {
                return Store.fail("No such homepage");
            }
            JSONArray all;
            if ("2".equals(request.get("kid"))) {
                all = new JSONArray();
                JSONArray goods = home.getJSONArray("Goods");
                for (int i = 0; i < goods.length(); i++) {
                    // An entry with its own "Goods" is a post with several goods (or none).
                    JSONArray own = goods.getJSONObject(i).optJSONArray("Goods");
                    all.put(new JSONObject().put("Title", goods.getJSONObject(i).optString("Title")).put("Goods", own != null ? own : new JSONArray().put(goods.get(i))));
                }
            } else {
                all = home.getJSONArray("Posts");
            }
            int size = Math.min(request.getInt("PageSize", 20), PAGE_SIZE);
            int count = Math.max(1, (all.length() + size - 1) / size);
            int page = Math.min(Math.max(1, request.getInt("Page", 1)), count);
            JSONObject answer = Store.page(all, page, size).put("Profile", home.getJSONObject("Profile"));
            return answer.put("PageInfo", new JSONObject().put("PageIndex", page).put("PageCount", count));
        });
        server.on("/weshop/shop/wsindex", request -> {
            JSONObject shop = table(store, "Shops").optJSONObject(request.get("ShopID"));
            return shop == null ? Store.fail("No such shop") : Store.ok().put("Shop", shop);
        });
        server.on("/weshop/friend/WsFriendDynamic", request -> {
            JSONArray all = store.data.getJSONArray("FriendDynamics");
            int size = Math.min(request.getInt("PageSize", 20), PAGE_SIZE);
            int count = Math.max(1, (all.length() + size - 1) / size);
            int page = Math.min(Math.max(1, request.getInt("Page", 1)), count);
            JSONObject answer = Store.page(all, page, size);
            return answer.put("Dynamics", answer.remove("Items")).put("PageCount", count);
        });
        server.on("/weshop/message/WsMessageList", request -> {
            JSONArray talks = store.data.getJSONArray("Messages");
            String peer = request.get("peer");
            int size = Math.min(request.getInt("PageSize", 10), PAGE_SIZE);
            int page = Math.max(1, request.getInt("Page", 1));
            if (peer.isEmpty()) {
                JSONArray recent = new JSONArray();
                for (int i = 0; i < talks.length(); i++) {
                    JSONObject talk = talks.getJSONObject(i);
                    JSONArray lines = talk.getJSONArray("Lines");
                    JSONObject last = lines.getJSONObject(lines.length() - 1);
                    recent.put(new JSONObject().put("Peer", talk.get("Peer")).put("PeerName", talk.get("PeerName"))
                            .put("Avatar", talk.optString("Avatar")).put("Unread", talk.optInt("Unread"))
                            .put("Text", last.get("Text")).put("Time", last.get("Time")));
                }
                JSONObject answer = Store.page(recent, page, size);
                return answer.put("Messages", answer.remove("Items"));
            }
            for (int i = 0; i < talks.length(); i++) {
                JSONObject talk = talks.getJSONObject(i);
                if (talk.getString("Peer").equals(peer)) {
                    talk.put("Unread", 0);
                    JSONArray lines = new JSONArray();
                    for (int j = 0; j < talk.getJSONArray("Lines").length(); j++) {
                        lines.put(new JSONObject(talk.getJSONArray("Lines").getJSONObject(j).toString()).put("PeerName", talk.get("PeerName")));
                    }
                    JSONObject answer = Store.page(lines, page, 1000).put("PeerName", talk.get("PeerName"));
                    return answer.put("Messages", answer.remove("Items"));
                }
            }
            return Store.fail("No such conversation");
        });
        server.on("/api/PicUpload", request -> {
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n");
            int end = body.lastIndexOf("\r\n--");
            if (!request.contentType.startsWith("multipart/form-data") || body.indexOf("filename=") < 0 || start < 0 || end - start - 4 <= 0) {
                throw new IllegalArgumentException("no picture in the upload");
            }
            JSONArray uploads = store.data.has("Uploads") ? store.data.getJSONArray("Uploads") : new JSONArray();
            store.data.put("Uploads", uploads);
            String id = "p" + (uploads.length() + 1);
            uploads.put(new JSONObject().put("FileID", id));
            return Store.ok().put("FileID", id).put("Url", "/images/review-" + id + ".png?c=26A69A");
        });
        server.on("/weshop/order/WsEvaluationSubmit", request -> {
            if (request.get("Text").trim().isEmpty()) {
                return Store.fail("Please write your review");
            }
            JSONArray reviews = store.data.has("Reviews") ? store.data.getJSONArray("Reviews") : new JSONArray();
            store.data.put("Reviews", reviews);
            reviews.put(new JSONObject().put("OrderID", request.get("OrderID")).put("Text", request.get("Text")).put("Pics", request.get("Pics")));
            return Store.status(true, "Thank you for your review");
        });
    }

    private static JSONObject table(Store store, String name) throws Exception {
        if (!store.data.has(name)) {
            store.data.put(name, new JSONObject());
        }
        return store.data.getJSONObject(name);
    }

    /** The seeded profile of a phone, or a new one. */
    private static JSONObject profileOfPhone(Store store, String phone) throws Exception {
        JSONObject profile = table(store, "ShopUsers").optJSONObject(phone);
        if (profile == null) {
            profile = new JSONObject().put("UID", "u" + phone.substring(7)).put("NickName", "Shopper " + phone.substring(7))
                    .put("Avatar", "/images/avatar.png?c=5C6BC0").put("Level", "Member");
            table(store, "ShopUsers").put(phone, profile);
        }
        return profile.put("Phone", phone);
    }

    /** The profile of the account the request's LoginStr names; null when none. */
    private static JSONObject profileOf(Store store, StubServer.Request request) throws Exception {
        JSONObject account = store.shopAccountOf(request.get("LoginStr"));
        if (account == null) {
            return null;
        }
        if (account.has("Phone")) {
            return profileOfPhone(store, account.getString("Phone"));
        }
        String name = account.getString("UserName");
        return new JSONObject().put("UID", name).put("NickName", name).put("Phone", "").put("Level", "Member")
                .put("Avatar", "/images/avatar.png?c=8D6E63");
    }
}
