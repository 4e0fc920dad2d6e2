/*
 * Serves the app's HTTP API from one JSON tree that the seed builds and the handlers change in
 * place, plus three maps for pending login codes, issued tokens and uploaded files. Each request
 * goes to serve, which first answers static/ paths and stored files/ paths, then tries the routes
 * in the order routes() adds them, matching the verb and the whole path, where {} stands for one
 * path segment. A matched route that is not open needs an Authorization token (a leading "Bearer "
 * is dropped) that verify handed out for a user the db still holds, or the reply is 401; so a
 * client calls login, then verify with the code, before any other route. Handlers read the merged
 * query and body parameters through Req and run while holding the server's lock, the same lock
 * records and raiseAlarm take, so those two never see a handler half done. A Fail becomes an HTTP
 * 200 reply carrying its own code and message, while any other exception gives a 500.
 */
package backend;

// Stand-in for the app's backend server (the one format.ApiService talks to), which is not available.
// Plain JDK HttpServer + Gson; data in memory, seeded from stubs/backend/seed.json (or -Dbackend.seed=<file>).
// Replies: {"code":200,"error":"","data":…}; business errors: another code with a Chinese text; bad token: HTTP 401.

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    static final String SMOKE = "HZYG01";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();   // phone -> login code
    private final Map<String, String> tokens = new ConcurrentHashMap<>();  // token -> user _id
    private final Map<String, Upload> files = new ConcurrentHashMap<>();   // stored uploads by file name
    private JsonObject db;

    // ---------------------------------------------------------------- start / stop

    public static BackendServer start(int port) {
        BackendServer s;
        try {
            s = new BackendServer(port);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        s.http.start();
        System.out.println("backend listening on " + s.baseUrl());
        return s;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        db = loadSeed();
        routes();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last login code made for this phone (null when none is pending). */
    public String codeFor(String phone) { return codes.get(phone); }

    /** For tests: what the server holds in a collection (e.g. "feedbacks"), as JSON text. */
    public synchronized String records(String coll) { all(coll, x -> false); return gson.toJson(db.get(coll)); }

    private JsonObject loadSeed() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
        // "@N HH:mm" = today + N days at that local time
        Matcher m = Pattern.compile("\"@(-?\\d+) (\\d\\d):(\\d\\d)\"").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDateTime t = LocalDate.now().plusDays(Integer.parseInt(m.group(1)))
                    .atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            Instant at = t.atZone(ZoneId.systemDefault()).toInstant();
            Duration toCome = Duration.between(Instant.now(), at).plusMinutes(1);
            if (m.group(1).equals("0") && toCome.compareTo(ahead) > 0) ahead = toCome;
            m.appendReplacement(sb, "\"" + ISO.format(at) + "\"");
        }
        m.appendTail(sb);
        return JsonParser.parseString(sb.toString().replace("{base}", baseUrl())).getAsJsonObject();
    }

    // ---------------------------------------------------------------- routing

    interface Handler { JsonElement handle(Req r) throws Exception; }

    static final class Route {
        final String verb; final Pattern path; final boolean open; final Handler h;
        Route(String verb, String path, boolean open, Handler h) {
            this.verb = verb; this.open = open; this.h = h;
            this.path = Pattern.compile(path.replace("{}", "([^/]+)"));
        }
    }

    static final class Fail extends RuntimeException {
        final int code;
        private static final long serialVersionUID = 1L;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Upload {
        final byte[] bytes; final String type;
        Upload(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    private void on(String verb, String path, Handler h) { routes.add(new Route(verb, path, false, h)); }

    private void routes() {
        routes.add(new Route("POST", "login", true, this::login));
        routes.add(new Route("POST", "login/verify", true, this::verify));
        on("GET", "users/self", this::selfView);
        on("PUT", "users/self", this::updateSelf);
        on("GET", "users/self/invitees", r -> list(all("invitees", i -> r.uid().equals(str(obj(i, "inviter"), "by")))));
        on("GET", "managers", this::managers);
        on("POST", "users", this::createUser);
        on("PUT", "users/{}", this::updateUser);
        on("PUT", "users/{}/leave", this::leave);
        on("POST", "upload", this::upload);
        on("POST", "feedbacks", this::feedback);
        on("GET", "shops", this::shops);
        on("POST", "shops/guard", this::guardShop);
        on("GET", "shops/{}", this::shopDetails);
        on("PUT", "shops/{}", this::updateShop);
        on("PUT", "shops/{}/auto", this::autoDefend);
        on("GET", "shops/{}/smokes", this::smokes);
        on("GET", "shops/{}/flows/count", this::flowCount);
        on("GET", "shops/{}/flows", this::flowPictures);
        on("GET", "flows/{}", this::flow);
        on("GET", "adverts", r -> db.get("adverts"));
        on("GET", "jobs", this::jobs);
        on("POST", "jobs", this::createJob);
        on("PUT", "jobs/{}", this::updateJob);
        on("GET", "devices/{}", r -> devView(myDevice(r, "_id", r.arg(1))));
        on("POST", "devices", this::createDevice);
        on("PUT", "devices/{}", this::updateDevice);
        on("GET", "devices/{}/basic", this::basicInfo);
        on("PUT", "devices/{}/guard", this::guardDevice);
        on("PUT", "devices/{}/light", r -> setting(r, "Light"));
        on("PUT", "devices/{}/volume", r -> setting(r, "Volume"));
        on("PUT", "devices/{}/ring", r -> setting(r, "Ring"));
        on("GET", "alarms", this::alarms);
        on("GET", "messages", this::messages);
        on("PUT", "messages/read", this::readMessages);
        on("PUT", "messages/{}/read", this::readMessages);
        on("GET", "questions/usual", r -> db.get("questions"));
        on("GET", "wallet", this::wallet);
        on("GET", "receipts", r -> list(sorted(all("receipts", x -> r.uid().equals(str(x, "user"))), "created.at")));
        on("GET", "cashes", this::cashes);
        on("POST", "cashes", this::createCash);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String verb = ex.getRequestMethod();
            if (verb.equals("GET") && path.startsWith("static/")) { sendStatic(ex, path.substring(7)); return; }
            if (verb.equals("GET") && path.startsWith("files/") && files.containsKey(path.substring(6))) {
                Upload u = files.get(path.substring(6));
                send(ex, 200, u.type, u.bytes);
                return;
            }
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!route.verb.equals(verb) || !m.matches()) continue;
                Req r = new Req(ex, m);
                if (!route.open) {
                    String token = ex.getRequestHeaders().getFirst("Authorization");
                    if (token != null) token = token.replaceFirst("^Bearer ", "");
                    String uid = token == null ? null : tokens.get(token);
                    r.user = uid == null ? null : byId("users", uid);
                    if (r.user == null) { reply(ex, 401, 401, "登录过期，请重新登录", null); return; }
                }
                JsonElement data;
                try {
                    synchronized (this) { data = route.h.handle(r); }
                } catch (Fail f) {
                    reply(ex, 200, f.code, f.getMessage(), null);
                    return;
                }
                reply(ex, 200, 200, "", data);
                return;
            }
            reply(ex, 404, 404, "接口不存在", null);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, 500, "服务器出错", null);
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, int status, int code, String error, JsonElement data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("error", error);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Placeholder art for the seed's picture URLs: one solid colour per name; .html gets a short page. */
    private void sendStatic(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".html")) {
            String title = name;
            for (JsonElement q : db.getAsJsonArray("questions")) {
                if (str(q.getAsJsonObject(), "url").endsWith("/" + name)) title = str(q.getAsJsonObject(), "title");
            }
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", png(0x404040 | (name.hashCode() & 0xbfbfbf)));
        }
    }

    static byte[] png(int rgb) throws IOException {
        int w = 64, h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) { return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}; }

    // ---------------------------------------------------------------- request

    /** One request: path groups, parameters (query + JSON/form body merged), multipart parts, the caller. */
    final class Req {
        final Matcher m;
        final JsonObject p = new JsonObject();
        final List<Map<String, Object>> parts = new ArrayList<>();
        JsonObject user;

        Req(HttpExchange ex, Matcher m) throws IOException {
            this.m = m;
            form(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) return;
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> p.add(x.getKey(), x.getValue()));
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] b = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int i = indexOf(body, b, 0);
            while (i >= 0) {
                int start = i + b.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, b, start);
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                Map<String, Object> part = new LinkedHashMap<>();
                part.put("name", header(headers, "name=\"([^\"]*)\""));
                part.put("filename", header(headers, "filename=\"([^\"]*)\""));
                part.put("type", header(headers, "(?i)content-type:\\s*([^\\r\\n]+)"));
                part.put("bytes", Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2)));
                parts.add(part);
                i = next;
            }
        }

        String arg(int i) { return dec(m.group(i)); }

        String uid() { return str(user, "_id"); }

        String s(String k) { return str(p, k); }

        int i(String k, int def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, msg);
            return v.trim();
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- data helpers

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Dotted path read, e.g. "created.at". */
    static String path(JsonObject o, String dotted) {
        String[] ks = dotted.split("\\.");
        for (int i = 0; i < ks.length - 1 && o != null; i++) o = obj(o, ks[i]);
        return str(o, ks[ks.length - 1]);
    }

    static boolean isTrue(JsonObject o, String k) { return "true".equals(str(o, k)); }

    static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private List<JsonObject> all(String coll, Predicate<JsonObject> f) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject byId(String coll, String id) {
        return all(coll, o -> id != null && id.equals(str(o, "_id"))).stream().findFirst().orElse(null);
    }

    private JsonObject insert(String coll, JsonObject o) {
        all(coll, x -> false);
        db.getAsJsonArray(coll).add(o);
        return o;
    }

    /** A new Mongo-like id: seconds + random. */
    private String newId() {
        StringBuilder sb = new StringBuilder(String.format("%08x", Instant.now().getEpochSecond()));
        while (sb.length() < 24) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /** How far the clock runs ahead so that no time the seed gives today is later than now. */
    private static Duration ahead = Duration.ZERO;

    static String now() { return ISO.format(Instant.now().plus(ahead)); }

    static LocalDate day(String iso) {
        return isEmpty(iso) ? null : Instant.parse(iso).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static JsonObject at(String by) {
        JsonObject o = new JsonObject();
        o.addProperty("at", now());
        if (by != null) o.addProperty("by", by);
        return o;
    }

    static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Newest first by a dotted date key. */
    static List<JsonObject> sorted(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(path(o, key))).reversed());
        return l;
    }

    /** skip/limit paging: {page:{all,start,end}, ret:[…]} */
    static JsonObject page(Req r, List<? extends JsonElement> l) {
        int skip = Math.min(Math.max(r.i("skip", 0), 0), l.size());
        int end = Math.min(l.size(), skip + Math.max(r.i("limit", 20), 0));
        JsonObject page = new JsonObject();
        page.addProperty("all", l.size());
        page.addProperty("start", skip);
        page.addProperty("end", end);
        JsonObject out = new JsonObject();
        out.add("page", page);
        out.add("ret", list(l.subList(skip, end)));
        return out;
    }

    static List<String> ids(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else if (e != null && e.isJsonPrimitive()) for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private boolean mine(Req r, String shopId) { return ids(r.user, "shop").contains(shopId); }

    private JsonObject myShop(Req r, String id) {
        JsonObject s = byId("shops", id);
        if (s == null || !mine(r, id)) throw new Fail(404, "店铺不存在");
        return s;
    }

    private JsonObject myDevice(Req r, String key, String value) {
        JsonObject d = all("devices", x -> value != null && value.equals(str(x, key)) && mine(r, str(x, "shop")))
                .stream().findFirst().orElse(null);
        if (d == null) throw new Fail(404, "设备不存在");
        return d;
    }

    private List<JsonObject> shopDevices(String shopId) {
        return all("devices", d -> shopId.equals(str(d, "shop")) && !isTrue(d, "remove"));
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        if (o != null) for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    private JsonObject devView(JsonObject d) {
        JsonObject v = d.deepCopy();
        v.remove("basic");
        return v;
    }

    private String nameOf(String coll, String id) { return str(byId(coll, id), "name"); }

    // ---------------------------------------------------------------- login

    private JsonElement login(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        JsonObject u = all("users", x -> mobile.equals(str(x, "mobile"))).stream().findFirst().orElse(null);
        if (u == null) throw new Fail(404, "该手机号未注册");
        if (!isTrue(u, "on")) throw new Fail(403, "该账号已停用");
        // The app's code screen takes four digits.
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("login code for " + mobile + ": " + code);
        return null;
    }

    private JsonElement verify(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        String code = codes.get(mobile);
        if (code == null || !code.equals(r.s("verify"))) throw new Fail(400, "验证码错误");
        JsonObject u = all("users", x -> mobile.equals(str(x, "mobile")) && isTrue(x, "on")).stream().findFirst().orElse(null);
        if (u == null) throw new Fail(404, "该手机号未注册");
        codes.remove(mobile);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), str(u, "_id"));
        JsonObject out = pick(u, "_id", "role", "name");
        out.addProperty("token", token.toString());
        return out;
    }

    // ---------------------------------------------------------------- users

    private JsonObject selfView(Req r) {
        JsonObject v = r.user.deepCopy();
        v.remove("alipay");
        JsonObject msgs = new JsonObject();   // read 0 = some message is unread
        msgs.addProperty("read", all("messages", x -> visible(r, x) && "0".equals(str(x, "read"))).isEmpty() ? 1 : 0);
        v.add("msgs", msgs);
        return v;
    }

    private JsonElement updateSelf(Req r) {
        for (String k : new String[]{"name", "avatar", "notify"}) if (r.p.has(k)) r.user.addProperty(k, r.s(k));
        r.user.add("updated", at(r.uid()));
        JsonObject v = r.user.deepCopy();   // ChangePresonalInfoEntity: org is the org's id
        v.remove("alipay");
        v.addProperty("org", path(r.user, "org._id"));
        return v;
    }

    private JsonObject memberView(JsonObject u) {
        JsonObject v = pick(u, "_id", "name", "mobile", "avatar", "role", "leader", "on");
        List<String> shops = ids(u, "shop");
        JsonObject shop = new JsonObject();
        if (!shops.isEmpty()) { shop.addProperty("_id", shops.get(0)); shop.addProperty("name", nameOf("shops", shops.get(0))); }
        v.add("shop", shop);
        return v;
    }

    private JsonElement managers(Req r) {
        return list(all("users", u -> r.uid().equals(str(u, "leader")) && isTrue(u, "on")).stream()
                .map(this::memberView).collect(Collectors.toList()));
    }

    private void freeMobile(String mobile, String exceptId) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        if (!all("users", u -> mobile.equals(str(u, "mobile")) && !str(u, "_id").equals(exceptId)).isEmpty())
            throw new Fail(409, "该手机号已被使用");
    }

    private JsonElement createUser(Req r) {
        if (!"owner".equals(str(r.user, "role"))) throw new Fail(403, "只有店主可以添加成员");
        String name = r.need("name", "请输入姓名");
        String mobile = r.need("mobile", "请输入手机号");
        freeMobile(mobile, null);
        List<String> shops = ids(r.p, "shop");
        if (shops.isEmpty()) throw new Fail(400, "请选择店铺");
        shops.forEach(s -> myShop(r, s));
        JsonObject u = new JsonObject();
        u.addProperty("_id", newId());
        u.addProperty("mobile", mobile);
        u.addProperty("name", name);
        u.addProperty("role", isEmpty(r.s("role")) ? "manager" : r.s("role"));
        u.addProperty("leader", r.uid());
        u.addProperty("avatar", "");
        u.addProperty("notify", "true");
        u.addProperty("version", str(r.user, "version"));
        u.addProperty("money", "0");
        u.addProperty("firstLogin", "true");
        u.addProperty("on", true);
        u.add("org", r.user.get("org").deepCopy());
        u.add("shop", list(shops.stream().map(JsonPrimitive::new).collect(Collectors.toList())));
        u.add("created", at(r.uid()));
        u.add("updated", at(r.uid()));
        return memberView(insert("users", u));
    }

    private JsonObject myMember(Req r, String id) {
        JsonObject u = byId("users", id);
        if (u == null || !isTrue(u, "on") || !(id.equals(r.uid()) || r.uid().equals(str(u, "leader"))))
            throw new Fail(404, "成员不存在");
        return u;
    }

    private JsonElement updateUser(Req r) {
        JsonObject u = myMember(r, r.arg(1));
        if (r.p.has("mobile")) {
            String mobile = r.need("mobile", "请输入手机号");
            freeMobile(mobile, str(u, "_id"));
            u.addProperty("mobile", mobile);
        }
        if (r.p.has("name")) u.addProperty("name", r.need("name", "请输入姓名"));
        u.add("updated", at(r.uid()));
        return memberView(u);
    }

    private JsonElement leave(Req r) {
        JsonObject u = myMember(r, r.arg(1));
        if (u == r.user) throw new Fail(400, "不能停用自己");
        u.addProperty("on", false);
        u.add("updated", at(r.uid()));
        tokens.values().removeIf(id -> id.equals(str(u, "_id")));
        return null;
    }

    // ---------------------------------------------------------------- uploads, feedback

    private JsonElement upload(Req r) {
        JsonArray out = new JsonArray();
        for (Map<String, Object> part : r.parts) {
            String fn = (String) part.get("filename");
            if (fn == null) continue;
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String name = newId() + ext;
            String type = part.get("type") == null ? "application/octet-stream" : (String) part.get("type");
            if (type.startsWith("multipart/") || type.equals("application/octet-stream")) type = guessType(ext);
            files.put(name, new Upload((byte[]) part.get("bytes"), type));
            JsonObject f = new JsonObject();
            f.addProperty("files", baseUrl() + "files/" + name);
            f.addProperty("name", fn);
            out.add(f);
        }
        if (out.size() == 0) throw new Fail(400, "请选择图片");
        JsonObject data = new JsonObject();
        data.add("files", out);
        return data;
    }

    private static String guessType(String ext) {
        switch (ext.toLowerCase()) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            default: return "application/octet-stream";
        }
    }

    private JsonElement feedback(Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("_id", newId());
        f.addProperty("user", r.uid());
        f.addProperty("mobile", isEmpty(r.s("mobile")) ? str(r.user, "mobile") : r.s("mobile"));
        f.addProperty("details", r.need("details", "请填写问题描述"));
        f.add("pictures", r.p.has("pictures") ? r.p.get("pictures") : new JsonArray());
        f.add("created", at(r.uid()));
        return insert("feedbacks", f);
    }

    // ---------------------------------------------------------------- shops

    private JsonElement shops(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(r.user, "shop")) {
            JsonObject s = byId("shops", id);
            if (s == null) continue;
            JsonObject v = s.deepCopy();
            List<JsonObject> devs = shopDevices(id);
            v.add("dev", list(devs.stream().map(this::devView).collect(Collectors.toList())));
            if (isTrue(r.p, "smoke") && devs.stream().anyMatch(d -> SMOKE.equals(str(d, "model")))) { // only shops with smoke detectors
                JsonObject smoke = new JsonObject();
                for (String k : new String[]{"alarm", "fault", "lowBattery"}) {
                    long n = devs.stream().filter(d -> SMOKE.equals(str(d, "model")) && isTrue(d, k)).count();
                    String name = k.equals("lowBattery") ? "battery" : k;
                    smoke.addProperty(name, n > 0);
                    smoke.addProperty(name + "Count", n);
                }
                v.add("smoke", smoke);
            }
            out.add(v);
        }
        return page(r, out);
    }

    private JsonElement shopDetails(Req r) {
        JsonObject s = myShop(r, r.arg(1)).deepCopy();
        String id = str(s, "_id");
        s.add("dev", list(all("devices", d -> id.equals(str(d, "shop"))).stream().map(this::devView).collect(Collectors.toList())));
        List<JsonObject> users = all("users", u -> ids(u, "shop").contains(id) && isTrue(u, "on"));
        users.sort(Comparator.comparing(u -> "owner".equals(str(u, "role")) ? 0 : 1));
        s.add("user", list(users.stream().map(u -> pick(u, "_id", "mobile", "name", "on", "role", "leader", "avatar"))
                .collect(Collectors.toList())));
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    private JsonElement updateShop(Req r) {
        JsonObject s = myShop(r, r.arg(1));
        if (r.p.has("name")) s.addProperty("name", r.need("name", "请输入店铺名称"));
        if (r.p.has("addr")) s.addProperty("addr", r.need("addr", "请输入店铺地址"));
        s.add("updated", at(r.uid()));
        return s;
    }

    private JsonElement autoDefend(Req r) {
        JsonObject s = myShop(r, r.arg(1));
        boolean on = isTrue(r.p, "switch");
        if (on && (isEmpty(r.s("open")) || isEmpty(r.s("close")))) throw new Fail(400, "请设置布防和撤防时间");
        s.addProperty("switch", on);
        JsonObject auto = obj(s, "auto") == null ? new JsonObject() : obj(s, "auto");
        if (on) { auto.addProperty("open", r.s("open")); auto.addProperty("close", r.s("close")); }
        if (on && r.p.has("devs")) auto.add("devs", r.p.get("devs"));
        s.add("auto", auto);
        return s;
    }

    private void protectMessage(Req r, JsonObject shop, JsonObject dev, boolean guard) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", newId());
        m.addProperty("type", "protect");
        m.addProperty("title", guard ? "布防" : "撤防");
        m.addProperty("details", str(r.user, "name") + " 对 " + str(shop, "name")
                + (dev == null ? " 进行了一键" : " 的 " + str(dev, "name") + " 进行了") + (guard ? "布防" : "撤防"));
        m.addProperty("operator", str(r.user, "name"));
        m.addProperty("shop", str(shop, "_id"));
        if (dev != null) m.addProperty("dev", str(dev, "_id"));
        m.addProperty("org", path(shop, "org._id"));
        m.addProperty("read", 0);
        m.add("created", at(r.uid()));
        insert("messages", m);
    }

    private JsonElement guardShop(Req r) {
        JsonObject s = myShop(r, r.need("shopId", "请选择店铺"));
        boolean guard = isTrue(r.p, "guard");
        List<JsonObject> devs = all("devices", d -> str(s, "_id").equals(str(d, "shop")) && !SMOKE.equals(str(d, "model"))
                && isTrue(d, "guardOpen") && !isTrue(d, "remove"));
        devs.forEach(d -> { d.addProperty("guard", guard); d.add("updated", at(r.uid())); });
        protectMessage(r, s, null, guard);
        JsonObject out = new JsonObject();
        out.addProperty("n", devs.size());
        return out;
    }

    private JsonElement smokes(Req r) {
        String id = str(myShop(r, r.arg(1)), "_id");
        String type = r.s("type");
        return list(all("devices", d -> id.equals(str(d, "shop")) && SMOKE.equals(str(d, "model")) && !isTrue(d, "remove")).stream()
                .filter(d -> {
                    boolean bad = isTrue(d, "fault") || isTrue(d, "alarm") || isTrue(d, "lowBattery");
                    return "1".equals(type) ? bad : !"2".equals(type) || !bad;
                }).map(this::devView).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- visitor flows

    private List<JsonObject> shopFlows(Req r, String shopId) {
        String id = str(myShop(r, shopId), "_id");
        return sorted(all("flows", f -> id.equals(str(f, "shop"))), "birth");
    }

    private JsonElement flowCount(Req r) {
        List<JsonObject> flows = shopFlows(r, r.arg(1));
        LocalDate today = LocalDate.now();
        JsonArray a = new JsonArray();
        for (LocalDate d : new LocalDate[]{today, today.minusDays(1), today.minusDays(7)})
            a.add(flows.stream().filter(f -> d.equals(day(str(f, "birth")))).count());
        return a;
    }

    private JsonElement flowPictures(Req r) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject f : shopFlows(r, r.arg(1))) {
            JsonObject v = f.deepCopy();
            v.add("dev", pick(byId("devices", str(f, "dev")), "_id", "name"));
            v.add("shop", pick(byId("shops", str(f, "shop")), "_id", "name"));
            byDay.computeIfAbsent(String.valueOf(day(str(f, "birth"))), k -> new JsonArray()).add(v);
        }
        JsonArray out = new JsonArray();
        byDay.forEach((d, l) -> {
            JsonObject o = new JsonObject();
            o.addProperty("date", d);
            o.add("flows", l);
            out.add(o);
        });
        return out;
    }

    private JsonElement flow(Req r) {
        JsonObject f = byId("flows", r.arg(1));
        if (f == null || !mine(r, str(f, "shop"))) throw new Fail(404, "记录不存在");
        JsonObject v = f.deepCopy();
        v.addProperty("dev", nameOf("devices", str(f, "dev")));
        v.addProperty("shop", nameOf("shops", str(f, "shop")));
        return v;
    }

    /** Passenger statistics: type "1" = one day by hour (default yesterday), "7"/"30" = last days by day. */
    private JsonElement flowStats(Req r) {
        List<JsonObject> flows = shopFlows(r, r.s("shop"));
        String type = r.s("type");
        Map<String, Integer> line = new LinkedHashMap<>();
        List<JsonObject> in = new ArrayList<>();
        if ("1".equals(type)) {
            LocalDate d = isEmpty(r.s("day")) ? LocalDate.now().minusDays(1) : LocalDate.parse(r.s("day"));
            for (int h = 0; h < 24; h++) line.put(HOUR.format(d.atTime(h, 0)), 0);
            for (JsonObject f : flows) {
                LocalDateTime t = LocalDateTime.ofInstant(Instant.parse(str(f, "birth")), ZoneId.systemDefault());
                if (t.toLocalDate().equals(d)) { line.merge(HOUR.format(t), 1, Integer::sum); in.add(f); }
            }
        } else {
            int n = Math.max(1, r.i("type", 7));
            LocalDate first = LocalDate.now().minusDays(n - 1);
            for (int i = 0; i < n; i++) line.put(first.plusDays(i).toString(), 0);
            for (JsonObject f : flows) {
                String d = String.valueOf(day(str(f, "birth")));
                if (line.containsKey(d)) { line.merge(d, 1, Integer::sum); in.add(f); }
            }
        }
        JsonArray points = new JsonArray();
        line.forEach((t, c) -> { JsonObject o = new JsonObject(); o.addProperty("time", t); o.addProperty("total", c); points.add(o); });
        JsonObject l = new JsonObject();
        l.addProperty("total", in.size());
        l.add("list", points);
        String[] ages = {"0-20", "21-30", "31-40", "41-50", "50以上"};
        int[][] counts = new int[ages.length][2];
        for (JsonObject f : in) {
            int age = isEmpty(str(f, "age")) ? 0 : (int) Double.parseDouble(str(f, "age"));
            int g = age <= 20 ? 0 : age <= 30 ? 1 : age <= 40 ? 2 : age <= 50 ? 3 : 4;
            counts[g]["女".equals(str(f, "gender")) ? 1 : 0]++;
        }
        JsonArray bar = new JsonArray();
        for (int i = 0; i < ages.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("age", ages[i]);
            b.addProperty("boy", counts[i][0]);
            b.addProperty("girl", counts[i][1]);
            bar.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("line", l);
        out.add("bar", bar);
        return out;
    }

    // ---------------------------------------------------------------- work orders

    private JsonObject jobView(JsonObject j) {
        JsonObject v = j.deepCopy();
        v.add("shop", pick(byId("shops", str(j, "shop")), "_id", "name", "addr"));
        v.add("dev", pick(byId("devices", str(j, "dev")), "_id", "name", "vendor", "sn", "model"));
        return v;
    }

    private JsonElement jobs(Req r) {
        // getJobs also carries the passenger statistics request (shop + type, no paging)
        if (r.p.has("shop") && r.p.has("type") && !r.p.has("skip")) return flowStats(r);
        String status = r.s("status");
        List<JsonObject> l = sorted(all("jobs", j -> (mine(r, str(j, "shop")) || r.uid().equals(str(j, "user")))
                && (isEmpty(status) || Double.parseDouble(status) == Double.parseDouble(str(j, "status")))
                && (!"false".equals(r.s("evaluate")) || isEmpty(str(j, "evaluate")))), "created.at");
        return page(r, l.stream().map(this::jobView).collect(Collectors.toList()));
    }

    private JsonElement createJob(Req r) {
        JsonObject dev = isEmpty(r.s("dev")) ? null : myDevice(r, "_id", r.s("dev"));
        String shop = !isEmpty(r.s("shop")) ? r.s("shop") : str(dev, "shop");
        if (shop == null) throw new Fail(400, "请选择设备");
        myShop(r, shop);
        JsonObject j = new JsonObject();
        j.addProperty("_id", newId());
        j.addProperty("user", r.uid());
        j.addProperty("shop", shop);
        j.addProperty("dev", str(dev, "_id"));
        j.addProperty("type", isEmpty(r.s("type")) ? "维修" : r.s("type"));
        j.addProperty("repair", r.need("repair", "请选择问题类型"));
        j.addProperty("details", r.s("details") == null ? "" : r.s("details"));
        j.addProperty("status", 0);
        j.addProperty("evaluate", "");
        j.addProperty("describe", "");
        j.addProperty("check", "");
        j.add("created", at(r.uid()));
        insert("jobs", j);
        JsonObject msg = isEmpty(r.s("msgId")) ? null : byId("messages", r.s("msgId"));
        if (msg != null && visible(r, msg)) msg.addProperty("job", true);
        return jobView(j);
    }

    private JsonElement updateJob(Req r) {
        JsonObject j = byId("jobs", r.arg(1));
        if (j == null || !(mine(r, str(j, "shop")) || r.uid().equals(str(j, "user")))) throw new Fail(404, "工单不存在");
        if (r.p.has("status")) j.addProperty("status", r.i("status", 0));
        if (r.p.has("evaluate")) j.addProperty("evaluate", String.valueOf(r.i("evaluate", 0)));
        if (r.p.has("describe")) j.addProperty("describe", r.s("describe"));
        j.add("updated", at(r.uid()));
        return jobView(j);
    }

    // ---------------------------------------------------------------- devices

    private JsonElement createDevice(Req r) {
        String sn = r.need("sn", "请输入设备序列号");
        if (!all("devices", d -> sn.equals(str(d, "sn")) && !isTrue(d, "remove")).isEmpty()) throw new Fail(409, "该设备已被添加");
        JsonObject shop = myShop(r, r.need("shop", "请选择店铺"));
        String model = r.need("model", "请选择设备型号");
        JsonObject d = r.p.deepCopy();
        d.addProperty("_id", newId());
        d.addProperty("sn", sn);
        d.addProperty("name", isEmpty(r.s("name")) ? sn : r.s("name"));
        if (isEmpty(r.s("org"))) d.addProperty("org", path(shop, "org._id"));
        d.addProperty("remove", false);
        d.addProperty("online", true);
        if (SMOKE.equals(model)) {
            d.addProperty("battery", 100);
            d.addProperty("lowBattery", false);
            d.addProperty("alarm", false);
            d.addProperty("fault", false);
            d.addProperty("last", now());
        } else {
            d.addProperty("uuid", sn);
            d.addProperty("guard", false);
            d.addProperty("guardOpen", "true");
            d.addProperty("flowOpen", "false");
            d.add("basic", JsonParser.parseString("{\"Light\":{\"WorkMode\":\"Auto\",\"Level\":3,\"Duration\":30},\"Volume\":50,\"Ring\":24}"));
        }
        d.add("created", at(r.uid()));
        d.add("updated", at(r.uid()));
        return devView(insert("devices", d));
    }

    private JsonElement updateDevice(Req r) {
        JsonObject d = myDevice(r, "_id", r.arg(1));
        for (Map.Entry<String, JsonElement> e : r.p.entrySet())
            if (!Arrays.asList("_id", "sn", "shop", "org", "basic", "created").contains(e.getKey())) d.add(e.getKey(), e.getValue());
        if (r.p.has("name") && isEmpty(r.s("name").trim())) throw new Fail(400, "请输入设备名称");
        d.add("updated", at(r.uid()));
        return devView(d);
    }

    /** The camera cloud's reply shape (DevInfoEntity): {status, data, headers, res}. */
    private JsonObject cloud(JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("status", 200);
        res.addProperty("statusCode", 200);
        res.addProperty("statusMessage", "OK");
        res.add("data", data);
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("data", data);
        out.add("headers", new JsonObject());
        out.add("res", res);
        return out;
    }

    private JsonObject camera(Req r) {
        JsonObject d = myDevice(r, "sn", r.arg(1));
        if (SMOKE.equals(str(d, "model"))) throw new Fail(400, "该设备不支持此操作");
        if (obj(d, "basic") == null) d.add("basic", JsonParser.parseString("{\"Light\":{\"WorkMode\":\"Auto\",\"Level\":3,\"Duration\":30},\"Volume\":50,\"Ring\":24}"));
        return d;
    }

    private JsonElement basicInfo(Req r) { return cloud(obj(camera(r), "basic").deepCopy()); }

    private JsonElement guardDevice(Req r) {
        JsonObject d = camera(r);
        boolean guard = isTrue(r.p, "value");
        d.addProperty("guard", guard);
        d.add("updated", at(r.uid()));
        protectMessage(r, byId("shops", str(d, "shop")), d, guard);
        return cloud(new JsonPrimitive(guard));
    }

    private JsonElement setting(Req r, String key) {
        JsonObject basic = obj(camera(r), "basic");
        if (key.equals("Light")) {
            JsonObject light = obj(basic, "Light") == null ? new JsonObject() : obj(basic, "Light");
            for (String k : new String[]{"WorkMode", "Level", "Duration"}) if (r.p.has(k)) light.add(k, r.p.get(k));
            basic.add("Light", light);
        } else {
            if (!r.p.has("value")) throw new Fail(400, "参数错误");
            basic.addProperty(key, r.i("value", 0));
        }
        return cloud(basic.deepCopy());
    }

    // ---------------------------------------------------------------- alarms

    private JsonObject alarmView(JsonObject a) {
        JsonObject v = a.deepCopy();
        JsonObject shop = byId("shops", str(a, "shop"));
        v.add("shop", pick(shop, "_id", "name", "addr", "place"));
        v.add("dev", pick(byId("devices", str(a, "dev")), "_id", "name", "model", "sn"));
        JsonObject owner = all("users", u -> "owner".equals(str(u, "role")) && ids(u, "shop").contains(str(a, "shop")))
                .stream().findFirst().orElse(null);
        v.add("owner", pick(owner, "name", "mobile", "role"));
        return v;
    }

    private JsonElement alarms(Req r) {
        List<String> shops = ids(r.p, "shops"), devs = ids(r.p, "devs");
        String status = r.s("status"), type = r.s("type");
        List<JsonObject> l = sorted(all("alarms", a -> mine(r, str(a, "shop"))
                && (shops.isEmpty() || shops.contains(str(a, "shop")))
                && (devs.isEmpty() || devs.contains(str(a, "dev")))
                && (isEmpty(status) || status.equals(str(a, "status")))
                && (isEmpty(type) || "0".equals(type) || type.equals(str(a, "type")))), "birth");
        JsonObject out = page(r, l);
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonElement e : out.getAsJsonArray("ret")) {
            JsonObject a = e.getAsJsonObject();
            byDay.computeIfAbsent(String.valueOf(day(str(a, "birth"))), k -> new JsonArray()).add(alarmView(a));
        }
        JsonArray ret = new JsonArray();
        byDay.forEach((d, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("day", d);
            o.add("list", list);
            ret.add(o);
        });
        out.add("ret", ret);
        return out;
    }

    /** A device raises an alarm now (as the camera cloud does before it pushes the notice); returns the alarm's id. */
    public synchronized String raiseAlarm(String devId, int type) {
        JsonObject d = byId("devices", devId), a = new JsonObject();
        a.addProperty("_id", newId());
        a.addProperty("shop", str(d, "shop"));
        a.addProperty("dev", devId);
        a.addProperty("org", str(d, "org"));
        a.addProperty("type", type);
        a.addProperty("status", 0);
        a.addProperty("birth", now());
        a.addProperty("created", now());
        a.addProperty("pano", "");
        return str(insert("alarms", a), "_id");
    }

    // ---------------------------------------------------------------- messages

    /** Shop messages go to the shop's people; others to their "user", or to everyone when none is named. */
    private boolean visible(Req r, JsonObject m) {
        String shop = str(m, "shop"), to = str(m, "user");
        if (!isEmpty(shop)) return mine(r, shop);
        return isEmpty(to) || to.equals(r.uid());
    }

    private JsonElement messages(Req r) {
        List<String> types = ids(r.p, "types");
        String type = r.s("type");
        List<JsonObject> l = sorted(all("messages", m -> visible(r, m)
                && (types.isEmpty() || types.contains(str(m, "type")))
                && (isEmpty(type) || type.equals(str(m, "type")))), "created.at");
        if (r.p.has("skip") || r.p.has("limit")) l = l.subList(Math.min(r.i("skip", 0), l.size()), Math.min(l.size(), r.i("skip", 0) + r.i("limit", 20)));
        return list(l.stream().map(m -> {
            JsonObject v = m.deepCopy();
            v.addProperty("shopName", nameOf("shops", str(m, "shop")));
            v.addProperty("devName", nameOf("devices", str(m, "dev")));
            v.addProperty("orgName", path(byId("shops", str(m, "shop")), "org.name"));
            return v;
        }).collect(Collectors.toList()));
    }

    private JsonElement readMessages(Req r) {
        List<String> idList = r.m.groupCount() > 0 ? List.of(r.arg(1)) : ids(r.p, "ids");
        int n = 0;
        for (String id : idList) {
            JsonObject m = byId("messages", id);
            if (m == null || !visible(r, m)) { if (idList.size() == 1) throw new Fail(404, "消息不存在"); continue; }
            m.addProperty("read", 1);
            n++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("n", n);
        return out;
    }

    // ---------------------------------------------------------------- wallet

    private static String money(double v) { return String.format("%.2f", v); }

    private JsonElement wallet(Req r) {
        double cash = all("cashes", c -> r.uid().equals(str(c, "user")) && "0".equals(str(c, "step")))
                .stream().mapToDouble(c -> Double.parseDouble(str(c, "money"))).sum();
        JsonObject w = new JsonObject();
        w.addProperty("money", money(Double.parseDouble(isEmpty(str(r.user, "money")) ? "0" : str(r.user, "money"))));
        w.addProperty("cash", money(cash));
        w.add("alipay", obj(r.user, "alipay") == null ? new JsonObject() : obj(r.user, "alipay").deepCopy());
        return w;
    }

    private JsonElement cashes(Req r) {
        return page(r, sorted(all("cashes", c -> r.uid().equals(str(c, "user"))), "created.at"));
    }

    private JsonElement createCash(Req r) {
        String name = r.need("name", "请输入支付宝姓名");
        String account = r.need("account", "请输入支付宝账号");
        double amount;
        try {
            amount = Double.parseDouble(r.need("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "提现金额有误");
        }
        double balance = Double.parseDouble(isEmpty(str(r.user, "money")) ? "0" : str(r.user, "money"));
        if (amount <= 0) throw new Fail(400, "提现金额有误");
        if (Math.round(amount * 100) > Math.round(balance * 100)) throw new Fail(400, "余额不足");
        r.user.addProperty("money", money((Math.round(balance * 100) - Math.round(amount * 100)) / 100.0));
        JsonObject alipay = new JsonObject();
        alipay.addProperty("name", name);
        alipay.addProperty("account", account);
        r.user.add("alipay", alipay);
        JsonObject c = new JsonObject();
        c.addProperty("_id", newId());
        c.addProperty("user", r.uid());
        c.addProperty("name", name);
        c.addProperty("account", account);
        c.addProperty("money", money(amount));
        c.addProperty("step", 0);
        c.addProperty("reason", "");
        c.add("created", at(r.uid()));
        c.add("updated", at(r.uid()));
        JsonObject doc = new JsonObject();
        doc.addProperty("step", 0);
        doc.add("updated", at(r.uid()));
        c.add("doc", doc);
        return insert("cashes", c);
    }
}
