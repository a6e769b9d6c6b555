/*
 * Stand-in backend for the app (stubs/server), not the real server: a small HTTP server on
 * 127.0.0.1 written from the app's callers (api/ApiService.kt). Each API path answers HTTP 200 with
 * a BaseResult {code (0 = success), message, data}; /files/... serves static files with Range
 * support. The data comes from seed.json and lives in memory (see Store).
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final com.google.gson.Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Store.Endpoint> endpoints = new HashMap<>();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8360);
        System.out.println(start(port).baseUrl());
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh store from the seed. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(findDir(), "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AppApi.register(endpoints, store);
        BibleApi.register(endpoints, store);
        AudioApi.register(endpoints, store);
        ExplanationApi.register(endpoints, store);
        CommunityApi.register(endpoints, store);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The folder holding seed.json and files/: -Dbackend.dir, else stubs/server above the working directory. */
    private static Path findDir() {
        String dir = System.getProperty("backend.dir");
        if (dir != null) return Paths.get(dir);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            if (Files.exists(d.resolve("seed.json"))) return d;
            if (Files.exists(d.resolve("stubs/server/seed.json"))) return d.resolve("stubs/server");
        }
        throw new IllegalStateException("seed.json not found; set -Dbackend.dir");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            Store.Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, params);
            }
            JsonObject result = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = endpoint.handle(new Store.Params(params));
                }
                result.addProperty("code", 0);
                result.addProperty("message", "success");
                result.add("data", Store.json(data));
            } catch (Store.ApiError e) {
                result.addProperty("code", e.code);
                result.addProperty("message", e.getMessage());
                result.add("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", OUT.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A whole file (200) or one byte range of it (206 with Content-Range), as ExoPlayer asks. */
    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data = store.file(rel);
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        int total = data.length, start = 0, end = total - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).trim().split("-", 2);
            try {
                if (se[0].isEmpty()) {
                    start = Math.max(0, total - Integer.parseInt(se[1]));
                } else {
                    start = Integer.parseInt(se[0]);
                    if (se.length > 1 && !se[1].isEmpty()) end = Math.min(end, Integer.parseInt(se[1]));
                }
            } catch (NumberFormatException e) {
                start = total;
            }
            if (start >= total || start > end) {
                h.set("Content-Range", "bytes */" + total);
                send(ex, 416, contentType(rel), new byte[0]);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        h.set("Content-Type", contentType(rel));
        int length = end - start + 1;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || length == 0 ? -1 : length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, start, length);
            }
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "png": return "image/png";
            case "html": return "text/html; charset=utf-8";
            case "lrc": return "text/plain; charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
