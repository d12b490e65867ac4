/*
 * Replacement for the app's backend (core): the HTTP server behind ApiUrl.getBaseUrl() that serves
 * kinship-api/... and res-api/..., the push HTTP API (com/mellalia/push/http) and the one-login
 * aggregator (app/core/api/OneLoginApi). It keeps everything in memory. This file holds the server,
 * the routing, the app's JSON envelope, the JWT tokens and the accessors tests use; each area has
 * its own file (Accounts, Family, Reminds, Guard, Health, SyncContacts, Versions, Push, OneLogin).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    static final String OK = "10000";
    static final String FAIL = "10001";
    static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** All state changes run under this lock (handlers are short; one lock keeps the areas consistent). */
    final Object lock = new Object();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    private final List<Route> routes = new ArrayList<>();
    private final byte[] secret = new byte[32];

    final Accounts accounts;
    final Family family;
    final Reminds reminds;
    final Guard guard;
    final Health health;
    final SyncContacts sync;
    final Versions versions;
    final Push push;
    final OneLogin oneLogin;

    private Backend(int port) throws IOException {
        RANDOM.nextBytes(secret);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        accounts = new Accounts(this);
        family = new Family(this);
        reminds = new Reminds(this);
        guard = new Guard(this);
        health = new Health(this);
        sync = new SyncContacts(this);
        versions = new Versions(this);
        push = new Push(this);
        oneLogin = new OneLogin(this);
        accounts.routesLast(); // the avatar file route GET kinship-api/{folder}/{name} must come after all others
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            String broker = System.getProperty("backend.mqtt.url");
            if (broker != null && !broker.isEmpty()) b.setBrokerUrl(broker);
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        push.close();
    }

    // ---------------------------------------------------------------- accessors for tests and start

    /** The last SMS code issued for this phone (any purpose), or null. */
    public String lastSmsCode(String phone) { synchronized (lock) { return accounts.lastCode(phone, null); } }

    /** The last SMS code issued for this phone and purpose ("login", "reset", "change phone"), or null. */
    public String lastSmsCode(String phone, String purpose) { synchronized (lock) { return accounts.lastCode(phone, purpose); } }

    /** The feedback the app sent (feedbackAssistant): uid, contentType, source, content, time; oldest first. */
    public List<Map<String, Object>> feedback() { synchronized (lock) { return new ArrayList<>(accounts.feedback); } }

    /** Sets the latest version the server offers for a package (version/getPlatformUpdateApks, version/lastest). */
    public void setLatestVersion(String pkg, int versionCode, String versionName, String apkUrl, String description, boolean force) {
        synchronized (lock) { versions.set(pkg, versionCode, versionName, apkUrl, description, force); }
    }

    /** Stores a push message as offline message of the topic and, with a broker set, publishes it over MQTT. */
    public long publish(String topic, Push.Msg msg) { return push.publish(topic, msg); }

    public long publish(String topic, String cmd, Object data) { return push.publish(topic, new Push.Msg(cmd, data)); }

    /** The offline messages the server keeps for a topic (oldest first). */
    public List<Push.Msg> offlineMessages(String topic) { synchronized (lock) { return push.list(topic); } }

    /** The push topic of a user: p2p/{tenantId}/{packageName}/{uid}, from the headers of its last login. */
    public String topicOf(long uid) { synchronized (lock) { return accounts.topicOf(uid); } }

    /** MQTT broker URL (e.g. tcp://127.0.0.1:1883); null turns MQTT publishing off. */
    public void setBrokerUrl(String url) { push.setBrokerUrl(url); }

    /** Lifetime of issued tokens (default 7200 s). */
    public void setTokenTtlSeconds(long seconds) { synchronized (lock) { accounts.tokenTtl = seconds; } }

    /** Lifetime of SMS codes (default 300 s). */
    public void setSmsCodeTtlSeconds(long seconds) { synchronized (lock) { accounts.codeTtl = seconds; } }

    /** Registers an app at the one-login aggregator: getConfigs checks the signature with appKey and authCode, answers appId, appKey, model ("0" or "1"). */
    public void setOneLoginApp(String appId, String appKey, String authCode, String model) {
        synchronized (lock) { oneLogin.apps.put(appId, new String[]{appKey, authCode, model}); }
    }

    /** The number of the SIM the carrier stand-in signs in with: carrier tokens (kinship-api/oauth, ocl/getMobile) resolve to it. */
    public void setCarrierPhone(String phone) { synchronized (lock) { oneLogin.carrierPhone = phone; } }

    /** How often the app reported a pushId to res-api/statistic/push/callback. */
    public int pushCallbackCount(String pushId) { synchronized (lock) { return push.callbacks.getOrDefault(pushId, 0); } }

    // ---------------------------------------------------------------- routing

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] parts, Handler handler) {}

    void route(String method, String path, Handler h) {
        routes.add(new Route(method, trim(path).split("/"), h));
    }

    /** Thrown by handlers: answered as envelope with status false, the code, message and entry. */
    static class ApiError extends RuntimeException {
        final String code;
        final Object entry;
        ApiError(String code, String message) { this(code, message, null); }
        ApiError(String code, String message, Object entry) { super(message); this.code = code; this.entry = entry; }
    }

    static ApiError fail(String message) { return new ApiError(FAIL, message); }

    /** A reply written as is (files, aggregator answers). */
    record Raw(int status, String contentType, byte[] body) {
        static Raw json(Object o) { return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)); }
    }

    private static String trim(String p) {
        p = p.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = new Req(this, ex);
            String[] parts = r.path.split("/");
            Route found = null;
            for (Route rt : routes) {
                if (!rt.method.equals(r.method) || rt.parts.length != parts.length) continue;
                Map<String, String> vars = new HashMap<>();
                boolean ok = true;
                for (int i = 0; i < parts.length && ok; i++) {
                    String p = rt.parts[i];
                    if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), parts[i]);
                    else ok = p.equals(parts[i]);
                }
                if (ok) { found = rt; r.vars = vars; break; }
            }
            if (found == null) {
                out = new Raw(404, "application/json; charset=utf-8", GSON.toJson(envelope(false, "404", "接口不存在: " + r.method + " /" + r.path, null)).getBytes(StandardCharsets.UTF_8));
            } else {
                Object entry;
                synchronized (lock) { entry = found.handler.handle(r); }
                out = entry instanceof Raw raw ? raw : Raw.json(envelope(true, OK, "成功", entry));
            }
        } catch (ApiError e) {
            out = Raw.json(envelope(false, e.code, e.getMessage(), e.entry));
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json; charset=utf-8", GSON.toJson(envelope(false, "500", "服务器出错: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }

    /** The app's envelope: always the four keys, message a string. */
    static Map<String, Object> envelope(boolean status, String code, String message, Object entry) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message == null ? "" : message);
        m.put("responseCode", code);
        m.put("entry", entry);
        return m;
    }

    /** A request: path without leading/trailing slashes, query, headers, body. */
    static class Req {
        final Backend b;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final com.sun.net.httpserver.Headers headers;
        final byte[] body;
        Map<String, String> vars = Map.of();
        private JsonElement json;
        private Accounts.User user;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = trim(ex.getRequestURI().getRawPath());
            parseForm(ex.getRequestURI().getRawQuery(), query);
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
        }

        String header(String k) { return headers.getFirst(k); }
        String var(String k) { return vars.get(k); }
        long longVar(String k) {
            try { return Long.parseLong(vars.get(k)); } catch (NumberFormatException e) { throw fail("参数错误: " + k); }
        }
        String bodyText() { return new String(body, StandardCharsets.UTF_8); }

        JsonElement jsonEl() {
            if (json == null) {
                try { json = body.length == 0 ? new JsonObject() : JsonParser.parseString(bodyText()); }
                catch (Exception e) { throw fail("请求数据格式错误"); }
            }
            return json;
        }

        JsonObject json() { return jsonEl().isJsonObject() ? jsonEl().getAsJsonObject() : new JsonObject(); }

        /** The signed-in user (Authorization header); answers 10212 / 112 otherwise. */
        Accounts.User user() { if (user == null) user = b.accounts.auth(this); return user; }
        long uid() { return user().uid; }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- small JSON / time helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isBlank()) return null;
        try { return new java.math.BigDecimal(s.trim()).longValue(); } catch (NumberFormatException e) { throw fail("参数错误: " + k); }
    }

    static Integer integer(JsonObject o, String k) { Long l = lng(o, k); return l == null ? null : l.intValue(); }

    static Double dbl(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isBlank()) return null;
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw fail("参数错误: " + k); }
    }

    static Boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? null : "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static String required(JsonObject o, String k, String message) {
        String s = str(o, k);
        if (s == null || s.isBlank()) throw fail(message);
        return s.trim();
    }

    /** A LinkedHashMap from key/value pairs (values may be null). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static boolean isMobile(String phone) { return phone != null && phone.matches("1[3-9]\\d{9}"); }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digest(String alg, String s) {
        try { return hex(MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String md5(String s) { return digest("MD5", s); }

    static String randomHex(int bytes) { byte[] b = new byte[bytes]; RANDOM.nextBytes(b); return hex(b); }

    // ---------------------------------------------------------------- JWT (HS256)

    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    String signToken(JsonObject payload) {
        String head = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = B64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + B64.encodeToString(hmac(head + "." + body));
    }

    /** The payload of a token signed by this server, or null. */
    JsonObject verifyToken(String token) {
        String[] p = token.split("\\.");
        if (p.length != 3) return null;
        if (!MessageDigest.isEqual(B64.encodeToString(hmac(p[0] + "." + p[1])).getBytes(StandardCharsets.US_ASCII),
                p[2].getBytes(StandardCharsets.US_ASCII))) return null;
        try { return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject(); }
        catch (Exception e) { return null; }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
