/*
 * Stand-in for the app's backend (not available): a plain JDK com.sun.net.httpserver server with
 * in-memory state and seed data from stubs/server/resources/standin. The app reaches it as its
 * HTTP proxy (http.proxyHost/http.proxyPort), so requests arrive with absolute URIs such as
 * http://app-gateway.example:7001/loan_srv/user/login; they are routed by path, for any host.
 * Answers use the app's envelope {head:{retCode,errCode,msg},body}.
 * Start in-process with start(0) (free port on 127.0.0.1), or by itself: main <port>.
 */
package com.wh.yuqian.turtlecredit.server;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    static final String PREFIX = "/loan_srv";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, User> users = new HashMap<>();      // by mobile
    final Map<String, User> sessions = new HashMap<>();   // by login token
    final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code issued
    final Map<String, byte[]> files = new HashMap<>();    // uploaded files by path
    final List<Map<String, String>> runLogs = new ArrayList<>();
    final Map<String, Integer> reportedPlatforms = new HashMap<>(); // platform names users reported as missing
    final Map<String, Integer> newsReaders = new HashMap<>();       // news id -> pages opened
    final Map<String, String[]> creditSessions = new HashMap<>();   // credit-centre token -> {tranNo, captcha}
    String lastCaptcha;                                             // the last credit-centre captcha drawn
    final Map<String, String[]> serials = new HashMap<>();          // authorisation serial -> {mobile, type, submitted}
    final Random random = new Random();
    /** How long a credit report or a call-detail report takes to generate. */
    long generateMillis = 5000;
    /** VIP places in all; the members take them up. */
    int vipQuota = seed("users").get("vipQuota").getAsInt();
    /** The host the last request was addressed to. */
    private volatile String lastHost;
    /** The released app version: versionName, versionCode, minVersionCode (older ones must update), readme. */
    final JsonObject release = seed("app").getAsJsonObject("version");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(HttpServer http) {
        this.http = http;
        AppRoutes.register(this);
        UserRoutes.register(this);
        MarketRoutes.register(this);
        CreditRoutes.register(this);
        VipRoutes.register(this);
        AuthRoutes.register(this);
        for (JsonElement e : seed("users").getAsJsonArray("users")) {
            User u = user(e.getAsJsonObject().get("mobile").getAsString());
            u.applySeed(e.getAsJsonObject());
        }
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http);
        http.createContext("/", server::dispatch);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.out.println("usage: StandInServer <port>");
            return;
        }
        StandInServer server = start(Integer.parseInt(args[0]));
        System.out.println("[stand-in] listening on 127.0.0.1:" + server.getPort()
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort() + ")");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS/voice code issued to this mobile (also printed to stdout), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The host and port the last request was addressed to, e.g. app-gateway.example:7001. */
    public String lastHost() {
        return lastHost;
    }

    /** The last credit-centre image captcha issued (also printed to stdout), or null. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** The last bank SMS code sent for this user's card binding (also printed to stdout), or null. */
    public synchronized String lastBankSmsCode(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : u.bankSmsCode;
    }

    /** Sets how long credit reports and call-detail reports take to generate. */
    public synchronized void setGenerateMillis(long millis) {
        generateMillis = millis;
    }

    /** Sets how many VIP places there are in all. */
    public synchronized void setVipQuota(int quota) {
        vipQuota = quota;
    }

    /** Publishes a new app version; apps older than minVersionCode are told the update is forced. */
    public synchronized void release(String versionName, int versionCode, int minVersionCode) {
        release.addProperty("versionName", versionName);
        release.addProperty("versionCode", versionCode);
        release.addProperty("minVersionCode", minVersionCode);
    }

    // ---------------------------------------------------------------- plumbing

    interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer with retCode "fail". */
    static class Fail extends Exception {
        final String code;
        final Object body;

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, Object body) {
            super(msg);
            this.code = code;
            this.body = body;
        }
    }

    /** A non-envelope answer (pages, images, files, redirects). */
    static class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final String location;

        Raw(int status, String type, byte[] bytes, String location) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.location = location;
        }

        static Raw html(String title, String inner) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + inner + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
        }

        static Raw redirect(String url) {
            return new Raw(302, "text/plain", new byte[0], url);
        }
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        lastHost = ex.getRequestURI().getHost() + ":" + ex.getRequestURI().getPort();
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX)) path = path.substring(PREFIX.length());
            Req req = new Req(this, ex, path);
            Route route = routes.get(path);
            if (route == null && path.lastIndexOf('/') > 0) route = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            if (route == null && path.endsWith(".png")) route = AppRoutes::image;
            if (route == null) {
                send(ex, new Raw(404, "text/plain", "not found".getBytes(), null));
                return;
            }
            Object out;
            try {
                synchronized (this) {
                    out = route.handle(req);
                }
                if (!(out instanceof Raw)) out = envelope("success", "", "", out);
            } catch (Fail f) {
                out = envelope("fail", f.code, f.getMessage(), f.body);
            }
            if (out instanceof Raw) {
                send(ex, (Raw) out);
            } else {
                send(ex, new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8), null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(String retCode, String errCode, String msg, Object body) {
        return map("head", map("retCode", retCode, "errCode", errCode, "msg", msg), "body", body);
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (raw.bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes);
            }
        }
    }

    /** One request: parameters from the query string, a form body or a JSON object body. */
    static class Req {
        final StandInServer server;
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new HashMap<>();
        JsonElement json;

        Req(StandInServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.ex = ex;
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] bytes = readAll(ex.getRequestBody());
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isEmpty()) {
                json = new JsonParser().parse(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(body);
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        /** The parameter, or "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The parameter, failing with msg when it is empty. */
        String need(String key, String msg) throws Fail {
            String v = p(key);
            if (v.isEmpty()) throw new Fail("1001", msg);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of a valid "authorization: Bearer <token>" header, or null. */
        User optionalUser() {
            String auth = ex.getRequestHeaders().getFirst("authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            return server.sessions.get(auth.substring(7));
        }

        /** The logged-in user; errCode 1016 when the token is missing or unknown. */
        User user() throws Fail {
            User u = optionalUser();
            if (u == null) throw new Fail("1016", "登录已失效，请重新登录");
            return u;
        }

        /** The logged-in user whose "sign" header decrypts, with the user's token, to the mobile. */
        User signed() throws Fail {
            User u = user();
            String sign = ex.getRequestHeaders().getFirst("sign");
            if (sign == null || !u.mobile.equals(decryptSign(sign, u.token))) {
                throw new Fail("1016", "登录已失效，请重新登录");
            }
            return u;
        }

        /** http://<the host the app asked for>/loan_srv, for links in answers. */
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (host == null ? "127.0.0.1:" + server.getPort() : host) + PREFIX;
        }
    }

    /** sign = URL-encoded AES/CFB ciphertext (ISO-8859-1 text) of the mobile; key and IV = md5(token)[8..24]. */
    static String decryptSign(String sign, String token) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.ISO_8859_1));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b & 0xff));
            byte[] key = hex.substring(8, 24).getBytes(StandardCharsets.ISO_8859_1);
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] data = URLDecoder.decode(sign, "UTF-8").getBytes(StandardCharsets.ISO_8859_1);
            return new String(cipher.doFinal(data), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- shared helpers

    /** The user with this mobile, created on first use. */
    User user(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User(mobile);
            users.put(mobile, u);
            for (JsonElement e : seed("users").getAsJsonArray("welcome")) {
                JsonObject m = e.getAsJsonObject();
                u.message(m.get("header").getAsString(), m.get("content").getAsString());
            }
        }
        return u;
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String id() {
        return Long.toString(System.nanoTime(), 36) + code(4);
    }

    private static final Map<String, JsonObject> SEEDS = new HashMap<>();

    /** A seed file stubs/server/resources/standin/<name>.json (a fresh copy each time). */
    static JsonObject seed(String name) {
        synchronized (SEEDS) {
            if (!SEEDS.containsKey(name)) {
                InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name + ".json");
                SEEDS.put(name, new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            return SEEDS.get(name).deepCopy();
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Items of one 1-based page. */
    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String totalPages(int count, int size) {
        return String.valueOf(Math.max(1, (count + size - 1) / size));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A w x h PNG filled with rgb, with the digits of text drawn in white (3x5 font, 4 px per dot). */
    static byte[] png(int w, int h, int rgb, String text) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = rgb;
                int i = (x - 8) / 16, dx = (x - 8) % 16 / 4, dy = (y - (h - 20) / 2) / 4;
                if (x >= 8 && i < text.length() && dx < 3 && y >= (h - 20) / 2 && dy < 5 && Character.isDigit(text.charAt(i))
                        && FONT[text.charAt(i) - '0'].charAt(dy * 3 + dx) == '1') c = 0xffffff;
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
