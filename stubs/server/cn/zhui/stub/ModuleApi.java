/*
 * The stub server's module pages: the page of the store's "ModulePages" the app's Target names.
 */
package cn.zhui.stub;

import org.json.JSONArray;
import org.json.JSONObject;

final class ModuleApi {
    private ModuleApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        // The pictures the pages' tiles name are sources the image viewer opens.
        JSONObject sources = store.data.optJSONObject("ImageSources");
        if (sources == null) {
            store.data.put("ImageSources", sources = new JSONObject());
        }
        for (String name : store.data.getJSONObject("ModulePages").keySet()) {
            JSONArray modules = store.data.getJSONObject("ModulePages").getJSONObject(name).getJSONArray("Modules");
            for (int i = 0; i < modules.length(); i++) {
                JSONArray pictures = modules.getJSONObject(i).optJSONArray("Pictures");
                for (int j = 0; pictures != null && j < pictures.length(); j++) {
                    sources.put(pictures.getJSONObject(j).getString("ID"), pictures.getJSONObject(j).getString("Url"));
                }
            }
        }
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
