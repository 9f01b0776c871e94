/*
 * Stand-in for the patrol API server: a small in-memory HTTP server answering the app's
 * "patrol/..." requests with {code, msg, data}. State is seeded from stubs/patrolserver/seed.json.
 */
package patrolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory stand-in for the patrol API server. Start with {@link #start(int)} (port 0 picks a
 * free loopback port) or from the command line with the port as first argument.
 */
public class PatrolServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 20;
    private static final List<String> KINDS = Arrays.asList("insect", "wildlife", "safety", "measure", "trajectory");

    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<Rec>> store = new HashMap<>();
    private String versionCode;
    private String apkName;
    private int nextId = 1;
    private HttpServer server;
    private ExecutorService executor;

    private static class Session {
        JsonObject user;
        String expire;
    }

    private static class Rec {
        String user;
        int id;
        JsonObject data;
    }

    /** Loads the seed and starts serving on 127.0.0.1:port (0 = any free port). */
    public static PatrolServer start(int port) {
        PatrolServer s = new PatrolServer();
        try {
            s.load(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("patrol.seed", "stubs/patrolserver/seed.json"))), StandardCharsets.UTF_8));
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("patrol stand-in server cannot start: " + e, e);
        }
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "patrol-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public static void main(String[] args) {
        PatrolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Patrol stand-in server at " + s.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sets the versionCode that patrol/version answers. */
    public synchronized void setVersionCode(String code) {
        versionCode = code;
    }

    /** The SMS code waiting for that mobile, or null (none sent, or already used). */
    public synchronized String getLastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Number of stored records of a kind: insect, wildlife, safety, measure or trajectory. */
    public synchronized int count(String kind) {
        List<Rec> list = store.get(kind);
        return list == null ? 0 : list.size();
    }

    private void load(String seed) {
        JsonObject o = JsonParser.parseString(seed).getAsJsonObject();
        for (JsonElement e : o.getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject());
        }
        for (JsonElement e : o.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("id", str(n, "id"));
            d.addProperty("title", str(n, "title"));
            d.addProperty("content", str(n, "content"));
            d.addProperty("createtime", str(n, "createtime"));
            d.addProperty("status", n.get("status").getAsInt());
            notices.add(d);
        }
        notices.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createtime")), Long.parseLong(str(a, "createtime"))));
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("files").entrySet()) {
            String v = e.getValue().getAsString();
            files.put(e.getKey(), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7))
                    : v.getBytes(StandardCharsets.UTF_8));
        }
        versionCode = str(o, "versionCode");
        apkName = str(o, "apk");
        for (String k : KINDS) {
            store.put(k, new ArrayList<>());
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                JsonObject answer;
                try {
                    answer = api(path.substring(5), ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail("服务器异常：" + e.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] body;
                String name = path.substring(path.lastIndexOf('/') + 1);
                synchronized (this) {
                    body = path.startsWith("/uploads/") ? uploads.get(name)
                            : path.startsWith("/files/") ? files.get(name) : null;
                }
                if (body == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, type == null ? "application/octet-stream" : type, body);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject api(String path, HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (path.equals("patrol/upload")) {
            return upload(ex.getRequestHeaders().getFirst("Content-Type"), raw);
        }
        JsonObject rq;
        try {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            rq = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("请求格式错误");
        }
        synchronized (this) {
            switch (path) {
                case "patrol/login":
                    return login(rq);
                case "patrol/sendcode":
                    return sendCode(rq);
                case "patrol/passwordReset":
                    return passwordReset(rq);
                case "patrol/userInfo": case "patrol/setUserInfo": case "patrol/changePassword":
                case "patrol/insectAdd": case "patrol/wildlifeAdd": case "patrol/safetyAdd":
                case "patrol/measureAdd": case "patrol/measureList": case "patrol/measureLast":
                case "patrol/measureDel": case "patrol/trajectoryAdd": case "patrol/trajectoryList":
                case "patrol/trajectoryInfo": case "patrol/version": case "patrol/announceList":
                    Session s = sessions.get(str(rq, "token"));
                    return s == null ? fail("登录失效") : withToken(path, rq, s, ex);
                default:
                    return fail("接口不存在");
            }
        }
    }

    private JsonObject withToken(String path, JsonObject rq, Session s, HttpExchange ex) {
        String user = str(s.user, "username");
        switch (path) {
            case "patrol/userInfo":
                return ok("获取成功", userData(str(rq, "token"), s));
            case "patrol/setUserInfo":
                for (String k : new String[]{"avatar", "realname", "mobile"}) {
                    if (!str(rq, k).isEmpty()) {
                        s.user.addProperty(k, str(rq, k));
                    }
                }
                return ok("修改成功", null);
            case "patrol/changePassword":
                if (!str(s.user, "password").equals(str(rq, "old_password"))) {
                    return fail("旧密码错误");
                }
                if (str(rq, "password").isEmpty()) {
                    return fail("新密码不能为空");
                }
                s.user.addProperty("password", str(rq, "password"));
                return ok("密码修改成功", null);
            case "patrol/insectAdd":
            case "patrol/wildlifeAdd":
                if (str(rq, "title").isEmpty()) {
                    return fail("标题不能为空");
                }
                rq.remove("token");
                add(path.equals("patrol/insectAdd") ? "insect" : "wildlife", user, rq);
                return ok("上报成功", null);
            case "patrol/safetyAdd": {
                JsonObject d = new JsonObject();
                d.addProperty("coordinates", str(rq, "coordinates"));
                d.addProperty("do_time", str(rq, "do_time"));
                add("safety", user, d);
                return ok("报警成功", null);
            }
            case "patrol/measureAdd": {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"type", "area", "perimeter", "dotime"}) {
                    d.addProperty(k, str(rq, k));
                }
                d.add("coordinates", points(rq));
                add("measure", user, d);
                return ok("上报成功", null);
            }
            case "patrol/measureList":
                return ok("获取成功", page(mine("measure", user), rq));
            case "patrol/measureLast": {
                List<JsonObject> list = mine("measure", user);
                JsonArray a = new JsonArray();
                if (!list.isEmpty()) {
                    a.add(list.get(0));
                }
                return ok("获取成功", a);
            }
            case "patrol/measureDel":
                return store.get("measure").removeIf(r -> r.user.equals(user) && String.valueOf(r.id).equals(str(rq, "id")))
                        ? ok("删除成功", null) : fail("记录不存在");
            case "patrol/trajectoryAdd": {
                JsonArray pts = points(rq);
                if (pts.size() < 2) {
                    return fail("轨迹点少于2个");
                }
                JsonObject d = new JsonObject();
                for (String k : new String[]{"distance", "starttime", "endtime"}) {
                    d.addProperty(k, str(rq, k));
                }
                d.add("coordinates", pts);
                add("trajectory", user, d);
                return ok("上报成功", null);
            }
            case "patrol/trajectoryList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : mine("trajectory", user)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", str(t, "id"));
                    d.addProperty("area", "巡护区域");
                    for (String k : new String[]{"distance", "starttime", "endtime"}) {
                        d.addProperty(k, str(t, k));
                    }
                    list.add(d);
                }
                return ok("获取成功", page(list, rq));
            }
            case "patrol/trajectoryInfo":
                for (JsonObject t : mine("trajectory", user)) {
                    if (str(t, "id").equals(str(rq, "id"))) {
                        return ok("获取成功", t);
                    }
                }
                return fail("轨迹不存在");
            case "patrol/version": {
                String host = ex.getRequestHeaders().getFirst("Host");
                JsonObject d = new JsonObject();
                d.addProperty("versionCode", versionCode);
                d.addProperty("downloadurl", "http://" + (host == null ? "127.0.0.1:" + getPort() : host)
                        + "/files/" + apkName);
                return ok("获取成功", d);
            }
            default: // patrol/announceList
                return ok("获取成功", page(notices, rq));
        }
    }

    private JsonObject login(JsonObject rq) {
        JsonObject user = find("username", str(rq, "username"));
        if (user == null || !str(user, "password").equals(str(rq, "password"))) {
            return fail("账号或密码错误");
        }
        Session s = new Session();
        s.user = user;
        s.expire = String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        String token = hex(16);
        sessions.put(token, s);
        return ok("登录成功", userData(token, s));
    }

    private JsonObject sendCode(JsonObject rq) {
        String mobile = str(rq, "mobile");
        if (find("mobile", mobile) == null) {
            return fail("手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject passwordReset(JsonObject rq) {
        String mobile = str(rq, "mobile");
        JsonObject user = find("mobile", mobile);
        if (user == null) {
            return fail("手机号未注册");
        }
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(str(rq, "verification_code"))) {
            return fail("验证码错误");
        }
        if (str(rq, "password").isEmpty()) {
            return fail("新密码不能为空");
        }
        user.addProperty("password", str(rq, "password"));
        smsCodes.remove(mobile);
        return ok("密码重置成功", null);
    }

    private JsonObject upload(String contentType, byte[] raw) {
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = multipart(contentType, raw, parts);
        Session s;
        synchronized (this) {
            s = parts.containsKey("token") ? sessions.get(new String(parts.get("token"), StandardCharsets.UTF_8)) : null;
        }
        if (s == null) {
            return fail("登录失效");
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            return fail("上传文件为空");
        }
        String ext = fileName == null ? "" : fileName.substring(fileName.lastIndexOf('.') + 1);
        String name = hex(8) + (ext.matches("[A-Za-z0-9]{1,5}") && fileName.contains(".") ? "." + ext : "");
        synchronized (this) {
            uploads.put(name, file);
        }
        JsonObject answer = ok("上传成功", null);
        answer.addProperty("data", "/uploads/" + name);
        return answer;
    }

    /** Fills parts (form field name -> bytes) and returns the file name of the "file" part. */
    private static String multipart(String contentType, byte[] raw, Map<String, byte[]> parts) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String fileName = null;
        // A leading CRLF lets the first delimiter match like the others.
        byte[] data = new byte[raw.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(raw, 0, data, 2, raw.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            String name = param(head, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(data, headEnd + 4, next));
                if (name.equals("file")) {
                    fileName = param(head, "filename");
                }
            }
            pos = next;
        }
        return fileName;
    }

    private static String param(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonObject userData(String token, Session s) {
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("expire_time", s.expire);
        d.addProperty("user_status", str(s.user, "status"));
        for (String k : new String[]{"realname", "mobile", "avatar"}) {
            d.addProperty(k, str(s.user, k));
        }
        return d;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject a : accounts) {
            if (!value.isEmpty() && str(a, key).equals(value)) {
                return a;
            }
        }
        return null;
    }

    private void add(String kind, String user, JsonObject data) {
        Rec r = new Rec();
        r.user = user;
        r.id = nextId++;
        r.data = new JsonObject();
        r.data.addProperty("id", String.valueOf(r.id));
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            r.data.add(e.getKey(), e.getValue());
        }
        store.get(kind).add(r);
    }

    /** The user's records of a kind, newest first. */
    private List<JsonObject> mine(String kind, String user) {
        List<JsonObject> list = new ArrayList<>();
        for (Rec r : store.get(kind)) {
            if (r.user.equals(user)) {
                list.add(0, r.data);
            }
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> list, JsonObject rq) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(str(rq, "page")));
        } catch (NumberFormatException ignored) {
            // "page" missing or not a number: first page
        }
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    private static JsonArray points(JsonObject rq) {
        JsonElement e = rq.get("coordinates");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = ok(msg, null);
        o.addProperty("code", 0);
        return o;
    }
}
