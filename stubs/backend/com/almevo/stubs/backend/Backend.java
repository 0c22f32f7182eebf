/*
 * Stand-in for the app's REST API (the server behind controller/api/ApiService.java), which can't be had.
 * A plain JDK HTTP server with Gson; all state is kept in memory (Store) and every reply is computed from the
 * requests it got. One file per domain registers that domain's routes. Start: `main [port]` (default 8089),
 * or Backend.start(port) from a test.
 */
package com.almevo.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    public static final int DEFAULT_PORT = 8089;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The time now in the form the app parses its dates (CommonUtils.parseTimestampMillis). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date());
    }

    /** A request as a route sees it. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] raw = new byte[0];

        public String param(String name) { return params.get(name); }

        /** The JSON body, or an empty object when there is none. */
        public JsonObject json() {
            JsonElement e = body();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonElement body() {
            if (raw.length == 0) return null;
            try {
                return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                return null;
            }
        }

        public int queryInt(String name, int def) {
            try { return Integer.parseInt(query.get(name)); } catch (RuntimeException e) { return def; }
        }
    }

    /** A reply with a status other than 200. */
    public static class Reply {
        public final int status;
        public final Object body;
        public final String contentType;

        public Reply(int status, Object body) { this(status, body, "application/json"); }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    public interface Route {
        /** Returns the body (serialized with Gson), a Reply, or null for 200 with an empty body. */
        Object handle(Request request) throws Exception;
    }

    private static class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Route route;

        Entry(String method, Pattern pattern, List<String> names, Route route) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.route = route;
        }
    }

    public final Store store = new Store();
    private final List<Entry> routes = new ArrayList<>();
    private HttpServer server;

    public Backend() {
        Devices.register(this);
        Users.register(this);
        Feed.register(this);
        Products.register(this);
        Search.register(this);
        Shops.register(this);
        Orders.register(this);
        Coupons.register(this);
        Kyc.register(this);
        Chat.register(this);
        Help.register(this);
        Social.register(this);
    }

    /** Adds a route; "{name}" segments of the path are handed to the route as params. */
    public void route(String method, String path, Route route) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}/]+)\\}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Entry(method, Pattern.compile(regex.toString()), names, route));
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newFixedThreadPool(4));
        backend.server.start();
        return backend;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        request.path = path.startsWith("/") ? path.substring(1) : path;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                request.query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        request.raw = readAll(exchange.getRequestBody());

        Object result;
        try {
            result = dispatch(request);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e.getMessage()));
            result = new Reply(500, error);
        }
        int status = 200;
        String type = "application/json";
        Object body = result;
        if (result instanceof Reply) {
            status = ((Reply) result).status;
            type = ((Reply) result).contentType;
            body = ((Reply) result).body;
        }
        if (body instanceof JsonElement) Users.markSellers(store, (JsonElement) body);
        byte[] bytes = body == null ? new byte[0]
                : body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    Object dispatch(Request request) throws Exception {
        boolean pathKnown = false;
        for (Entry e : routes) {
            Matcher m = e.pattern.matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!e.method.equals(request.method)) continue;
            for (int i = 0; i < e.names.size(); i++) request.params.put(e.names.get(i), decode(m.group(i + 1)));
            return e.route.handle(request);
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", "no route for " + request.method + " " + request.path);
        return new Reply(pathKnown ? 405 : 404, error);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }
}
