// Stands in for the shop's backend (api.shop.example, back.seller.example, update.shop.example and
// the OSS upload host): a loopback JDK HTTP server answering the app's requests from an in-memory Store.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    // The picture host the seed names; answers name this server instead, which serves the placeholder.
    static final String IMG_HOST = "https://img.shop.example";

    private final HttpServer http;
    final Store store;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    private ShopServer(int port) throws IOException {
        store = new Store();
        ShopApi.register(this, PersonApi.register(this));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        store.host = url();
        byte[] placeholder = Req.readAll(ShopServer.class.getResourceAsStream("/shopserver/placeholder.png"));
        for (Matcher m = Pattern.compile(Pattern.quote(IMG_HOST) + "/([^\"]+)").matcher(store.seed.toJSONString()); m.find(); ) {
            store.files.put(m.group(1), placeholder);
        }
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server: " + e, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("shop server at " + s.url());
    }

    void route(String path, Function<Req, Object> h) {
        routes.put(path, h);
    }

    static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JSONObject ok(String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 2000);
        o.put("message", message);
        o.put("flag", true);
        o.put("success", true);
        o.put("data", data);
        return o;
    }

    static JSONObject fail(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("flag", false);
        o.put("success", false);
        o.put("data", null);
        return o;
    }

    /** Thrown by handlers to answer with a failure. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            Object res;
            synchronized (store) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/form-data") && "POST".equals(r.method)) {
                    res = upload(r, ct);
                } else if (store.files.containsKey(r.path.substring(1))) {
                    out = store.files.get(r.path.substring(1));
                    type = "application/octet-stream";
                    send(ex, 200, type, out);
                    return;
                } else {
                    Function<Req, Object> h = routes.get(r.path);
                    if (h == null) {
                        status = 404;
                        res = fail(404, "接口不存在: " + r.path);
                    } else {
                        res = h.apply(r);
                    }
                }
            }
            out = JSON.toJSONString(res).replace(IMG_HOST, store.host).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            out = fail(f.code, f.getMessage()).toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = fail(5000, "服务器错误: " + e).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        send(ex, status, type, out);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** OSS form upload: stores the "file" part under the form's "key" and answers its URL. */
    private Object upload(Req r, String ct) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        byte[] raw = r.raw;
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileName = null;
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int headStart = pos + boundary.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? headStart : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            String name = attr(head, "name");
            if (head.contains("filename=")) {
                fileName = attr(head, "filename");
                file = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                fields.put(name, new String(text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        if (file == null) {
            throw new Fail(4000, "没有上传文件");
        }
        String key = fields.get("key");
        if (key == null || key.isEmpty()) {
            key = "upload/" + store.nextId() + "-" + (fileName == null ? "file" : fileName);
        }
        store.files.put(key, file);
        JSONObject d = new JSONObject(true);
        d.put("filename", store.host + "/" + key);
        d.put("size", file.length);
        d.put("mimeType", fields.get("Content-Type"));
        return ok("上传成功", d);
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(name + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    /** One request: query and form parameters, the JSON body and the Authorization header. */
    static class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final byte[] raw;
        final String auth;
        Object body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            parseQuery(ex.getRequestURI().getRawQuery());
            raw = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text);
            } else if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    body = JSON.parse(text);
                } catch (RuntimeException e) {
                    body = null;
                }
            }
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (Exception e) {
                    params.put(k, v);
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bo.write(buf, 0, n);
            }
            return bo.toByteArray();
        }

        JSONObject json() {
            return body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        }

        JSONArray array() {
            return body instanceof JSONArray ? (JSONArray) body : new JSONArray();
        }

        /** A parameter from the query or form, else from the JSON body; "" when absent or "null". */
        String p(String name) {
            String v = params.get(name);
            if (v == null && body instanceof JSONObject) {
                v = ((JSONObject) body).getString(name);
            }
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String name) {
            try {
                return Long.parseLong(p(name));
            } catch (NumberFormatException e) {
                throw new Fail(4004, "参数错误: " + name);
            }
        }

        /** The token part of the Authorization header (after any "Bearer " head). */
        String token() {
            if (auth == null) {
                return "";
            }
            String t = auth.trim();
            return t.startsWith(Store.TOKEN_HEAD) ? t.substring(Store.TOKEN_HEAD.length()) : t;
        }
    }
}
