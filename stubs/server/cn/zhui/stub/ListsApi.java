/*
 * The stub server's lists (paged), row deletes, favourites of the logged-in account, grids,
 * galleries, forms with their submit and server message dialogs.
 */
package cn.zhui.stub;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

final class ListsApi {
    private ListsApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/client/List", request -> {
            JSONObject list = store.data.getJSONObject("DLists").optJSONObject(request.get("List"));
            if (list == null) {
                return Store.fail("No such list");
            }
            JSONArray rows = list.getJSONArray("Rows");
            if (!request.get("Category").isEmpty()) {
                rows = list.getJSONObject("Categories").optJSONArray(request.get("Category"));
                if (rows == null) {
                    return Store.fail("No such category");
                }
            }
            if (!request.get("ItemID").isEmpty()) {
                JSONObject row = find(rows, request.get("ItemID"));
                if (row == null) {
                    return Store.fail("No such row");
                }
                rows = new JSONArray().put(new JSONObject().put("ID", row.getString("ID") + "-detail").put("Type", 0)
                        .put("Text", row.getString("Text") + "<br/>(details)").put("Image", row.optString("Image")));
            }
            JSONObject answer = page(rows, request.getInt("CurrentPage", 1), request.getInt("PageSize", 10));
            answer.put("Title", list.optString("Title")).put("Menu", list.optJSONArray("Menu"));
            return new JSONObject(answer.toString().replace("{base}", WebApi.base(server)));
        });
        server.on("/client/ListRowDelete", request -> {
            JSONObject list = store.data.getJSONObject("DLists").optJSONObject(request.get("List"));
            if (list == null) {
                return Store.fail("No such list");
            }
            return remove(list.getJSONArray("Rows"), request.get("ID")) ? Store.ok() : Store.fail("The row is already gone");
        });
        server.on("/weshop/item/WsItemFavList", request -> {
            JSONArray rows = favourites(store, request.get("LoginStr"));
            if (rows == null) {
                return Store.fail("Please log in to see your favourites");
            }
            return page(rows, request.getInt("CurrentPage", 1), request.getInt("PageSize", 20)).put("Title", "Favourites");
        });
        server.on("/client/Grid", request -> {
            JSONObject grid = store.data.getJSONObject("DGrids").optJSONObject(request.get("Grid"));
            if (grid == null) {
                return Store.fail("No such grid");
            }
            return Store.ok().put("Title", grid.optString("Title")).put("Menu", grid.getJSONArray("Cells"));
        });
        server.on("/client/Gallery", request -> {
            JSONObject gallery = store.data.getJSONObject("DGalleries").optJSONObject(request.get("Gallery"));
            if (gallery == null) {
                return Store.fail("No such gallery");
            }
            // A gallery can be set to fail its next loads, as a server in trouble would.
            if (gallery.optInt("FailNext") > 0) {
                gallery.put("FailNext", gallery.getInt("FailNext") - 1);
                throw new IllegalStateException("The gallery is not available just now");
            }
            if (gallery.optBoolean("Members") && store.accountOf(request.get("LoginStr")) == null) {
                return Store.fail("Please log in to see this gallery");
            }
            // A gallery of files answers them as its files, not as its items.
            String kind = gallery.has("Files") ? "Files" : "Items";
            int size = request.getInt("PageSize", 4);
            JSONObject answer = page(gallery.getJSONArray(kind), request.getInt("CurrentPage", 1), size);
            answer.put(kind, answer.remove("Items"));
            return answer.put("Title", gallery.optString("Title")).put("Header", gallery.optString("Header"));
        });
        server.on("/client/Form", request -> {
            JSONObject form = store.data.getJSONObject("DForms").optJSONObject(request.get("Form"));
            if (form == null) {
                return Store.fail("No such form");
            }
            return Store.ok().put("Title", form.optString("Title")).put("Fields", form.getJSONArray("Fields"))
                    .put("SubmitTitle", form.optString("SubmitTitle", "Submit"))
                    .put("SubmitUrl", "/client/FormSubmit.ashx?Form=" + request.get("Form"));
        });
        server.on("/client/FormSubmit", request -> {
            JSONObject form = store.data.getJSONObject("DForms").optJSONObject(request.get("Form"));
            if (form == null) {
                return Store.fail("No such form");
            }
            JSONObject values = new JSONObject();
            JSONObject files = new JSONObject();
            multipart(request, values, files);
            JSONArray fields = form.getJSONArray("Fields");
            for (int i = 0; i < fields.length(); i++) {
                JSONObject field = fields.getJSONObject(i);
                String key = field.getString("Key");
                if (field.optBoolean("Required") && values.optString(key).isEmpty() && !files.has(key)) {
                    return Store.fail("Please fill in: " + field.optString("Title"));
                }
            }
            if (form.has("Confirm") && request.get("Confirmed").isEmpty()) {
                // The form asks first; once the user leaves that screen, it sends itself to the Url.
                return Store.ok().put("Action", form.get("Confirm")).put("Url", "/client/FormSubmit.ashx?Confirmed=1&Form=" + request.get("Form"));
            }
            if (!store.data.has("DSubmissions")) {
                store.data.put("DSubmissions", new JSONArray());
            }
            store.data.getJSONArray("DSubmissions").put(new JSONObject().put("Form", request.get("Form")).put("Fields", values).put("Files", files));
            return Store.ok().put("Action", form.optJSONObject("Next"));
        });
        server.on("/client/Message", request -> {
            JSONObject message = store.data.getJSONObject("DMessages").optJSONObject(request.get("Message"));
            if (message == null) {
                return Store.fail("No such message");
            }
            JSONObject answer = Store.ok().put("UIControl", message.optInt("UIControl"));
            answer.getJSONObject("StatusInfo").put("Title", message.optString("Title")).put("Message", message.optString("Message"));
            if (message.has("Action")) {
                answer.put("Action", message.getJSONObject("Action"));
            }
            return answer;
        });
    }

    /** A page with the page count the lists read. */
    static JSONObject page(JSONArray all, int index, int size) throws Exception {
        return Store.page(all, index, size).put("PageCount", Math.max(1, (all.length() + size - 1) / size));
    }

    static JSONArray favourites(Store store, String loginStr) throws Exception {
        JSONObject account = store.accountOf(loginStr);
        if (account == null) {
            return null;
        }
        JSONObject all = store.data.getJSONObject("DFavourites");
        if (!all.has(account.getString("UserName"))) {
            all.put(account.getString("UserName"), new JSONArray());
        }
        return all.getJSONArray(account.getString("UserName"));
    }

    static JSONObject find(JSONArray rows, String id) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("ID").equals(id)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    static boolean remove(JSONArray rows, String id) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("ID").equals(id)) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Reads a multipart/form-data body: text parts into values, file parts (name: size) into files. */
    static void multipart(StubServer.Request request, JSONObject values, JSONObject files) throws Exception {
        String boundary = "--" + request.contentType.substring(request.contentType.indexOf("boundary=") + 9);
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            name.find();
            if (head.contains("filename=")) {
                files.put(name.group(1), content.length());
            } else {
                values.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
