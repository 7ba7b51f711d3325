// Replacement for the app's backend server, which can't be had: HTTP, the {code,msg,data} envelope, form parsing and routing.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The app's backend on 127.0.0.1: every path of API.md at the root, POST form / multipart / query fields in,
 * always HTTP 200 with {code, msg, data} out. GET also serves images, uploads, H5 pages and the APK.
 * Alone: {@code mvn -q test-compile} then
 * {@code java -Dstub.port=18080 -cp target/test-classes:$HOME/.m2/repository/com/alibaba/fastjson/1.2.31/fastjson-1.2.31.jar stubserver.StubServer}.
 * Settings: stub.port (main only, default 18080), stub.step (seconds between a paid order's automatic steps, default 60, 0 = off).
 */
public final class StubServer {

    /** One endpoint: returns the data of a successful answer or throws {@link Err}. */
    public interface Handler { Object run(Ctx c) throws Exception; }

    /** A refused request, answered with its own code and msg. */
    public static final class Err extends RuntimeException {
        final int code;
        final Object data;
        Err(int code, String msg) { this(code, msg, new JSONObject()); }
        Err(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    /** The fields of one request and the user its utoken names. */
    public static final class Ctx {
        final Map<String, String> params;
        final State st;
        final State.User user;
        /** The msg of a successful answer: the sentence the app shows for it, where it shows one. */
        String msg = "ok";
        byte[] file;
        String fileName;

        Ctx(Map<String, String> params, State st) {
            this.params = params;
            this.st = st;
            String t = params.containsKey("utoken") ? params.get("utoken") : params.get("token");
            this.user = st.userByToken(t);
        }

        String param(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !param(k).isEmpty(); }
        int intParam(String k, int def) { return (int) doubleParam(k, def); }
        double doubleParam(String k, double def) {
            try { return Double.parseDouble(param(k)); } catch (NumberFormatException e) { return def; }
        }
        State.User user() {
            if (user == null) throw new Err(202, "登录已失效，请重新登录");
            return user;
        }
    }

    private final HttpServer http;
    final State st;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> loginOnly = new HashSet<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.st = new State("http://127.0.0.1:" + http.getAddress().getPort());
        Accounts.register(this);
        Catalogue.register(this);
        Orders.register(this);
        Wallet.register(this);
        Social.register(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return st.base; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 18080));
        System.out.println("[stub] serving " + s.base());
        Thread.currentThread().join();
    }

    void on(String path, Handler h) { routes.put(path, h); }

    /** An endpoint that needs a known utoken (otherwise code 202). */
    void auth(String path, Handler h) { routes.put(path, h); loginOnly.add(path); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && serveFile(ex, path)) return;
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Ctx c;
            if (type.startsWith("multipart/")) {
                c = multipart(raw, type, p);
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8), p);
                c = new Ctx(p, st);
            }
            Handler h = routes.get(path);
            Object out;
            synchronized (st) {
                out = h == null ? env(404, "没有这个接口: " + path, new JSONObject()) : call(path, h, c);
            }
            send(ex, JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8),
                    "application/json;charset=UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "{\"code\":500,\"msg\":\"server error\",\"data\":{}}".getBytes(), "application/json");
        }
    }

    private Object call(String path, Handler h, Ctx c) {
        try {
            if (loginOnly.contains(path)) c.user();
            Object data = h.run(c);
            return env(0, c.msg, data == null ? new JSONObject() : data);
        } catch (Err e) {
            return env(e.code, e.getMessage(), e.data);
        } catch (Exception e) {
            e.printStackTrace();
            return env(1, "服务器开小差了", new JSONObject());
        }
    }

    static JSONObject env(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/")) {
            send(ex, st.png(path.substring(5)), "image/png");
        } else if (path.startsWith("/upload/") && st.uploads.containsKey(path.substring(8))) {
            send(ex, st.uploads.get(path.substring(8)), "image/jpeg");
        } else if (path.startsWith("/h5/") || path.startsWith("/Public/") && !routes.containsKey(path)) {
            String key = path.substring(path.lastIndexOf('/') + 1).toLowerCase().replaceFirst("^c(agreement|disclaimer)$", "$1").replace("joinchefs", "joinchef");
            String text = key.equals("wishes") ? Social.wishPage(st) : st.seed.getJSONObject("h5").getString(key);
            String html = "<html><head><meta charset=\"utf-8\"><title>回家吃饭</title></head><body><h3>回家吃饭</h3><p>"
                    + (text == null ? key : text) + "</p></body></html>";
            send(ex, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        } else if (path.startsWith("/apk/")) {
            send(ex, apk(path.substring(5)), "application/vnd.android.package-archive");
        } else {
            return false;
        }
        return true;
    }

    /** The released package: a zip (as an APK is) whose manifest names the file asked for. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(b)) {
            z.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
            z.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** multipart/form-data: text parts become fields, the part with a filename is the uploaded file. */
    private Ctx multipart(byte[] raw, String type, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String fileName = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String fn = attr(headers, "filename");
            if (fn != null) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                fileName = fn;
            } else if (name != null) {
                p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        Ctx c = new Ctx(p, st);
        c.file = file;
        c.fileName = fileName;
        return c;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
