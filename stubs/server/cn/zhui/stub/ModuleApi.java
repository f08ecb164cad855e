/*
 * The stub server's module pages: each page of the store's "ModulePages", by the target the app
 * asks for, with its blocks, their items, pictures (served by CoreApi's /images) and links.
 */
package cn.zhui.stub;

import org.json.JSONObject;

final class ModuleApi {
    private ModuleApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/client/ModulePage", request -> {
            JSONObject pages = store.data.optJSONObject("ModulePages");
            JSONObject page = pages == null ? null : pages.optJSONObject(request.get("Target"));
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
