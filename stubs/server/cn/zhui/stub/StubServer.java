/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine that
 * keeps an in-memory store seeded from data/seed.json and does the work each request asks for.
 * Every answer is a JSON object with a "StatusInfo" {Success, Title, Message}.
 */
package cn.zhui.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
    /** One endpoint: answers a request's parameters (query and form fields) from the store. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** A request's parameters, its body and the account its login string names. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        /** The fields of a url-encoded form body alone (they are in params too). */
        public final Map<String, String> form = new HashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";

        public String get(String name) {
            String value = this.params.get(name);
            return value == null ? "" : value;
        }

        /** A field of the form body; a password is read only from there, never from the address. */
        public String posted(String name) {
            String value = this.form.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public final Store store;
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /**
     * Seeds the store from the folder's seed.json and then each other *.json file there, in name order: their
     * keys join the store, and their "Entries" and "Groups" join the home content's.
     */
    public StubServer(int port, String seedDir) throws Exception {
        File[] files = new File(seedDir).listFiles((dir, name) -> name.endsWith(".json") && !name.equals("seed.json"));
        Arrays.sort(files);
        JSONObject data = read(new File(seedDir, "seed.json"));
        for (File file : files) {
            JSONObject part = read(file);
            for (String key : part.keySet()) {
                if (key.equals("Entries") || key.equals("Groups")) {
                    JSONArray list = data.getJSONObject("Content").getJSONArray(key);
                    for (int i = 0; i < part.getJSONArray(key).length(); i++) {
                        list.put(part.getJSONArray(key).get(i));
                    }
                } else {
                    data.put(key, part.get(key));
                }
            }
        }
        this.store = new Store(data);
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::serve);
        CoreApi.register(this);
        // Each kind of screen registers its endpoints here.
        // accounts
        PassportApi.register(this);

        // options
        OptionsApi.register(this);

        // server lists, grids, galleries and forms
        ListsApi.register(this);

        // module pages
        ModuleApi.register(this);

        // web pages and media
        WebApi.register(this);

        // detail pages, shake, share and maps
        DetailApi.register(this);

        // the shop user's pages
        ShopUserApi.register(this);

        // cart, orders, pay and logistics
        ShopOrderApi.register(this);
    }

    private static JSONObject read(File file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Registers an endpoint under its path without the page suffix, e.g. "/passport/UserLogin". */
    public void on(String path, Endpoint endpoint) {
        this.endpoints.put(path, endpoint);
    }

    public int start() {
        this.server.start();
        return this.server.getAddress().getPort();
    }

    public int port() {
        return this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request();
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        request.contentType = type == null ? "" : type;
        if (request.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.form);
            request.params.putAll(request.form);
        }
        int dot = path.lastIndexOf('.');
        Endpoint endpoint = this.endpoints.get(dot > path.lastIndexOf('/') ? path.substring(0, dot) : path);
        if (endpoint == null && path.startsWith("/images/")) {
            endpoint = this.endpoints.get("/images");
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        int code = 200;
        try {
            Object answer;
            synchronized (this.store) {
                answer = endpoint == null ? null : endpoint.answer(request);
            }
            if (answer == null) {
                code = 404;
                out = ("{\"StatusInfo\":{\"Success\":false,\"Title\":\"Notice\",\"Message\":" + JSONObject.quote("no such page: " + path) + "}}").getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = ("{\"StatusInfo\":{\"Success\":false,\"Title\":\"Notice\",\"Message\":" + JSONObject.quote(String.valueOf(e)) + "}}").getBytes(StandardCharsets.UTF_8);
        }
        System.err.println("stub: " + code + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server until killed: StubServer [port] [seed folder]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18606;
        String seed = args.length > 1 ? args[1] : "stubs/server/data";
        StubServer stub = new StubServer(port, seed);
        System.err.println("stub server on 127.0.0.1:" + stub.start());
    }
}
