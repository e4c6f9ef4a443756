/*
 * Stand-in for the app's backend, which can't be had: a small working replacement, in memory. It keeps
 * the family's accounts, devices and settings as the app sends them, passes commands on to the watch
 * (recorded, answered as accepted), and answers what the watch itself would report from a JSON data
 * file given at start. It serves the paths of OldManApi in the {code, message, data} envelope, and the
 * other addresses the app calls: the captcha picture, the H5 pages, the update download, WeChat's token
 * service, the Wi-Fi gateway and the test screen's phone-code call (see Accounts, Devices, WatchData,
 * Messages). Fixed host names reach it through the run's settings (hosts file or JVM proxy); for https
 * it also listens with a certificate made at start (Tls).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public final class BackendServer {

    /** A command passed on to a watch. */
    public static final class Command {
        public final String deviceCode;
        public final String type;
        public final Map<String, String> params;

        Command(String deviceCode, String type, Map<String, String> params) {
            this.deviceCode = deviceCode;
            this.type = type;
            this.params = params;
        }

        @Override
        public String toString() {
            return deviceCode + " " + type + " " + params;
        }
    }

    /** A push message the backend hands to the push service for the phones subscribed to tag. */
    public static final class Push {
        public final String tag;
        public final String title;
        public final String message;
        /** The message's extras as JSON text (its "type" and fields). */
        public final String extras;

        Push(String tag, String title, String message, String extras) {
            this.tag = tag;
            this.title = title;
            this.message = message;
            this.extras = extras;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a non-zero code; status 401 for the session codes, which the app reads from the body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final int status;

        ApiError(int code, String message) {
            this(200, code, message);
        }

        ApiError(int status, int code, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    /** A reply outside the envelope: a picture, a page, WeChat's or the gateway's own JSON. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(JsonElement e) {
            return new Raw(200, "application/json;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** One request: its query, form, multipart and JSON parameters in one map, and the signed-in user. */
    static final class Req {
        String method;
        String path;
        String host;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject json;
        JsonObject user;
        /** The session token the app sent: Authorization header, else the session cookie, else access_token. */
        String token;
        String cookie;
        HttpExchange ex;

        String p(String k) {
            return p.get(k);
        }

        String need(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) {
                throw new ApiError(CODE_BAD_REQUEST, "缺少参数" + k);
            }
            return v;
        }

        int i(String k, int def) {
            String v = p.get(k);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(CODE_BAD_REQUEST, "参数错误" + k);
            }
        }

        boolean b(String k) {
            String v = p.get(k);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        String uid() {
            return str(user, "uid");
        }

        /** The address the app used to reach this server, for the URLs of stored files. */
        String base() {
            return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host + "/";
        }
    }

    static final int CODE_BAD_REQUEST = 4001;
    static final int CODE_WRONG_SMS = 4002;
    static final int CODE_WRONG_GRAPH = 4003;
    static final int CODE_NOT_FOUND = 4004;
    static final int CODE_CONFLICT = 4009;
    static final int CODE_TOKEN_UNKNOWN = 1201;
    static final int CODE_TOKEN_EXPIRED = 1202;
    static final int CODE_OTHER_LOGIN = 1206;
    static final String COOKIE = "access_token";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> prefixRoutes = new ArrayList<>();
    final JsonObject db;
    final List<Command> commands = Collections.synchronizedList(new ArrayList<Command>());
    final List<Push> pushes = Collections.synchronizedList(new ArrayList<Push>());
    /** token → {uid, phoneUid, expires, refresh, kicked} */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** Uploaded and stored files by name. */
    final Map<String, Part> stored = new HashMap<>();
    private long seq = 1000;

    private final HttpServer http;
    private final HttpsServer https;
    private final Tls tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    final Accounts accounts;
    final Devices devicesApi;
    final Messages messages;

    private BackendServer(int port, int httpsPort, Path dataFile) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        tls = new Tls();
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext()));
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        db = new JsonParser().parse(expand(text, baseUrl())).getAsJsonObject();
        accounts = new Accounts(this);
        devicesApi = new Devices(this);
        new WatchData(this);
        messages = new Messages(this);
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::exchange);
            s.setExecutor(pool);
            s.start();
        }
        tls.startProxy(loopback, port(), httpsPort(), pool);
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free port), with the watch's data from dataFile. */
    public static BackendServer start(int port, Path dataFile) throws Exception {
        return new BackendServer(port, 0, dataFile);
    }

    /** As start(port, dataFile), with the https listener on httpsPort (443 when a hosts file points names here). */
    public static BackendServer start(int port, int httpsPort, Path dataFile) throws Exception {
        return new BackendServer(port, httpsPort, dataFile);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/data.json");
        BackendServer s = start(port, data);
        System.out.println(s.baseUrl());
        System.out.println("https port " + s.httpsPort() + ", proxy port " + s.proxyPort()
                + ", trust store " + s.trustStore() + " (password " + s.trustStorePassword() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    /** An HTTP proxy port (plain requests and CONNECT) that leads every host to this server. */
    public int proxyPort() {
        return tls.proxyPort();
    }

    /** A JKS trust store holding this server's certificate. */
    public Path trustStore() {
        return tls.trustStore();
    }

    public String trustStorePassword() {
        return Tls.PASSWORD;
    }

    /** A client context that trusts this server's certificate. */
    public SSLContext clientSslContext() {
        return tls.clientContext();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        tls.stopProxy();
        pool.shutdownNow();
    }

    // ---- inspection for tests ----

    /** The SMS code last sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return accounts.lastSmsCode(phone);
    }

    /** The code a captcha picture shows. */
    public synchronized String graphCode(String token) {
        return accounts.graphCode(token);
    }

    /** The authorization code WeChat would hand the app after the user of openid confirms. */
    public synchronized String issueWechatCode(String openid) {
        return accounts.issueWechatCode(openid);
    }

    /**
     * Signs the account of phone in as a login from the phone phoneUid would (ending the sessions of its
     * other phones), and tells the session token: the app sends it as the cookie access_token.
     */
    public synchronized String signIn(String phone, String phoneUid) {
        return accounts.signIn(phone, phoneUid);
    }

    /** Ends every session of the account with that phone by expiry (the next call gets 1202). */
    public synchronized void expireSessions(String phone) {
        JsonObject u = accounts.userByPhone(phone);
        for (JsonObject s : sessions.values()) {
            if (u != null && str(u, "uid").equals(str(s, "uid"))) {
                s.addProperty("expires", 0L);
            }
        }
    }

    public List<Command> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public List<Push> pushes() {
        synchronized (pushes) {
            return new ArrayList<>(pushes);
        }
    }

    /** The live state (users, devices, archives …), read and changed under this server's lock. */
    public JsonObject state() {
        return db;
    }

    // ---- routing ----

    /** Registers a handler for "VERB path"; a path ending in "*" matches by prefix. */
    void on(String route, Handler h) {
        routes.put(route, h);
        if (route.endsWith("*")) {
            prefixRoutes.add(route.substring(0, route.length() - 1));
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Raw raw;
        Req r = null;
        try {
            r = parse(ex);
            Object out;
            synchronized (this) {
                out = route(r);
            }
            raw = out instanceof Raw ? (Raw) out : envelope(0, "success", out);
        } catch (ApiError e) {
            raw = envelope(e.code, e.getMessage(), null);
            status = e.status;
        } catch (Exception e) {
            e.printStackTrace();
            raw = envelope(500, String.valueOf(e), null);
            status = 500;
        }
        if (raw.status != 200) {
            status = raw.status;
        }
        if (r != null && r.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", r.cookie);
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Object route(Req r) throws Exception {
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null) {
            for (String prefix : prefixRoutes) {
                if ((r.method + " " + r.path).startsWith(prefix)) {
                    h = routes.get(prefix + "*");
                }
            }
        }
        if (h == null) {
            throw new ApiError(404, CODE_NOT_FOUND, "无效请求 " + r.method + " " + r.path);
        }
        if (r.path.startsWith("mobile/") || r.path.equals("logout")) {
            r.user = accounts.authenticate(r);
        }
        return h.handle(r);
    }

    private static Raw envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return new Raw(200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---- request parsing ----

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null ? host : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
        decodeForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), m.group(1), r);
            }
        } else if (type.contains("json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) {
                        r.p.put(en.getKey(), en.getValue().getAsString());
                    }
                }
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("(?:^|;\\s*)" + COOKIE + "=([^;]*)").matcher(cookies == null ? "" : cookies);
        if (auth != null) {
            r.token = auth.replaceFirst("(?i)^(bearer|token)\\s+", "").trim();
        } else {
            r.token = m.find() ? m.group(1) : r.p.get(COOKIE);
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** body holds the bytes one char each (ISO-8859-1), so file parts keep their bytes. */
    private static void parseMultipart(String body, String boundary, Req r) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), new Part(file.group(1), type.find() ? type.group(1) : "application/octet-stream", bytes));
            } else {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Dates in the data file may be written {today} or {today-3}; {base} is this server's address. */
    static String expand(String text, String base) {
        Matcher m = Pattern.compile("\\{today(?:-(\\d+))?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int back = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
            m.appendReplacement(sb, day(-back));
        }
        m.appendTail(sb);
        return sb.toString().replace("{base}", base);
    }

    // ---- helpers shared by the handlers ----

    synchronized String newId() {
        return String.valueOf(++seq);
    }

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** A JSON object from key, value pairs (values: String, Number, Boolean, JsonElement or null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** The array under k, created when missing. */
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    /** The object under k, created when missing. */
    static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) {
            o.add(k, new JsonObject());
        }
        return o.getAsJsonObject(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The items ordered by a time field (text as yyyy-MM-dd HH:mm:ss, or a number), oldest first or newest first. */
    static List<JsonObject> sorted(JsonArray a, String key, boolean newestFirst) {
        List<JsonObject> items = list(a);
        items.sort((x, y) -> (newestFirst ? -1 : 1) * (x.get(key) != null && x.get(key).getAsJsonPrimitive().isNumber()
                ? Long.compare(x.get(key).getAsLong(), y.get(key).getAsLong())
                : String.valueOf(str(x, key)).compareTo(String.valueOf(str(y, key)))));
        return items;
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** The first element of a whose field k equals v, or null. */
    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) {
            if (v != null && v.equals(str(e.getAsJsonObject(), k))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Removes the elements whose field k equals v; tells whether any went. */
    static boolean remove(JsonArray a, String k, String v) {
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (v != null && v.equals(str(a.get(i).getAsJsonObject(), k))) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    JsonArray devices() {
        return arr(db, "devices");
    }

    JsonArray users() {
        return arr(db, "users");
    }

    JsonObject user(String uid) {
        return find(users(), "uid", uid);
    }

    /** The uids that see a device: its owner, then the family members it is shared with. */
    static List<String> members(JsonObject dev) {
        List<String> out = new ArrayList<>();
        if (str(dev, "owner") != null) {
            out.add(str(dev, "owner"));
        }
        for (JsonObject s : list(arr(dev, "shares"))) {
            out.add(str(s, "userId"));
        }
        return out;
    }

    /** The devices the user owns or has been given, in that order. */
    List<JsonObject> devicesOf(String uid) {
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> shared = new ArrayList<>();
        for (JsonObject d : list(devices())) {
            if (uid.equals(str(d, "owner"))) {
                own.add(d);
            } else if (members(d).contains(uid)) {
                shared.add(d);
            }
        }
        own.addAll(shared);
        return own;
    }

    /** A device by its code or id; any device at all, bound or not. */
    JsonObject anyDevice(String codeOrId) {
        JsonObject d = find(devices(), "deviceCode", codeOrId);
        return d != null ? d : find(devices(), "id", codeOrId);
    }

    /** The request's device (deviceCode, else deviceId), which the user must own or have been given. */
    JsonObject dev(Req r) {
        String key = r.p("deviceCode") != null ? r.p("deviceCode") : r.need("deviceId");
        JsonObject d = anyDevice(key);
        if (d == null || !members(d).contains(r.uid())) {
            throw new ApiError(CODE_NOT_FOUND, "设备不存在或未绑定");
        }
        return d;
    }

    /** A request value as JSON: short whole numbers, decimals and true/false typed, the rest (phones too) as text. */
    static JsonElement typed(String v) {
        if (v.matches("-?(0|[1-9]\\d{0,8})")) {
            return new JsonPrimitive(Long.parseLong(v));
        }
        if (v.matches("-?\\d+\\.\\d+")) {
            return new JsonPrimitive(Double.parseDouble(v));
        }
        return v.matches("true|false") ? new JsonPrimitive(Boolean.parseBoolean(v)) : new JsonPrimitive(v);
    }

    /** Copies the request's fields that are present into o. */
    static JsonObject copy(JsonObject into, Req r, String... fields) {
        for (String f : fields) {
            if (r.p(f) != null) {
                into.add(f, typed(r.p(f)));
            }
        }
        return into;
    }

    /** The device's setting object k, with the given defaults filled in on first use. */
    static JsonObject setting(JsonObject d, String k, Object... defaults) {
        JsonObject st = obj(obj(d, "settings"), k);
        for (int i = 0; i < defaults.length; i += 2) {
            if (!st.has((String) defaults[i])) {
                st.add((String) defaults[i], el(defaults[i + 1]));
            }
        }
        return st;
    }

    /** Saves the request's fields (all required) into setting k and passes the setting on to the watch. */
    Object save(Req r, String k, String command, String... fields) {
        JsonObject d = dev(r);
        List<String> params = new ArrayList<>();
        for (String f : fields) {
            params.add(f);
            params.add(r.need(f));
        }
        copy(obj(obj(d, "settings"), k), r, fields);
        command(d, command, params.toArray(new String[0]));
        return "";
    }

    /** Records a command passed on to the watch; params are key, value pairs. */
    void command(JsonObject dev, String type, String... params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        commands.add(new Command(str(dev, "deviceCode"), type, map));
    }

    /** Hands a push message to the push service for user uid (the app subscribes to tag user_<uid>). */
    void push(String uid, String message, JsonObject extras) {
        pushes.add(new Push("user_" + uid, "", message, extras.toString()));
    }

    /** Keeps an uploaded file and tells the address it is served at. */
    String store(Req r, Part part) {
        String name = newId() + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(name, part);
        return r.base() + "files/" + name;
    }
}
