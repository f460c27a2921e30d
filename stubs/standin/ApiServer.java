// Stand-in server for the ZCPF backend API (NOT the real backend): a small plain-HTTP server on
// 127.0.0.1 that answers the endpoints of the app's IRetrofitService under "/prod-api/" for runs
// and tests. It keeps real state in memory (users, tokens, department tree, devices, device params,
// device data, notices), seeded from stubs/standin/seed.json, and really filters, sorts, pages and
// updates it. Point MyApplication.BootUrl at url().
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final String BasePath = "/prod-api/";
    // JSON names settled with the DataModel classes (DataModel/*.java)
    static final String Key_List = "listData";              // list replies: {code, msg, total, listData}
    static final String Key_LoginName = "loginName";         // LoginFrame

    private final Gson m_Gson = new GsonBuilder().disableHtmlEscaping().create();   // nulls left out
    private final HttpServer m_Server;
    private final ExecutorService m_Executor;

    // Note : 内存中的数据
    private final JsonObject m_Seed;
    private final List<JsonObject> m_Users = new ArrayList<>();
    private final JsonArray m_Depts;
    private final List<JsonObject> m_Devices = new ArrayList<>();
    private final Map<String, JsonObject> m_Params = new HashMap<>();       // equipmentId -> params
    private final List<JsonObject> m_DeviceData = new ArrayList<>();
    private final List<JsonObject> m_Notices = new ArrayList<>();
    private final Map<String, String> m_Tokens = new HashMap<>();           // token -> loginName
    private final Map<String, String> m_RegistrationIds = new HashMap<>();  // loginName -> registrationId

    private ApiServer(int port, JsonObject seed) throws IOException {
        m_Seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) m_Users.add(e.getAsJsonObject().deepCopy());
        m_Depts = seed.getAsJsonArray("depts").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            m_Devices.add(d);
            m_Params.put(d.get("id").getAsString(), newParams(d, m_Params.size() + 1));
        }
        for (JsonElement e : seed.getAsJsonArray("deviceData")) m_DeviceData.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("notices")) m_Notices.add(e.getAsJsonObject().deepCopy());

        m_Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        m_Executor = Executors.newCachedThreadPool();
        m_Server.setExecutor(m_Executor);
        m_Server.createContext(BasePath, this::handle);
        m_Server.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port), seeded from seed.json. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port, loadSeed());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return m_Server.getAddress().getPort();
    }

    /** The BootUrl for the app, e.g. "http://127.0.0.1:8080/prod-api/". */
    public String url() {
        return "http://127.0.0.1:" + port() + BasePath;
    }

    public void stop() {
        m_Server.stop(0);
        m_Executor.shutdownNow();
    }

    /** args: [apiPort (default 8080)] [ftpPort (starts FtpStandIn over target/ftp-root too)] */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final ApiServer api = start(port);
        System.out.println("API stand-in: " + api.url());
        final FtpStandIn ftp = args.length > 1 ? FtpStandIn.start(Integer.parseInt(args[1]), new File("target/ftp-root")) : null;
        if (ftp != null) {
            System.out.println("FTP stand-in: ftp://127.0.0.1:" + ftp.port() + FtpStandIn.RemoteDir + "/"
                    + "  user " + FtpStandIn.UserName + " / " + FtpStandIn.Password);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            api.stop();
            if (ftp != null) ftp.stop();
        }));
    }

    // seed.json: system property "standin.seed", else stubs/standin/seed.json under the working
    // directory, else the class path resource standin/seed.json
    private static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("standin.seed");
        File file = new File(prop != null ? prop : "stubs/standin/seed.json");
        if (file.isFile()) {
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        }
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not found (tried " + file.getAbsolutePath() + ")");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    //==============================================================================================
    // Note : HTTP
    private void handle(HttpExchange ex) throws IOException {
        int httpCode = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath().substring(BasePath.length());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, query, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (reply == null) {
                httpCode = 404;
                reply = result(404, "请求地址'" + ex.getRequestURI().getPath() + "'不存在");
            }
        } catch (RuntimeException e) {
            reply = result(500, "请求参数错误: " + e);
        }
        byte[] out = m_Gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String method, String path, Map<String, String> q, String body, String auth) {
        if (method.equals("POST") && path.equals("auth/login")) return login(parseObject(body));

        // Note : 令牌校验
        if (auth == null || auth.trim().isEmpty()) return result(401, "令牌不能为空");
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        String user = m_Tokens.get(token);
        if (user == null) return result(401, "令牌已过期或验证不正确！");

        String[] seg = path.split("/");
        switch (method + " " + path) {
            case "PUT system/user/profile/updatePwd": return updatePwd(user, q.get("oldPassword"), q.get("newPassword"));
            case "POST auth/postRegistrationId": return postRegistrationId(user, parseObject(body));
            case "PUT system/notice": return updateNotice(parseObject(body));
            case "GET system/notice/list": return noticeList(q);
            case "GET equipment/admin/list": return deviceList(q);
            case "GET equipment/admin/details/data/list": return deviceDataList(q);
            case "DELETE equipment/admin/remove": return removeDevices(parseIds(body));
            case "PUT equipment/admin/unbind": return unbindDevices(parseIds(body));
            case "PUT equipment/admin/handleEquipAlarm": return handleEquipAlarm(parseIds(body));
            case "PUT equipment/params/edit": return editParams(parseObject(body));
            case "PUT equipment/admin/edit": return editDevice(parseObject(body));
            case "PUT equipment/admin/bind": return bindDevice(parseObject(body));
            case "GET system/dept/treeselect": return deptTree();
            default: break;
        }
        if (method.equals("GET") && seg.length == 3 && seg[0].equals("system") && seg[1].equals("notice"))
            return noticeDetail(seg[2]);
        if (method.equals("GET") && seg.length == 4 && path.startsWith("equipment/admin/details/"))
            return deviceDetails(seg[3]);
        if (method.equals("GET") && seg.length == 4 && path.startsWith("equipment/admin/getEquipmentBySn/"))
            return deviceBySn(seg[3]);
        return null;
    }

    //==============================================================================================
    // Note : 用户
    private JsonObject login(JsonObject frame) {
        String name = str(frame.get(Key_LoginName));
        String pwd = str(frame.get("password"));
        if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty())
            return result(500, "用户/密码必须填写");
        JsonObject u = findUser(name);
        if (u == null || !pwd.equals(str(u.get("password"))))
            return result(500, "用户不存在/密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        m_Tokens.put(token, name);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("expires_in", 720);
        JsonObject r = result(200, "登录成功");
        r.add("data", data);
        return r;
    }

    private JsonObject updatePwd(String user, String oldPwd, String newPwd) {
        JsonObject u = findUser(user);
        if (u == null) return result(500, "用户不存在");
        if (oldPwd == null || !oldPwd.equals(str(u.get("password")))) return result(500, "修改密码失败，旧密码错误");
        if (newPwd == null || newPwd.isEmpty()) return result(500, "新密码不能为空");
        if (newPwd.equals(oldPwd)) return result(500, "新密码不能与旧密码相同");
        u.addProperty("password", newPwd);
        return result(200, "操作成功");
    }

    private JsonObject postRegistrationId(String user, JsonObject body) {
        String id = str(body.get("registrationId"));
        if (id == null || id.isEmpty()) return result(500, "registrationId不能为空");
        m_RegistrationIds.put(user, id);
        return result(200, "操作成功");
    }

    /** The push registration id last posted by that user (null if none). */
    public synchronized String registrationId(String loginName) {
        return m_RegistrationIds.get(loginName);
    }

    private JsonObject findUser(String name) {
        for (JsonObject u : m_Users) if (name.equals(str(u.get(Key_LoginName)))) return u;
        return null;
    }

    //==============================================================================================
    // Note : 通知
    private JsonObject noticeList(Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : m_Notices) {
            if (!eq(n, "noticeType", q.get("noticeType"))) continue;
            if (!eq(n, "status", q.get("status"))) continue;
            if (!contains(n, "noticeTitle", q.get("noticeTitle"))) continue;
            rows.add(n);
        }
        return page(rows, q, "createTime");
    }

    private JsonObject noticeDetail(String id) {
        JsonObject n = find(m_Notices, "noticeId", id);
        if (n == null) return result(500, "通知不存在");
        JsonObject r = result(200, "操作成功");
        r.add("data", n.deepCopy());
        return r;
    }

    private JsonObject updateNotice(JsonObject body) {
        JsonObject n = find(m_Notices, "noticeId", str(body.get("noticeId")));
        if (n == null) return result(500, "通知不存在");
        merge(n, body, "noticeId");
        n.addProperty("updateTime", now());
        return result(200, "操作成功");
    }

    //==============================================================================================
    // Note : 设备
    private JsonObject deviceList(Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : m_Devices) {
            if (!eq(d, "isBinding", "1")) continue;        // unbound devices leave the list
            if (!eq(d, "id", q.get("id")) || !eq(d, "deptId", q.get("deptId")) || !eq(d, "status", q.get("status"))
                    || !eq(d, "isAlarm", q.get("isAlarm")) || !eq(d, "type", q.get("type"))) continue;
            if (!contains(d, "name", q.get("name")) || !contains(d, "sn", q.get("sn"))
                    || !contains(d, "imei", q.get("imei")) || !contains(d, "iccid", q.get("iccid"))) continue;
            rows.add(deviceOut(d));
        }
        return page(rows, q, "createTime");
    }

    private JsonObject deviceDataList(Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : m_DeviceData) {
            if (!eq(d, "equipmentId", q.get("equipmentId")) || !eq(d, "messageId", q.get("messageId"))
                    || !eq(d, "alarmX", q.get("alarmX")) || !eq(d, "alarmY", q.get("alarmY"))) continue;
            rows.add(d);
        }
        return page(rows, q, "eventTime");
    }

    private JsonObject deviceDetails(String id) {
        JsonObject d = find(m_Devices, "id", id);
        if (d == null) return result(500, "设备不存在");
        JsonObject r = result(200, "操作成功");
        r.add("equipment", deviceOut(d));
        r.add("params", m_Params.get(d.get("id").getAsString()).deepCopy());
        return r;
    }

    private JsonObject deviceBySn(String sn) {
        JsonObject d = find(m_Devices, "sn", sn);
        if (d == null) return result(500, "设备不存在，请检查设备SN：" + sn);
        JsonObject r = result(200, "操作成功");
        r.add("isBinding", d.get("isBinding"));
        r.add("data", deviceOut(d));
        return r;
    }

    private JsonObject editDevice(JsonObject body) {
        JsonObject d = find(m_Devices, "id", str(body.get("id")));
        if (d == null) return result(500, "设备不存在");
        body.remove("dept");                               // dept follows deptId
        merge(d, body, "id", "createTime", "createBy");
        d.addProperty("updateTime", now());
        return result(200, "操作成功");
    }

    private JsonObject bindDevice(JsonObject body) {
        JsonObject d = find(m_Devices, "id", str(body.get("id")));
        if (d == null) d = find(m_Devices, "sn", str(body.get("sn")));
        if (d == null) return result(500, "设备不存在");
        if (eq(d, "isBinding", "1")) return result(500, "该设备已被绑定");
        if (findDept(m_Depts, str(body.get("deptId"))) == null) return result(500, "部门不存在");
        body.remove("dept");
        merge(d, body, "id", "createTime", "createBy");
        d.addProperty("isBinding", 1);
        d.addProperty("updateTime", now());
        return result(200, "操作成功");
    }

    private JsonObject unbindDevices(List<String> ids) {
        List<JsonObject> list = findAll(ids);
        if (list == null) return result(500, "设备不存在");
        for (JsonObject d : list) {
            d.addProperty("isBinding", 0);
            d.addProperty("updateTime", now());
        }
        return result(200, "操作成功");
    }

    private JsonObject removeDevices(List<String> ids) {
        List<JsonObject> list = findAll(ids);
        if (list == null) return result(500, "设备不存在");
        for (JsonObject d : list) {
            String id = d.get("id").getAsString();
            m_Devices.remove(d);
            m_Params.remove(id);
            m_DeviceData.removeIf(x -> eq(x, "equipmentId", id));
        }
        return result(200, "操作成功");
    }

    private JsonObject handleEquipAlarm(List<String> ids) {
        List<JsonObject> list = findAll(ids);
        if (list == null) return result(500, "设备不存在");
        for (JsonObject d : list) {
            d.addProperty("isAlarm", 0);
            d.addProperty("updateTime", now());
        }
        return result(200, "操作成功");
    }

    private JsonObject editParams(JsonObject body) {
        JsonObject p = m_Params.get(str(body.get("equipmentId")));
        if (p == null) return result(500, "设备参数不存在");
        if (eqValue(body.get("restoreFactorySettings"), "1")) {
            merge(p, m_Seed.getAsJsonObject("paramDefaults"));   // nulls in the defaults clear a field
        } else {
            merge(p, body, "id", "equipmentId", "restoreFactorySettings");
        }
        p.addProperty("updateTime", now());
        return result(200, "操作成功");
    }

    // params of a device: its id/sn/iccid, the seed's status values and factory defaults
    private JsonObject newParams(JsonObject d, int serial) {
        JsonObject p = new JsonObject();
        p.addProperty("id", serial);
        p.add("equipmentId", d.get("id"));
        p.addProperty("serialNumber", serial);
        p.add("sn", d.get("sn"));
        if (d.has("iccid")) p.add("iccid", d.get("iccid"));
        merge(p, m_Seed.getAsJsonObject("paramStatus"));
        merge(p, m_Seed.getAsJsonObject("paramDefaults"));
        p.add("updateBy", d.get("updateBy"));
        p.add("updateTime", d.get("updateTime"));
        return p;
    }

    // a device as sent: a copy with dept {deptId, deptName, remark} from the tree
    private JsonObject deviceOut(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject node = findDept(m_Depts, str(d.get("deptId")));
        JsonObject dept = new JsonObject();
        dept.add("deptId", d.get("deptId"));
        if (node != null) {
            dept.add("deptName", node.get("label"));
            dept.add("remark", node.get("remark"));
        }
        o.add("dept", dept);
        return o;
    }

    private List<JsonObject> findAll(List<String> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject d = find(m_Devices, "id", id);
            if (d == null) return null;
            list.add(d);
        }
        return list.isEmpty() ? null : list;
    }

    //==============================================================================================
    // Note : 部门
    private JsonObject deptTree() {
        JsonObject r = result(200, "操作成功");
        r.add("data", treeOut(m_Depts));
        return r;
    }

    private static JsonArray treeOut(JsonArray nodes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("label", n.get("label"));
            if (n.has("children")) o.add("children", treeOut(n.getAsJsonArray("children")));
            out.add(o);
        }
        return out;
    }

    private static JsonObject findDept(JsonArray nodes, String id) {
        if (id == null) return null;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (eqValue(n.get("id"), id)) return n;
            if (n.has("children")) {
                JsonObject c = findDept(n.getAsJsonArray("children"), id);
                if (c != null) return c;
            }
        }
        return null;
    }

    //==============================================================================================
    // Note : 通用：时间范围、排序、分页
    private JsonObject page(List<JsonObject> rows, Map<String, String> q, String timeColumn) {
        // params[beginTime] / params[endTime]: yyyy-MM-dd, whole days included
        String begin = q.get("params[beginTime]");
        String end = q.get("params[endTime]");
        if (begin != null && begin.length() == 10) begin += " 00:00:00";
        if (end != null && end.length() == 10) end += " 23:59:59";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            String t = str(r.get(timeColumn));
            if (begin != null && !begin.isEmpty() && (t == null || t.compareTo(begin) < 0)) continue;
            if (end != null && !end.isEmpty() && (t == null || t.compareTo(end) > 0)) continue;
            list.add(r);
        }
        String column = q.get("orderByColumn");
        if (column != null && !column.isEmpty()) {
            boolean desc = "desc".equalsIgnoreCase(q.get("isAsc"));
            Comparator<JsonObject> cmp = (a, b) -> compare(a.get(column), b.get(column));
            list.sort(desc ? cmp.reversed() : cmp);
        }
        int total = list.size();
        int pageNum = q.containsKey("pageNum") ? Math.max(1, Integer.parseInt(q.get("pageNum"))) : 1;
        int pageSize = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : total;
        int from = Math.min(total, (pageNum - 1) * Math.max(0, pageSize));
        int to = Math.min(total, from + Math.max(0, pageSize));
        JsonArray out = new JsonArray();
        for (JsonObject r : list.subList(from, to)) out.add(r.deepCopy());
        JsonObject reply = result(200, "查询成功");
        reply.addProperty("total", total);
        reply.add(Key_List, out);
        return reply;
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean na = a == null || a.isJsonNull(), nb = b == null || b.isJsonNull();
        if (na || nb) return na == nb ? 0 : (na ? -1 : 1);
        BigDecimal x = number(a), y = number(b);
        if (x != null && y != null) return x.compareTo(y);
        return a.getAsString().compareTo(b.getAsString());
    }

    //==============================================================================================
    // Note : JSON 工具
    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    // partial update: every non-null field of src overwrites dst; a JSON null in src (seed
    // defaults only, the app leaves nulls out) removes the field
    private static void merge(JsonObject dst, JsonObject src, String... skip) {
        if (src == null) return;
        outer:
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            for (String s : skip) if (s.equals(e.getKey())) continue outer;
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                dst.remove(e.getKey());
                continue;
            }
            JsonElement old = dst.get(e.getKey());
            // keep numbers numbers: {status:"1"} on a numeric field stays 1
            if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()
                    && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && number(v) != null) {
                v = new JsonPrimitive(number(v));
            }
            dst.add(e.getKey(), v.deepCopy());
        }
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (eqValue(o.get(key), value)) return o;
        return null;
    }

    // filter "equal"; an absent or empty filter value matches everything
    private static boolean eq(JsonObject o, String key, String want) {
        if (want == null || want.isEmpty()) return true;
        return eqValue(o.get(key), want);
    }

    // filter "contains"
    private static boolean contains(JsonObject o, String key, String want) {
        if (want == null || want.isEmpty()) return true;
        String s = str(o.get(key));
        return s != null && s.contains(want);
    }

    private static boolean eqValue(JsonElement v, String want) {
        String s = str(v);
        if (s == null || want == null) return false;
        if (s.equals(want)) return true;
        BigDecimal x = number(v), y = number(new JsonPrimitive(want));
        return x != null && y != null && x.compareTo(y) == 0;
    }

    private static BigDecimal number(JsonElement v) {
        try {
            return new BigDecimal(v.getAsString().trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonElement v) {
        return (v == null || v.isJsonNull() || !v.isJsonPrimitive()) ? null : v.getAsString();
    }

    private static JsonObject parseObject(String body) {
        JsonElement e = body.trim().isEmpty() ? null : new JsonParser().parse(body);
        return (e != null && e.isJsonObject()) ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<String> parseIds(String body) {
        List<String> ids = new ArrayList<>();
        JsonElement e = body.trim().isEmpty() ? null : new JsonParser().parse(body);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (str(x) != null) ids.add(str(x));
        return ids;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
