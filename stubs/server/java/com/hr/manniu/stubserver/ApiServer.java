/*
 * Answers each request in handle(): parameters come from the query string plus a form or multipart
 * body, and REST paths are then routed by api() while the server's lock is held, so the database
 * and the upload counter change one request at a time. A returned element is wrapped by ok() with
 * status 1; null gives a 404 body; a thrown Fail gives status 0 with its message; any other
 * exception gives a 500 with its text. Records loaded from seed.json that have days_ago get ctime
 * and date set relative to startup.
 */
package com.hr.manniu.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 替身服务器：代替 app 的服务端（Api.BASE_HOST 下的 rest/2.0 接口）、全网算力服务（BlackwyrmService）、
 * 上传文件和安装包下载，还在 443 端口以 HTTPS 代替更新服务器。状态全在内存里，启动时从 stubs/server/seed.json 读入；
 * 短信验证码打印在控制台，测试用 lastCode 读取。金额一律以百分之一为单位。
 */
public class ApiServer {

    private static final String REST = "/rest/2.0/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService pool;
    private final JsonObject db;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int uploadCount;

    /** 请求不成立：以 status 0 和这条中文信息作答 */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public ApiServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(findSeed()), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = now();
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                if (o.has("days_ago")) {
                    int daysAgo = o.get("days_ago").getAsInt();
                    o.addProperty("ctime", now - daysAgo * 86400L - 3600);
                    o.addProperty("date", LocalDate.now().minusDays(daysAgo).format(DAY));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // 更新服务器：hosts 文件把 web.updates.example、app.example 指到本机，URL 不带端口，只能是 443（要 root）；
        // 证书是 stubs/server/update.p12 里的自签证书，客户端 JVM 用同一文件作 trustStore
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        } catch (BindException e) {
            System.out.println("443 端口不可用，更新检查不由本服务器作答：" + e.getMessage());
            return;
        }
        try (InputStream in = Files.newInputStream(findSeed().resolveSibling("update.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "manniu".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "manniu".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (Exception e) {
            throw new IOException(e);
        }
        https.setExecutor(pool);
        https.createContext("/", this::handle);
    }

    /** seed.json：从当前目录或类所在目录往上找 stubs/server/seed.json */
    private static Path findSeed() {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path dir : starts) {
            for (; dir != null; dir = dir.getParent()) {
                Path seed = dir.resolve("stubs/server/seed.json");
                if (Files.exists(seed)) return seed;
            }
        }
        throw new IllegalStateException("找不到 stubs/server/seed.json");
    }

    public void start() {
        http.start();
        if (https != null) https.start();
    }

    /** 例如 http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** 最近一次发给这个手机号、还没用掉的验证码，没有为 null */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** 测试用：直接给用户签发一个 token，如同他已登录 */
    public synchronized String tokenFor(int userId) {
        return issueToken(user(userId));
    }

