/*
 * The stub server's module pages: the page of the store's "ModulePages" the app's Target names.
 */
package cn.zhui.stub;

import org.json.JSONObject;

final class ModuleApi {
    private ModuleApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/client/ModulePage", request -> {
            JSONObject page = store.data.getJSONObject("ModulePages").optJSONObject(request.get("Target"));
            if (page == null) {
                return Store.fail("No such page: " + request.get("Target"));
            }
            JSONObject answer = Store.ok();
            for (String key : page.keySet()) {
                answer.put(key, page.get(key));
            }
            return answer;
        });
    }
}
