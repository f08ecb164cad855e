/* The stub server's detail, shake, share (recorded under "Shares"; one without words is refused) and map endpoints. */
package cn.zhui.stub;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

final class DetailApi {
    /** Rows a page of a weibo-style page's list holds. */
    static final int WEIBO_PAGE_SIZE = 3;
    private static final Random RANDOM = new Random();

    private DetailApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/content/commodity", request -> {
            JSONObject commodity = store.data.getJSONObject("Commodities").optJSONObject(request.get("ID"));
            if (commodity == null) {
                return Store.fail("No such commodity");
            }
            return merge(commodity);
        });
        server.on("/content/weibo", request -> {
            JSONObject page = store.data.getJSONObject("WeiboPages").getJSONObject(request.get("ID"));
            JSONObject answer = Store.ok().put("Title", page.getString("Title")).put("Html", page.getString("Html"));
            for (String key : new String[] {"ListOne", "ListTwo"}) {
                JSONObject list = page.getJSONObject(key);
                JSONObject first = weiboList(store, list.getString("ID"), 1);
                answer.put(key, new JSONObject().put("ID", list.getString("ID")).put("Title", list.getString("Title"))
                        .put("Items", first.getJSONArray("Items")).put("HasMore", first.getBoolean("HasMore")));
            }
            return answer;
        });
        server.on("/content/weibolist", request -> weiboList(store, request.get("ID"), request.getInt("Page", 1)));
        server.on("/content/person", request -> {
            JSONArray choices = store.data.getJSONObject("PersonRedirects").optJSONArray(request.get("ID"));
            if (choices != null) {
                JSONObject answer = Store.fail("This name belongs to several people: choose one");
                answer.getJSONObject("StatusInfo").put("Items", choices).put("HasMore", false);
                return answer;
            }
            return Store.ok().put("Person", store.data.getJSONObject("Persons").getJSONObject(request.get("ID")));
        });
        server.on("/content/shopdetail", request -> merge(store.data.getJSONObject("ShopDetails").getJSONObject(request.get("ID"))));
        server.on("/content/shake", request -> {
            JSONObject kinds = store.data.getJSONObject("ShakeResults");
            String kind = request.get("Kind");
            if (kind.isEmpty() || kind.equals("0")) {
                String[] all = kinds.keySet().toArray(new String[0]);
                kind = all[RANDOM.nextInt(all.length)];
            }
            JSONArray results = kinds.optJSONArray(kind);
            if (results == null || results.length() == 0) {
                return Store.fail("Nobody else is shaking right now");
            }
            return Store.ok().put("Type", Integer.parseInt(kind))
                    .put("Items", new JSONArray().put(results.get(RANDOM.nextInt(results.length()))));
        });
        server.on("/content/sharetargets", request -> Store.ok().put("Targets", store.data.getJSONArray("ShareTargets")));
        server.on("/content/share2aiidnew", request -> {
            if (request.get("description").isEmpty()) {
                return Store.fail("Write a few words to share");
            }
            JSONObject share = new JSONObject().put("Title", request.get("title")).put("ShareType", request.getInt("sharetype", 0))
                    .put("Description", request.get("description")).put("ImageURL", request.get("imgurl"));
            if (!store.data.has("Shares")) {
                store.data.put("Shares", new JSONArray());
            }
            store.data.getJSONArray("Shares").put(share);
            return Store.ok().put("Title", "Shared: " + request.get("title")).put("Text", request.get("description"))
                    .put("Items", store.data.getJSONArray("ShareFollowUps"));
        });
        server.on("/content/maplist", request -> merge(store.data.getJSONObject("MapLists").getJSONObject(request.get("ID"))));
        server.on("/content/mapcard", request -> Store.ok().put("Card", store.data.getJSONObject("MapCards").getJSONObject(request.get("ID"))));
    }

    private static JSONObject weiboList(Store store, String id, int page) throws Exception {
        return Store.page(store.data.getJSONObject("WeiboLists").getJSONArray(id), page, WEIBO_PAGE_SIZE);
    }

    /** A successful answer carrying the object's keys. */
    private static JSONObject merge(JSONObject part) throws Exception {
        JSONObject answer = Store.ok();
        for (String key : part.keySet()) {
            answer.put(key, part.get(key));
        }
        return answer;
    }
}
