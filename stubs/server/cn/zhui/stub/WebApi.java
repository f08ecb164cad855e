/*
 * The stub server's endpoints of the web pages and media: paged articles, action groups,
 * the shells' start picture and page, image sources, a sound, plain pages for the browser and the shells.
 */
package cn.zhui.stub;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

final class WebApi {
    private WebApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/client/ContentShow", request -> {
            String path = request.get("Url");
            int page = request.getInt("Page", 1);
            int q = path.indexOf("?page=");
            if (q >= 0) {
                page = Integer.parseInt(path.substring(q + 6));
                path = path.substring(0, q);
            }
            JSONObject article = store.data.getJSONObject("Articles").optJSONObject(path);
            if (article == null) {
                JSONObject missing = Store.fail("No such article: " + path);
                missing.getJSONObject("StatusInfo").put("Items", store.data.getJSONArray("ArticleMissingItems"));
                return missing;
            }
            JSONArray pages = article.getJSONArray("Pages");
            page = Math.max(1, Math.min(page, pages.length()));
            String base = base(server);
            StringBuilder html = new StringBuilder(pages.getString(page - 1).replace("{base}", base));
            html.append("<p>").append(page).append("/").append(pages.length()).append("</p>");
            if (page < pages.length()) {
                html.append("<p><a href=\"").append(base).append("/Jump.aspx?Url=")
                        .append(URLEncoder.encode(path + "?page=" + (page + 1), "UTF-8")).append("&NavID=")
                        .append(article.optString("NavID")).append("\">Next page</a></p>");
            }
            if (request.get("NoOptimize").equals("1")) {
                html.insert(0, "<p><i>Original layout</i></p>");
            }
            JSONObject answer = Store.ok().put("Html", html.toString()).put("Title", article.getString("Title"))
                    .put("WebUrl", article.optString("WebUrl").replace("{base}", base))
                    .put("Page", page).put("Items", article.optJSONArray("Items"));
            if (article.has("Share")) {
                answer.put("Share", article.get("Share"));
            }
            return answer;
        });
        server.on("/client/ActionItems", request -> {
            JSONArray items = store.data.getJSONObject("ActionGroups").optJSONArray(request.get("ID"));
            if (items == null) {
                return Store.fail("No such action group");
            }
            JSONObject answer = Store.ok();
            answer.getJSONObject("StatusInfo").put("Items", items).put("Title", "Actions");
            return answer;
        });
        server.on("/client/StartAd", request -> merge(Store.ok(), store.data.getJSONObject("StartAd")));
        server.on("/client/HtmlMode", request -> merge(Store.ok(), store.data.getJSONObject("HtmlMode")));
        server.on("/client/ImageSource", request -> {
            String url = store.data.getJSONObject("ImageSources").optString(request.get("SourceID"));
            return url.isEmpty() ? Store.fail("No such picture") : Store.ok().put("Url", url);
        });
        // A WAV of 30 s: mono, 8-bit, 1000 samples a second.
        server.on("/media/clip", request -> ByteBuffer.allocate(30044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(30036)
                .put("WAVEfmt ".getBytes()).putInt(16).putInt(0x10001).putInt(1000).putInt(1000).putInt(0x80001).put("data".getBytes()).putInt(30000).array());
        // Each page: its name, title and the page its link goes to; a file field and a button that alerts.
        for (String[] page : new String[][] {{"page", "A web page", "page2"}, {"page2", "Another web page", "page"}, {"home", "The app as one page", "page"}, {"app", "The web app", "page"}}) {
            server.on("/web/" + page[0], request -> ("<html><head><title>" + page[1] + "</title></head><body><h2>" + page[1] + "</h2><p><a href=\"" + base(server) + "/web/"
                    + page[2] + ".html\">Another page</a></p><p><input type=\"file\"/></p><p><button onclick=\"alert('Hello')\">Say hello</button></p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject merge(JSONObject answer, JSONObject part) throws Exception {
        for (String key : part.keySet()) {
            answer.put(key, part.get(key));
        }
        return answer;
    }

    /** The server's own address, for the links its pages carry. */
    static String base(StubServer server) {
        return "http://127.0.0.1:" + server.port();
    }
}