    /** 测试用：服务器的全部数据（活的对象，读时请在服务器空闲时） */
    public JsonObject state() {
        return db;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("替身服务器已启动：" + server.baseUrl() + "  (BASE_HOST = " + server.baseUrl() + "rest/2.0/)");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(REST)) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(ex.getRequestBody());
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Map<String, Object[]> parts = new HashMap<>();
                if (type.startsWith("multipart/")) {
                    parseMultipart(body, type, params, parts);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject answer;
                synchronized (this) {
                    try {
                        answer = ok(api(path.substring(REST.length()), params, parts));
                    } catch (Fail f) {
                        answer = new JsonObject();
                        answer.addProperty("status", 0);
                        answer.addProperty("error_code", 1);
                        answer.addProperty("error_msg", f.getMessage());
                    }
                }
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        answer == null ? notFound() : gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/user/android/latest")) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(latest(intParam(params, "versionCode"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/power")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(power()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(apkPath())) {
                download(ex);
            } else {
                byte[] data = file(path.substring(1));
                if (data == null) {
                    send(ex, 404, "application/json; charset=utf-8", notFound());
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg")
                            ? "image/jpeg" : "application/octet-stream", data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] notFound() {
        return "{\"status\":0,\"error_code\":404,\"error_msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data：文本字段进 params，文件字段进 parts（{文件名, 字节}） */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, Object[]> parts) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    parts.put(name, new Object[]{filename, data});
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** 上传的文件，或 seed 里图片路径 static/*.png 的纯色占位图 */
    private byte[] file(String key) throws IOException {
        byte[] data = files.get(key);
        if (data != null) return data;
        if (key.startsWith("static/") && key.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(key.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        return null;
    }

    private String apkPath() {
        return "/download/" + db.getAsJsonObject("version").get("apk").getAsString();
    }

    /** 版本信息里的安装包：分块发出，带 Content-Length，下载方可显示进度 */
    private void download(HttpExchange ex) throws IOException {
        int size = db.getAsJsonObject("version").get("apk_size").getAsInt();
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, size);
        try (OutputStream out = ex.getResponseBody()) {
            byte[] chunk = new byte[16384];
            chunk[0] = 'P';
            chunk[1] = 'K';
            chunk[2] = 3;
            chunk[3] = 4;
            for (int sent = 0; sent < size; ) {
                int n = Math.min(chunk.length, size - sent);
                out.write(chunk, 0, n);
                out.flush();
                sent += n;
                chunk[0] = chunk[1] = chunk[2] = chunk[3] = 0;
            }
        }
    }

    // ---------------------------------------------------------------- 接口

    private static JsonObject ok(JsonElement data) {
        if (data == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "成功");
        o.add("response_data", data);
        return o;
    }

    /** 返回 response_data；路径不认识返回 null（404） */
    private JsonElement api(String path, Map<String, String> params, Map<String, Object[]> parts) {
        switch (path) {
            case "user/user/send_sms": return sendSms(params);
            case "user/user/get_id": return getId(params);
            case "user/user/register": return register(params);
            case "user/user/login": return login(params);
            case "user/user/mobile_register": return loginByCode(params);
            case "user/user/wx_login": return wxLogin(params);
            case "user/user/binding_mobile": return bindMobile(params);
            case "user/user/forgot_password": return forgotPassword(params);
            case "user/user/edit_password": return editPassword(params);
            case "user/user/user_info": return userInfo(me(params));
            case "user/user/save_userinfo": return saveUserInfo(params);
            case "user/user/do_login": return logout(params);
            case "user/user/apply_auth": return applyAuth(params);
            case "user/user/edition": return edition();
            case "user/user/address_lists": return addressList(params);
            case "user/user/edit_address": return editAddress(params);
            case "user/user/del_address": return deleteAddress(params);
            case "user/user/apply_t_withdrawal": return applyTWithdrawal(params);
            case "user/user/t_withdrawal_lists": return tWithdrawalList(params);
            case "user/user/apply_wallet_withdrawal": return applyWalletWithdrawal(params);
            case "user/user/wallet_withdrawal_lists": return walletWithdrawalList(params);
            case "home/home/get_area_list": return areaList(params);
            case "home/home/banner_lists": return bannerList(params);
            case "home/home/notice_lists": return noticeList(params);
            case "home/home/agreement": return agreement(params);
            case "home/home/platform_info": return platformInfo(params);
            case "home/home/product_lists": return productList(params);
            case "home/home/ore_pool": return orePool(params);
            case "order/order/create": return createOrder(params);
            case "order/trade/product_pay": return pay(params);
            case "order/order/static": return staticEarnings(params);
            case "order/order/power": return powerEarnings(params);
            case "order/order/team": return team(params);
            case "order/order/sale": return sales(params);
            case "file/file/upload": return upload(parts);
            default: return null;
        }
    }

    // ----- 账号

    private JsonElement sendSms(Map<String, String> params) {
        String mobile = mobile(params);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[短信] " + mobile + " 验证码：" + code);
        return new JsonObject();
    }

    private JsonElement getId(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject u : usersWhere("mobile", mobile(params))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", u.get("id").getAsInt());
            o.addProperty("nickname", str(u, "nickname"));
            list.add(o);
        }
        return lists(list);
    }

    private JsonElement register(Map<String, String> params) {
        JsonObject u = new JsonObject();
        if (intParam(params, "type") == 2) {
            String email = param(params, "email");
            if (!email.contains("@")) throw new Fail("邮箱格式不正确");
            if (!usersWhere("email", email).isEmpty()) throw new Fail("该邮箱已注册");
            u.addProperty("email", email);
            u.addProperty("mobile", "");
        } else {
            u.addProperty("mobile", mobile(params));
            u.addProperty("email", "");
        }
        int inviter = 0;
        if (!param(params, "invitation_code").isEmpty()) {
            List<JsonObject> owner = usersWhere("invitation_code", param(params, "invitation_code"));
            if (owner.isEmpty()) throw new Fail("邀请码不存在");
            inviter = owner.get(0).get("id").getAsInt();
        }
        if (intParam(params, "type") != 2) useCode(str(u, "mobile"), param(params, "code"));
        u.addProperty("password", param(params, "password"));
        newUser(u, param(params, "nickname"), inviter);
        return tokenData(issueToken(u));
    }

    /** 补全新用户的资料（新 id、邀请码、零余额）并存入 */
    private void newUser(JsonObject u, String nickname, int inviter) {
        int id = 10001;
        for (JsonElement e : array("users")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        u.addProperty("id", id);
        u.addProperty("nickname", nickname.isEmpty() ? "用户" + id : nickname);
        if (!u.has("avatar")) u.addProperty("avatar", "");
        if (!u.has("sex")) u.addProperty("sex", 0);
        u.addProperty("province", 0);
        u.addProperty("city", 0);
        u.addProperty("area", 0);
        u.addProperty("type", 1);
        u.addProperty("level", 1);
        u.addProperty("level_name", "普通");
        String code;
        do {
            code = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 6).toUpperCase();
        } while (!usersWhere("invitation_code", code).isEmpty());
        u.addProperty("invitation_code", code);
        u.addProperty("inviter", inviter);
        u.addProperty("is_buy", inviter != 0 ? 1 : 0);
        u.addProperty("wallet", 0);
        u.addProperty("wallet_income", 0);
        u.add("t", new JsonObject());
        if (!u.has("openid")) u.addProperty("openid", "");
        stamp(u);
        array("users").add(u);
    }

    private JsonElement login(Map<String, String> params) {
        JsonObject u;
        if (intParam(params, "type") == 2) {
            List<JsonObject> found = usersWhere("email", param(params, "email"));
            u = found.isEmpty() ? null : found.get(0);
        } else {
            u = account(param(params, "mobile"), intParam(params, "id"));
        }
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(param(params, "password"))) {
            throw new Fail("账号或密码错误");
        }
        return tokenData(issueToken(u));
    }

    private JsonElement loginByCode(Map<String, String> params) {
        String mobile = mobile(params);
        JsonObject u = account(mobile, intParam(params, "id"));
        if (u == null) throw new Fail("该手机号暂未注册");
        useCode(mobile, param(params, "code"));
        return tokenData(issueToken(u));
    }

    private JsonElement wxLogin(Map<String, String> params) {
        List<JsonObject> found = usersWhere("openid", param(params, "openid"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", found.isEmpty() ? "" : issueToken(found.get(0)));
        o.addProperty("is_mobile_binding", found.isEmpty() ? 1 : 2);
        return o;
    }

    private JsonElement bindMobile(Map<String, String> params) {
        String mobile = mobile(params);
        useCode(mobile, param(params, "code"));
        JsonObject u = null;
        for (JsonObject a : usersWhere("mobile", mobile)) if (u == null && str(a, "openid").isEmpty()) u = a;
        if (u == null) {
            u = new JsonObject();
            u.addProperty("mobile", mobile);
            u.addProperty("email", "");
            u.addProperty("password", "");
            u.addProperty("avatar", param(params, "avatar"));
            u.addProperty("sex", sex(param(params, "sex")));
            newUser(u, param(params, "nickname"), 0);
        }
        u.addProperty("openid", param(params, "openid"));
        JsonObject o = tokenData(issueToken(u));
        o.addProperty("is_mobile_binding", 2);
        return o;
    }

    private JsonElement forgotPassword(Map<String, String> params) {
        JsonObject u;
        if (intParam(params, "type") == 2) {
            List<JsonObject> found = usersWhere("email", param(params, "email"));
            if (found.isEmpty()) throw new Fail("该邮箱未注册");
            u = found.get(0);
        } else {
            String mobile = mobile(params);
            u = account(mobile, intParam(params, "id"));
            if (u == null) throw new Fail("该手机号暂未注册");
            useCode(mobile, param(params, "code"));
        }
        u.addProperty("password", param(params, "password"));
        return new JsonObject();
    }

    private JsonElement editPassword(Map<String, String> params) {
        me(params).addProperty("password", param(params, "password"));
        return new JsonObject();
    }

    private JsonElement userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nickname", "sex", "mobile", "province", "city", "area", "type",
                "level", "level_name", "is_buy", "invitation_code", "wallet"}) {
            o.add(k, u.get(k));
        }
        o.addProperty("avatar", url(str(u, "avatar")));
        o.addProperty("password", str(u, "password").isEmpty() ? "" : "******");
        o.addProperty("province_name", regionName(u.get("province").getAsInt()));
        o.addProperty("city_name", regionName(u.get("city").getAsInt()));
        o.addProperty("area_name", regionName(u.get("area").getAsInt()));
        long t = 0;
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("t").entrySet()) t += e.getValue().getAsLong();
        o.addProperty("t", t);
        return o;
    }

    /** 应用每次送来整份资料 */
    private JsonElement saveUserInfo(Map<String, String> params) {
        JsonObject u = me(params);
        u.addProperty("nickname", param(params, "nickname"));
        u.addProperty("avatar", param(params, "avatar"));
        u.addProperty("sex", sex(param(params, "sex")));
        for (String k : new String[]{"province", "city", "area"}) u.addProperty(k, intParam(params, k));
        return new JsonObject();
    }

    private JsonElement logout(Map<String, String> params) {
        me(params);
        tokens.remove(param(params, "access_token"));
        return new JsonObject();
    }

    private JsonElement applyAuth(Map<String, String> params) {
        JsonObject u = me(params);
        JsonObject auth = new JsonObject();
        for (String k : new String[]{"type", "name", "card", "card_front", "card_back"}) auth.addProperty(k, param(params, k));
        auth.addProperty("status", 1);
        stamp(auth);
        u.add("auth", auth);
        return new JsonObject();
    }

    private JsonElement edition() {
        JsonObject version = db.getAsJsonObject("version");
        JsonObject o = new JsonObject();
        o.add("edition_code", version.get("edition_code"));
        o.add("edition", version.get("edition"));
        o.add("content", version.get("content"));
        o.addProperty("url", baseUrl() + "download/" + version.get("apk").getAsString());
        return o;
    }

    /** 更新服务器的回答（XUpdate 的格式）：和登录页 edition 同一个最新版本，比请求的 versionCode 新则 UpdateStatus 1 */
    private synchronized JsonObject latest(int versionCode) {
        JsonObject version = db.getAsJsonObject("version");
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("UpdateStatus", versionCode < version.get("edition_code").getAsInt() ? 1 : 0);
        o.add("VersionCode", version.get("edition_code"));
        o.add("VersionName", version.get("edition"));
        o.addProperty("ModifyContent", version.get("content").getAsString().replace("\\n", "\n"));
        o.addProperty("DownloadUrl", baseUrl() + apkPath().substring(1));
        return o;
    }

    // ----- 地址、地区

    private JsonElement addressList(Map<String, String> params) {
        int uid = me(params).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject a : where("addresses", "user", uid)) {
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.add("address", a.get("address"));
            list.add(o);
        }
        return lists(page(list, params));
    }

    private JsonElement editAddress(Map<String, String> params) {
        int uid = me(params).get("id").getAsInt();
        JsonObject a;
        if (param(params, "address_id").isEmpty()) {
            a = new JsonObject();
            a.addProperty("id", nextId("addresses"));
            a.addProperty("user", uid);
            stamp(a);
            array("addresses").add(a);
        } else {
            a = address(uid, param(params, "address_id"));
        }
        a.addProperty("address", param(params, "address"));
        return new JsonObject();
    }

    private JsonElement deleteAddress(Map<String, String> params) {
        array("addresses").remove(address(me(params).get("id").getAsInt(), param(params, "address_id")));
        return new JsonObject();
    }

    private JsonObject address(int uid, String id) {
        for (JsonObject a : where("addresses", "user", uid)) if (a.get("id").getAsString().equals(id)) return a;
        throw new Fail("地址不存在");
    }

    private JsonElement areaList(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject r : where("regions", "parent_id", intParam(params, "parent_id"))) {
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("region_name", r.get("region_name"));
            list.add(o);
        }
        return lists(list);
    }

    private String regionName(int id) {
        for (JsonObject r : where("regions", "id", id)) return str(r, "region_name");
        return "";
    }

    // ----- 首页

    private JsonElement bannerList(Map<String, String> params) {
        me(params);
        JsonArray list = new JsonArray();
        for (JsonElement e : array("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("image", url(str(b, "image")));
            o.addProperty("url", url(str(b, "url")));
            list.add(o);
        }
        return lists(list);
    }

    private JsonElement noticeList(Map<String, String> params) {
        me(params);
        JsonArray list = new JsonArray();
        for (JsonObject n : newestFirst(array("notices"))) {
            if (intParam(params, "notice_id") != 0 && n.get("id").getAsInt() != intParam(params, "notice_id")) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "content", "ctime"}) o.add(k, n.get(k));
            o.addProperty("image", url(str(n, "image")));
            list.add(o);
        }
        return lists(page(list, params));
    }

    private JsonElement agreement(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject a : where("agreements", "type", intParam(params, "type"))) {
            JsonObject o = new JsonObject();
            o.add("content", a.get("content"));
            list.add(o);
        }
        return list;
    }

    private JsonElement platformInfo(Map<String, String> params) {
        me(params);
        JsonObject o = db.getAsJsonObject("platform").deepCopy();
        o.addProperty("platform_wallet_image", url(str(o, "platform_wallet_image")));
        return o;
    }

    private JsonElement productList(Map<String, String> params) {
        JsonObject u = me(params);
        JsonArray list = new JsonArray();
        for (JsonElement e : array("products")) {
            JsonObject pr = e.getAsJsonObject();
            boolean shown = false;
            for (JsonElement show : pr.getAsJsonArray("is_show")) shown |= show.getAsString().equals(param(params, "is_show"));
            if (!shown) continue;
            JsonObject o = pr.deepCopy();
            o.remove("is_show");
            o.addProperty("image", url(str(pr, "image")));
            o.addProperty("num", 1);
            o.addProperty("user_t", balance(u, pr.get("id").getAsInt()));
            list.add(o);
        }
        return lists(page(list, params));
    }

    private JsonElement orePool(Map<String, String> params) {
        JsonObject u = me(params);
        List<JsonObject> found = where("ore_pool", "product_id", intParam(params, "product_id"));
        if (found.isEmpty()) throw new Fail("该产品暂无矿池数据");
        JsonObject o = found.get(0).deepCopy();
        long now = now();
        o.addProperty("ctime", now - now % 3600);
        o.addProperty("mtime", now - now % 3600 + 3600);
        o.addProperty("my_t", balance(u, intParam(params, "product_id")));
        JsonArray dates = new JsonArray();
        int n = o.getAsJsonArray("past_profit_array").size();
        for (int d = n - 1; d >= 0; d--) dates.add(LocalDate.now().minusDays(d).format(DateTimeFormatter.ofPattern("MM-dd")));
        o.add("date_array", dates);
        return lists(o);
    }

    private JsonObject power() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 20000);
        o.add("data", db.getAsJsonObject("power"));
        return o;
    }

    // ----- 订单、支付

    private JsonElement createOrder(Map<String, String> params) {
        JsonObject u = me(params);
        JsonObject pr = where("products", "id", intParam(params, "product_id")).get(0);
        JsonObject o = new JsonObject();
        String no = "M" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault()).format(Instant.now())
                + String.format("%04d", random.nextInt(10000));
        o.addProperty("order_number", no);
        o.add("user", u.get("id"));
        o.add("product_id", pr.get("id"));
        o.addProperty("num", intParam(params, "num"));
        o.addProperty("username", param(params, "username"));
        o.addProperty("mobile", param(params, "mobile"));
        o.addProperty("status", 0);
        stamp(o);
        array("orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("order_number", no);
        return d;
    }

    /** pay_type 1 微信、2 支付宝：返回给支付方的签名串；3 线下支付：订单记为待付款（status 1） */
    private JsonElement pay(Map<String, String> params) {
        JsonObject u = me(params);
        JsonObject order = null;
        for (JsonObject o : where("orders", "user", u.get("id").getAsInt())) {
            if (str(o, "order_number").equals(param(params, "order_number"))) order = o;
        }
        if (order == null) throw new Fail("订单不存在");
        if (order.get("status").getAsInt() == 2) throw new Fail("订单已支付");
        String no = str(order, "order_number");
        String amount = BigDecimal.valueOf(money(order), 2).toPlainString();
        String sign;
        long ts = now();
        String nonce = Long.toHexString(random.nextLong());
        switch (intParam(params, "pay_type")) {
            case 1: {
                Map<String, String> fields = new TreeMap<>();
                fields.put("appid", "wx_stub_appid");
                fields.put("partnerid", "1900000109");
                fields.put("prepayid", "wx" + no);
                fields.put("package", "Sign=WXPay");
                fields.put("noncestr", nonce);
                fields.put("timestamp", String.valueOf(ts));
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : fields.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
                JsonObject json = new JsonObject();
                for (Map.Entry<String, String> e : fields.entrySet()) json.addProperty(e.getKey(), e.getValue());
                json.addProperty("sign", digest("MD5", sb + "key=stub_wx_key").toUpperCase());
                sign = json.toString();
                break;
            }
            case 2: {
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", no);
                biz.addProperty("total_amount", amount);
                biz.addProperty("subject", "算力购买");
                String orderInfo = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
                // Unlike Alipay, whose RSA2 sign is an RSA signature made with SHA-256 and a
                // private key, this stub appends a plain hex SHA-256 digest of orderInfo made with
                // no key, while sign_type still says RSA2.
                sign = orderInfo + "&sign=" + digest("SHA-256", orderInfo);
                break;
            }
            case 3:
                order.addProperty("status", 1);
                sign = "";
                break;
            default:
                throw new Fail("不支持的支付方式");
        }
        order.addProperty("pay_type", intParam(params, "pay_type"));
        JsonObject d = new JsonObject();
        d.addProperty("sign", sign);
        return d;
    }

    // ----- 提现、转让

    /** type 1 提现、2 转让；money 以万分之一为单位传来，存为百分之一 */
    private JsonElement applyTWithdrawal(Map<String, String> params) {
        JsonObject u = me(params);
        int type = intParam(params, "type");
        long money = amount(params, "money", 100);
        if (money <= 0) throw new Fail("请输入正确的数量");
        if (param(params, "address").isEmpty()) throw new Fail("请填写钱包地址");
        if (type == 2) {
            int rid = intParam(params, "receiver_id");
            if (where("users", "id", rid).isEmpty() || rid == u.get("id").getAsInt()) throw new Fail("接收方ID不存在");
        }
        int pid = intParam(params, "product_id");
        if (balance(u, pid) < money) throw new Fail("余额不足");
        u.getAsJsonObject("t").addProperty(String.valueOf(pid), balance(u, pid) - money);
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("t_withdrawals"));
        r.add("user", u.get("id"));
        r.addProperty("type", type);
        r.addProperty("product_id", pid);
        r.addProperty("money", money);
        for (String k : new String[]{"address", "address_id", "t_withdrawal_rate", "actual_money", "receiver_id"}) {
            r.addProperty(k, param(params, k));
        }
        r.addProperty("status", 1);
        stamp(r);
        array("t_withdrawals").add(r);
        return new JsonObject();
    }

    private JsonElement tWithdrawalList(Map<String, String> params) {
        JsonObject u = me(params);
        JsonArray list = new JsonArray();
        for (JsonObject r : newestFirst(array("t_withdrawals"))) {
            if (!r.get("user").equals(u.get("id")) || r.get("type").getAsInt() != intParam(params, "type")) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"money", "address", "receiver_id", "status", "ctime"}) o.add(k, r.get(k));
            o.addProperty("product_name", str(where("products", "id", r.get("product_id").getAsInt()).get(0), "name"));
            list.add(o);
        }
        return lists(page(list, params));
    }

    /** type 1 钱包地址（收款二维码图片），2 银行卡；money 为百分之一 */
    private JsonElement applyWalletWithdrawal(Map<String, String> params) {
        JsonObject u = me(params);
        int type = intParam(params, "type");
        if (type == 2 && (param(params, "bank_username").isEmpty() || param(params, "bank_name").isEmpty() || param(params, "bank_code").isEmpty())) {
            throw new Fail("请填写完整的银行卡信息");
        }
        long money = amount(params, "money", 1);
        if (u.get("wallet").getAsLong() < money) throw new Fail("余额不足");
        u.addProperty("wallet", u.get("wallet").getAsLong() - money);
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("wallet_withdrawals"));
        r.add("user", u.get("id"));
        r.addProperty("type", type);
        r.addProperty("money", money);
        for (String k : new String[]{"wallet_address", "wallet_image", "bank_username", "bank_name", "bank_code"}) {
            r.addProperty(k, param(params, k));
        }
        r.addProperty("status", 1);
        stamp(r);
        array("wallet_withdrawals").add(r);
        return new JsonObject();
    }

    private JsonElement walletWithdrawalList(Map<String, String> params) {
        JsonObject u = me(params);
        JsonArray list = new JsonArray();
        for (JsonObject r : newestFirst(array("wallet_withdrawals"))) {
            if (!r.get("user").equals(u.get("id"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"type", "money", "status", "ctime"}) o.add(k, r.get(k));
            list.add(o);
        }
        JsonObject d = lists(page(list, params));
        long fenhong = 0;
        for (JsonObject s : sales(u)) fenhong += s.get("money").getAsLong();
        d.addProperty("xiajifenhong", fenhong);
        d.addProperty("leijishouyi", u.get("wallet_income").getAsLong() + fenhong);
        d.addProperty("num", u.get("wallet").getAsLong());
        return d;
    }

    // ----- 收益

    private JsonElement staticEarnings(Map<String, String> params) {
        JsonObject u = me(params);
        int pid = intParam(params, "product_id");
        JsonArray list = new JsonArray();
        long yesterday = 0, sum = 0;
        String yesterdayDate = LocalDate.now().minusDays(1).format(DAY);
        JsonElement icon = new com.google.gson.JsonPrimitive("");
        for (JsonObject pr : where("products", "id", pid)) icon = new com.google.gson.JsonPrimitive(url(str(pr, "image")));
        for (JsonObject r : newestFirst(array("static_earnings"))) {
            if (!r.get("user").equals(u.get("id")) || r.get("product_id").getAsInt() != pid) continue;
            sum += r.get("t").getAsLong();
            if (str(r, "date").equals(yesterdayDate)) yesterday += r.get("t").getAsLong();
            if (!inRange(r, params)) continue;
            JsonObject o = new JsonObject();
            o.add("t", r.get("t"));
            o.add("date", r.get("date"));
            o.add("icon", icon);
            list.add(o);
        }
        JsonObject d = lists(page(list, params));
        d.addProperty("yesterdayT", yesterday);
        d.addProperty("sumT", sum);
        d.addProperty("sumAmount", paidNum(u.get("id").getAsInt(), pid));
        d.addProperty("balance", balance(u, pid));
        return d;
    }

    /** 直推算力收益：来自被邀请人的收益记录；sumT 为直推用户已购的 T 数 */
    private JsonElement powerEarnings(Map<String, String> params) {
        JsonObject u = me(params);
        int pid = intParam(params, "product_id");
        String today = LocalDate.now().format(DAY);
        JsonArray list = new JsonArray();
        long todayT = 0, sumT = 0;
        for (JsonObject r : newestFirst(array("power_earnings"))) {
            if (!r.get("user").equals(u.get("id")) || r.get("product_id").getAsInt() != pid) continue;
            if (str(r, "date").equals(today)) todayT += r.get("t").getAsLong();
            if (!inRange(r, params)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"one_t", "t", "date"}) o.add(k, r.get(k));
            o.addProperty("nickname", str(user(r.get("from").getAsInt()), "nickname"));
            list.add(o);
        }
        for (JsonObject c : where("users", "inviter", u.get("id").getAsInt())) sumT += paidNum(c.get("id").getAsInt(), pid);
        JsonObject d = lists(page(list, params));
        d.addProperty("todayT", todayT);
        d.addProperty("sumT", sumT);
        return d;
    }

    /** 团队：用调用者邀请码注册的用户，各自的团队人数和团队已购 T 数 */
    private JsonElement team(Map<String, String> params) {
        JsonObject u = me(params);
        JsonArray list = new JsonArray();
        for (JsonObject c : newestFirst(array("users"))) {
            if (c.get("inviter").getAsInt() != u.get("id").getAsInt() || !inRange(c, params)) continue;
            List<JsonObject> members = descendants(c.get("id").getAsInt());
            long sumT = paidNum(c.get("id").getAsInt(), 0);
            for (JsonObject m : members) sumT += paidNum(m.get("id").getAsInt(), 0);
            JsonObject o = new JsonObject();
            o.add("nickname", c.get("nickname"));
            o.addProperty("avatar", url(str(c, "avatar")));
            o.add("ctime", c.get("ctime"));
            o.addProperty("son_count", members.size());
            o.addProperty("sum_t", sumT);
            list.add(o);
        }
        return lists(page(list, params));
    }

    /** 销售：被邀请人的已付或待付款订单，奖励按平台 sale_rate 计 */
    private JsonElement sales(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject s : sales(me(params))) if (inRange(s, params)) list.add(s);
        return lists(page(list, params));
    }

    private List<JsonObject> sales(JsonObject u) {
        double rate = db.getAsJsonObject("platform").get("sale_rate").getAsDouble();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(array("orders"))) {
            if (o.get("status").getAsInt() < 1) continue;
            JsonObject buyer = user(o.get("user").getAsInt());
            if (buyer.get("inviter").getAsInt() != u.get("id").getAsInt()) continue;
            long money = money(o);
            JsonObject s = new JsonObject();
            s.add("nickname", buyer.get("nickname"));
            s.addProperty("avatar", url(str(buyer, "avatar")));
            s.add("ctime", o.get("ctime"));
            s.add("date", o.get("date"));
            s.addProperty("order_money", money);
            s.add("order_num", o.get("num"));
            s.addProperty("money", Math.round(money * rate));
            out.add(s);
        }
        return out;
    }

    // ----- 上传

    private JsonElement upload(Map<String, Object[]> parts) {
        if (parts.isEmpty()) throw new Fail("请选择要上传的文件");
        Object[] part = parts.values().iterator().next();
        if (((byte[]) part[1]).length == 0) throw new Fail("上传的文件是空的");
        String name = String.valueOf(part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "uploads/" + (++uploadCount) + "_" + name;
        files.put(key, (byte[]) part[1]);
        JsonObject d = new JsonObject();
        d.addProperty("file", baseUrl() + key);
        return d;
    }

    // ---------------------------------------------------------------- 工具

    private JsonObject me(Map<String, String> params) {
        Integer id = tokens.get(param(params, "access_token"));
        if (id == null) throw new Fail("登录已失效，请重新登录");
        return user(id);
    }

    private String issueToken(JsonObject u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.get("id").getAsInt());
        return token;
    }

    private static JsonObject tokenData(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        return o;
    }

    private JsonObject user(int id) {
        List<JsonObject> found = where("users", "id", id);
        if (found.isEmpty()) throw new Fail("用户不存在");
        return found.get(0);
    }

    /** 手机号下的账号：id 为 0 时取第一个 */
    private JsonObject account(String mobile, int id) {
        for (JsonObject u : usersWhere("mobile", mobile)) if (id == 0 || u.get("id").getAsInt() == id) return u;
        return null;
    }

    private List<JsonObject> usersWhere(String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        if (value.isEmpty()) return out;
        for (JsonElement e : array("users")) if (str(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> descendants(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : where("users", "inviter", id)) {
            out.add(c);
            out.addAll(descendants(c.get("id").getAsInt()));
        }
        return out;
    }

    private String mobile(Map<String, String> params) {
        String mobile = param(params, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return mobile;
    }

    private void useCode(String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null) throw new Fail("请先获取验证码");
        if (!sent.equals(code)) throw new Fail("验证码错误");
        codes.remove(mobile);
    }

    /** 订单金额：单价乘数量 */
    private long money(JsonObject order) {
        return where("products", "id", order.get("product_id").getAsInt()).get(0).get("price").getAsLong() * order.get("num").getAsLong();
    }

    private long balance(JsonObject u, int productId) {
        JsonElement b = u.getAsJsonObject("t").get(String.valueOf(productId));
        return b == null ? 0 : b.getAsLong();
    }

    /** 用户已付款订单的 T 数，productId 为 0 时不分产品 */
    private long paidNum(int userId, int productId) {
        long n = 0;
        for (JsonObject o : where("orders", "user", userId)) {
            if (o.get("status").getAsInt() == 2 && (productId == 0 || o.get("product_id").getAsInt() == productId)) {
                n += o.get("num").getAsLong();
            }
        }
        return n;
    }

    private boolean inRange(JsonObject r, Map<String, String> params) {
        String date = str(r, "date");
        // 应用传 "yyyy/MM/dd"，记录里是 "yyyy-MM-dd"
        String start = param(params, "start_day").replace('/', '-'), end = param(params, "end_day").replace('/', '-');
        if (start.length() >= 10 && date.compareTo(start.substring(0, 10)) < 0) return false;
        return !(end.length() >= 10 && date.compareTo(end.substring(0, 10)) > 0);
    }

    private static JsonArray page(JsonArray all, Map<String, String> params) {
        int page = Math.max(1, intParam(params, "page"));
        int num = intParam(params, "num") > 0 ? intParam(params, "num") : 10;
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * num; k < Math.min(all.size(), page * num); k++) out.add(all.get(k));
        return out;
    }

    private static JsonObject lists(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("lists", list);
        return o;
    }

    private List<JsonObject> newestFirst(JsonArray arr) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) out.add(e.getAsJsonObject());
        out.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
        return out;
    }

    private JsonArray array(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == value) out.add(o);
        }
        return out;
    }

    private int nextId(String name) {
        int id = 0;
        for (JsonElement e : array(name)) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }

    private static void stamp(JsonObject o) {
        o.addProperty("ctime", now());
        o.addProperty("date", LocalDate.now().format(DAY));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 相对路径补上本服务器地址 */
    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** 金额字段换算成百分之一：divisor 为传来的单位与百分之一之比 */
    private static long amount(Map<String, String> params, String key, int divisor) {
        try {
            return new BigDecimal(param(params, key)).divide(BigDecimal.valueOf(divisor), 0, RoundingMode.DOWN).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int sex(String s) {
        if (s.equals("男")) return 1;
        if (s.equals("女")) return 2;
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String param(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null || value.equals("null") ? "" : value.trim();
    }

    private static int intParam(Map<String, String> params, String key) {
        try {
            return new BigDecimal(param(params, key)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String digest(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
