/*
 * Stands in for the dealer backend, the server behind base/APIService, which can't be had.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every path of
 * APIService from data held in memory, loaded from seed.json at each start.
 */
package dealerbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The dealer backend's replacement. Answers are {"code","msg","data"}: "8001" success, "401" when
 * the Authorization token is missing, unknown or replaced by a refresh, "8002" for any refusal.
 * Every answer is HTTP 200, as the app reads the code from the body.
 * <p>
 * Order states: "0" untreated, "3" cancelled, "4" finished and waiting for evaluation, "5"
 * evaluated (evaluateState 1 good, 2 bad). Counts: served = finished (4 or 5), waiting = 4,
 * good/bad = 5 with evaluateState 1/2; orders belong to the month of their arriveTime.
 * Verification codes are printed to System.out (as an SMS would be sent) and kept per phone.
 */
public class DealerBackend {

    static final String OK = "8001";
    static final String AUTH = "401";
    static final String REFUSED = "8002";
    /** The salt DealerModelImpl.getSign puts into the sign. */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private static final String PHONE = "^1\\d{10}$";

    private final HttpServer server;
    private final ExecutorService executor;
    private final SeedData data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private byte[] png;

    private DealerBackend(int port) throws IOException {
        data = SeedData.load(now());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "dealer-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a backend with a fresh copy of the seed data; port 0 takes any free port. */
    public static DealerBackend start(int port) throws IOException {
        return new DealerBackend(port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the system property servicer.baseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last verification code sent to phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9051;
        DealerBackend backend = start(port);
        System.out.println("Dealer backend running at " + backend.getBaseUrl());
    }

    // Wall-clock time from the JDK's clock (a direct System.currentTimeMillis call would be
    // replaced by Robolectric's fake clock inside its sandbox).
    static long now() {
        return new Date().getTime();
    }

    // ---------------------------------------------------------------- HTTP

    /** One request's answer: a JSON body, or raw bytes (images). */
    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            synchronized (this) {
                a = route(ex.getRequestMethod(), path, query, ex, raw);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", a.contentType);
        ex.sendResponseHeaders(a.status, a.body.length == 0 ? -1 : a.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(a.body);
        out.close();
    }

    private Answer route(String method, String path, Map<String, String> query, HttpExchange ex, byte[] raw) {
        if ("GET".equals(method) && path.startsWith("/mars/static/") && path.endsWith(".png")) {
            return new Answer(200, "image/png", png());
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject result;
        try {
            String p = path.startsWith("/") ? path.substring(1) : path;
            if (p.startsWith("challenger/appDealer/repairDetail/") && "GET".equals(method)) {
                String id = p.substring("challenger/appDealer/repairDetail/".length());
                result = repairDetail(account(auth), id);
            } else {
                String key = method + " " + p;
                switch (key) {
                    case "POST auth/login/dealer":
                        result = login(body(raw));
                        break;
                    case "POST dealer/token/refresh":
                        result = refresh(auth);
                        break;
                    case "GET challenger/auth/app/getcodeByPhone":
                        result = codeByPhone(ex.getRequestHeaders().getFirst("Timestamp"), query);
                        break;
                    case "GET challenger/auth/app/getCodeByLoginName":
                        result = codeByLoginName(ex.getRequestHeaders().getFirst("Timestamp"), query);
                        break;
                    case "POST challenger/auth/dealerApp/forgetPassword":
                        result = forgetPassword(body(raw));
                        break;
                    case "POST challenger/app/changePassword":
                        result = changePassword(account(auth), body(raw));
                        break;
                    case "POST challenger/dealerApp/changePhone":
                        result = changePhone(account(auth), body(raw));
                        break;
                    case "GET challenger/appDealer/getStoreInfo":
                        result = ok(storeInfo(account(auth)));
                        break;
                    case "POST challenger/appDealer/editStoreForStore":
                        result = editStore(account(auth), body(raw));
                        break;
                    case "POST challenger/appDealer/editDealerForDealer":
                        result = editDealer(account(auth), body(raw));
                        break;
                    case "GET challenger/appDealer/getStoreByDealer":
                        result = storesOfDealer(account(auth));
                        break;
                    case "GET challenger/appDealer/getAllServerType":
                        account(auth);
                        result = ok(gson.toJsonTree(allServerItems()));
                        break;
                    case "POST challenger/appDealer/repairApply":
                        result = repairApply(account(auth), body(raw));
                        break;
                    case "POST challenger/appDealer/handleRepairApply":
                        result = handleRepair(account(auth), body(raw));
                        break;
                    case "POST challenger/appDealer/statisticByStoreId":
                        result = storeStatistic(account(auth), body(raw));
                        break;
                    case "GET challenger/appDealer/dealWith/Statistic":
                        result = monthStatistic(account(auth), query);
                        break;
                    case "POST challenger/appDealer/goodEvaluateRate":
                        result = goodEvaluateRate(account(auth), body(raw));
                        break;
                    case "GET challenger/appDealer/appversion/up":
                        result = version(account(auth), query);
                        break;
                    default:
                        return new Answer(404, "text/plain", ("no such path: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Refusal r) {
            result = new JsonObject();
            result.addProperty("code", r.code);
            result.addProperty("msg", r.getMessage());
        }
        return new Answer(200, "application/json;charset=UTF-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject body(byte[] raw) throws Refusal {
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to the refusal
        }
        throw new Refusal(REFUSED, "参数错误");
    }

    /** A field as a string (numbers too), or null when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        return e.getAsString();
    }

    private static Integer integer(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    // ---------------------------------------------------------------- accounts and codes

    private SeedData.Account account(String token) throws Refusal {
        Integer id = token == null ? null : tokens.get(token);
        if (id != null) {
            for (SeedData.Account a : data.accounts) {
                if (a.id == id) {
                    return a;
                }
            }
        }
        throw new Refusal(AUTH, "登录已失效，请重新登录");
    }

    private SeedData.Account accountByLoginName(String loginName) {
        for (SeedData.Account a : data.accounts) {
            if (a.loginName.equals(loginName)) {
                return a;
            }
        }
        return null;
    }

    private String newToken(SeedData.Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        return token;
    }

    private JsonObject user(SeedData.Account a, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("token", token);
        u.addProperty("type", a.type);
        u.addProperty("loginName", a.loginName);
        return u;
    }

    private JsonObject login(JsonObject b) throws Refusal {
        String phone = str(b, "phone");
        String password = str(b, "password");
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            throw new Refusal(REFUSED, "请输入账号和密码");
        }
        SeedData.Account a = accountByLoginName(phone);
        if (a == null || !a.password.equals(password)) {
            throw new Refusal(REFUSED, "账号或密码错误");
        }
        return ok(user(a, newToken(a)));
    }

    private JsonObject refresh(String token) throws Refusal {
        SeedData.Account a = account(token);
        tokens.remove(token);
        return ok(user(a, newToken(a)));
    }

    /** The phone an account's codes go to: the dealer's contactNumber or the store's storeTelephone. */
    private String contactPhone(SeedData.Account a) {
        return a.type == 1 ? dealer(a.dealerId).contactNumber : store(a.storeId).storeTelephone;
    }

    private void checkSign(String key, String stamp, String sign) throws Refusal {
        if (key == null || key.isEmpty() || stamp == null || !stamp.matches("\\d+")) {
            throw new Refusal(REFUSED, "参数错误");
        }
        String expected = DigestUtils.md5Hex(DigestUtils.md5Hex(key + stamp).toUpperCase() + SIGN_SALT).toUpperCase();
        if (!expected.equals(sign)) {
            throw new Refusal(REFUSED, "签名错误");
        }
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": verification code " + code);
    }

    private void checkCode(String phone, String code) throws Refusal {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Refusal(REFUSED, "验证码错误");
        }
    }

    private JsonObject codeByPhone(String stamp, Map<String, String> q) throws Refusal {
        String phone = q.get("phone");
        checkSign(phone, stamp, q.get("sign"));
        if (!phone.matches(PHONE)) {
            throw new Refusal(REFUSED, "请输入正确的手机号");
        }
        sendCode(phone);
        return ok(null);
    }

    private JsonObject codeByLoginName(String stamp, Map<String, String> q) throws Refusal {
        String loginName = q.get("loginName");
        checkSign(loginName, stamp, q.get("sign"));
        SeedData.Account a = accountByLoginName(loginName);
        if (a == null) {
            throw new Refusal(REFUSED, "账号不存在");
        }
        String phone = contactPhone(a);
        sendCode(phone);
        return ok(gson.toJsonTree(phone));
    }

    private JsonObject forgetPassword(JsonObject b) throws Refusal {
        SeedData.Account a = accountByLoginName(str(b, "loginName"));
        if (a == null) {
            throw new Refusal(REFUSED, "账号不存在");
        }
        String password = str(b, "password");
        if (password == null || password.isEmpty()) {
            throw new Refusal(REFUSED, "请输入新密码");
        }
        String phone = contactPhone(a);
        checkCode(phone, str(b, "code"));
        codes.remove(phone);
        a.password = password;
        return ok(null);
    }

    private JsonObject changePassword(SeedData.Account a, JsonObject b) throws Refusal {
        String password = str(b, "password");
        if (!a.password.equals(str(b, "oldPassword"))) {
            throw new Refusal(REFUSED, "原密码错误");
        }
        if (password == null || password.isEmpty()) {
            throw new Refusal(REFUSED, "请输入新密码");
        }
        a.password = password;
        return ok(null);
    }

    private JsonObject changePhone(SeedData.Account a, JsonObject b) throws Refusal {
        String newPhone = str(b, "newPhone");
        if (newPhone == null || !newPhone.matches(PHONE)) {
            throw new Refusal(REFUSED, "请输入正确的手机号");
        }
        String phone = contactPhone(a);
        checkCode(phone, str(b, "code"));
        checkCode(newPhone, str(b, "newCode"));
        codes.remove(phone);
        codes.remove(newPhone);
        if (a.type == 1) {
            dealer(a.dealerId).contactNumber = newPhone;
        } else {
            store(a.storeId).storeTelephone = newPhone;
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- dealers and stores

    private SeedData.Dealer dealer(int id) {
        for (SeedData.Dealer d : data.dealers) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private SeedData.Store store(int id) {
        for (SeedData.Store s : data.stores) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** The stores an account sees: a dealer's all, a store's own. */
    private List<SeedData.Store> storesOf(SeedData.Account a) {
        List<SeedData.Store> list = new ArrayList<>();
        for (SeedData.Store s : data.stores) {
            if (a.type == 1 ? s.dealerId == a.dealerId : s.id == a.storeId) {
                list.add(s);
            }
        }
        return list;
    }

    private SeedData.Store ownStore(SeedData.Account a, String id) throws Refusal {
        Integer storeId = integer(id);
        if (storeId != null) {
            for (SeedData.Store s : storesOf(a)) {
                if (s.id == storeId) {
                    return s;
                }
            }
        }
        throw new Refusal(REFUSED, "门店不存在");
    }

    private List<SeedData.ServerItem> allServerItems() {
        return data.serverItems;
    }

    private String serverItemNames(String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids.split(",")) {
                for (SeedData.ServerItem item : data.serverItems) {
                    if (String.valueOf(item.id).equals(id.trim())) {
                        sb.append(sb.length() > 0 ? "," : "").append(item.serverItemName);
                    }
                }
            }
        }
        return sb.toString();
    }

    /** The Store bean: the dealer's data for a dealer account, the store's for a store account. */
    private JsonObject storeInfo(SeedData.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userBaseId", a.id);
        if (a.type == 1) {
            SeedData.Dealer d = dealer(a.dealerId);
            o.addProperty("id", d.id);
            o.addProperty("dealerId", d.id);
            o.addProperty("dealerName", d.dealerName);
            o.addProperty("contacts", d.contacts);
            o.addProperty("contactNumber", d.contactNumber);
            o.addProperty("province", d.province);
            o.addProperty("city", d.city);
            o.addProperty("area", d.area);
            o.addProperty("address", d.address);
            o.addProperty("gmtCreat", d.gmtCreat);
        } else {
            SeedData.Store s = store(a.storeId);
            o.addProperty("id", s.id);
            o.addProperty("dealerId", s.dealerId);
            o.addProperty("dealerName", dealer(s.dealerId).dealerName);
            storeFields(o, s);
            o.addProperty("serverItemName", serverItemNames(s.serverItem));
        }
        return o;
    }

    private static void storeFields(JsonObject o, SeedData.Store s) {
        o.addProperty("storeName", s.storeName);
        o.addProperty("storeContacts", s.storeContacts);
        o.addProperty("storeTelephone", s.storeTelephone);
        o.addProperty("serveTelephone", s.serveTelephone);
        o.addProperty("province", s.province);
        o.addProperty("city", s.city);
        o.addProperty("area", s.area);
        o.addProperty("address", s.address);
        o.addProperty("storeGpsLat", s.storeGpsLat);
        o.addProperty("storeGpsLng", s.storeGpsLng);
        o.addProperty("serverItem", s.serverItem);
        o.addProperty("businessTime", s.businessTime);
        o.addProperty("gmtCreat", s.gmtCreat);
    }

    private JsonObject editStore(SeedData.Account a, JsonObject b) throws Refusal {
        SeedData.Store s = ownStore(a, str(b, "id"));
        String storeName = str(b, "storeName");
        if (storeName != null && storeName.trim().isEmpty()) {
            throw new Refusal(REFUSED, "门店名称不能为空");
        }
        String serveTelephone = str(b, "serveTelephone");
        if (serveTelephone != null && !serveTelephone.matches(PHONE)) {
            throw new Refusal(REFUSED, "请输入正确的手机号");
        }
        String serverItem = str(b, "serverItem");
        if (serverItem != null) {
            if (serverItem.isEmpty()) {
                throw new Refusal(REFUSED, "请选择服务项目");
            }
            for (String id : serverItem.split(",")) {
                if (serverItemNames(id).isEmpty()) {
                    throw new Refusal(REFUSED, "服务项目不存在");
                }
            }
        }
        if (storeName != null) s.storeName = storeName;
        if (serveTelephone != null) s.serveTelephone = serveTelephone;
        if (serverItem != null) s.serverItem = serverItem;
        String v;
        if ((v = str(b, "province")) != null) s.province = v;
        if ((v = str(b, "city")) != null) s.city = v;
        if ((v = str(b, "area")) != null) s.area = v;
        if ((v = str(b, "address")) != null) s.address = v;
        if ((v = str(b, "storeGpsLat")) != null) s.storeGpsLat = v;
        if ((v = str(b, "storeGpsLng")) != null) s.storeGpsLng = v;
        if ((v = str(b, "businessTime")) != null) s.businessTime = v;
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("dealerId", s.dealerId);
        storeFields(o, s);
        o.addProperty("serverItemName", serverItemNames(s.serverItem));
        return ok(o);
    }

    private JsonObject editDealer(SeedData.Account a, JsonObject b) throws Refusal {
        if (a.type != 1 || integer(str(b, "id")) == null || integer(str(b, "id")) != a.dealerId) {
            throw new Refusal(REFUSED, "经销商不存在");
        }
        String dealerName = str(b, "dealerName");
        if (dealerName != null && dealerName.trim().isEmpty()) {
            throw new Refusal(REFUSED, "经销商名称不能为空");
        }
        SeedData.Dealer d = dealer(a.dealerId);
        if (dealerName != null) d.dealerName = dealerName;
        String v;
        if ((v = str(b, "province")) != null) d.province = v;
        if ((v = str(b, "city")) != null) d.city = v;
        if ((v = str(b, "area")) != null) d.area = v;
        if ((v = str(b, "address")) != null) d.address = v;
        return ok(storeInfo(a));
    }

    /** The StoreDetail list: each store with its served and scored counts and average score. */
    private JsonObject storesOfDealer(SeedData.Account a) {
        JsonArray list = new JsonArray();
        for (SeedData.Store s : storesOf(a)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("userBaseId", a.id);
            o.addProperty("dealerId", s.dealerId);
            o.addProperty("version", 0);
            storeFields(o, s);
            int served = 0;
            int scored = 0;
            int sum = 0;
            for (SeedData.Order order : data.orders) {
                if (order.storeId == s.id) {
                    if (served(order)) served++;
                    if ("5".equals(order.state)) {
                        scored++;
                        sum += order.score;
                    }
                }
            }
            o.addProperty("serverCount", served);
            o.addProperty("scoreCount", scored);
            o.addProperty("averageStore", scored == 0 ? 0 : Math.round(sum * 10.0 / scored) / 10.0);
            list.add(o);
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- orders

    private static boolean served(SeedData.Order o) {
        return "4".equals(o.state) || "5".equals(o.state);
    }

    private SeedData.Order ownOrder(SeedData.Account a, Integer id) throws Refusal {
        if (id != null) {
            for (SeedData.Order o : data.orders) {
                if (o.id == id) {
                    for (SeedData.Store s : storesOf(a)) {
                        if (s.id == o.storeId) {
                            return o;
                        }
                    }
                }
            }
        }
        throw new Refusal(REFUSED, "维修单不存在");
    }

    /** The fields RepairDetail and RepairRecord.RecordsBean share; serverStoreId and come typed as each bean types them. */
    private JsonObject orderJson(SeedData.Order o, boolean inList) {
        SeedData.Store s = store(o.storeId);
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("loginName", o.loginName);
        j.addProperty("deviceNo", o.deviceNo);
        j.addProperty("carModel", o.carModel);
        j.addProperty("configurationNo", o.configurationNo);
        j.addProperty("dealerName", dealer(s.dealerId).dealerName);
        if (inList) {
            j.addProperty("serverStoreId", String.valueOf(s.id));
            j.addProperty("come", String.valueOf(o.come));
        } else {
            j.addProperty("serverStoreId", s.id);
            j.addProperty("come", o.come);
        }
        j.addProperty("serverStoreName", s.storeName);
        j.addProperty("telephone", o.telephone);
        j.addProperty("arriveTime", o.arriveTime);
        j.addProperty("issueDescribe", o.issueDescribe);
        j.addProperty("issueImg", o.issueImg);
        j.addProperty("state", o.state);
        j.addProperty("appointTime", o.appointTime);
        j.addProperty("finishTime", o.finishTime);
        j.addProperty("score", o.score);
        j.addProperty("serverDescribe", o.serverDescribe);
        j.addProperty("evaluateDescribe", o.evaluateDescribe);
        if (inList) {
            j.addProperty("evaluateState", o.evaluateState);
            j.addProperty("evaluateTime", o.evaluateTime);
        }
        return j;
    }

    private JsonObject repairDetail(SeedData.Account a, String id) throws Refusal {
        return ok(orderJson(ownOrder(a, integer(id)), false));
    }

    /** "yyyy-MM-dd HH:mm" as the untreated list's time picker sends it; end is inclusive of its minute. */
    private static long time(String s, boolean end) throws Refusal {
        try {
            SimpleDateFormat f = new SimpleDateFormat(s.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            f.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(s.trim()));
            if (end) {
                c.add(s.trim().length() > 10 ? Calendar.MINUTE : Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis() - 1;
            }
            return c.getTimeInMillis();
        } catch (ParseException e) {
            throw new Refusal(REFUSED, "时间格式错误");
        }
    }

    /**
     * state 0 untreated, 1 all served (4 and 5; evaluateState 1/2 narrows to good/bad evaluated
     * ones), 4 waiting for evaluation, another value that state; then telephone (part of the
     * number), searchBgnTime and searchEndTime on arriveTime; newest first; paged from 1.
     */
    private JsonObject repairApply(SeedData.Account a, JsonObject b) throws Refusal {
        Integer state = integer(str(b, "state"));
        Integer evaluateState = integer(str(b, "evaluateState"));
        Integer page = integer(str(b, "page"));
        Integer pageSize = integer(str(b, "pageSize"));
        String telephone = str(b, "telephone");
        String bgn = str(b, "searchBgnTime");
        String end = str(b, "searchEndTime");
        if (page == null) page = 1;
        if (pageSize == null) pageSize = 10;
        if (page < 1 || pageSize < 1) {
            throw new Refusal(REFUSED, "分页参数错误");
        }
        long from = bgn == null || bgn.isEmpty() ? Long.MIN_VALUE : time(bgn, false);
        long to = end == null || end.isEmpty() ? Long.MAX_VALUE : time(end, true);
        List<Integer> storeIds = new ArrayList<>();
        for (SeedData.Store s : storesOf(a)) {
            storeIds.add(s.id);
        }
        List<SeedData.Order> found = new ArrayList<>();
        for (SeedData.Order o : data.orders) {
            if (!storeIds.contains(o.storeId)) continue;
            if (state != null) {
                if (state == 1) {
                    if (!served(o)) continue;
                } else if (!String.valueOf(state).equals(o.state)) {
                    continue;
                }
            }
            if (evaluateState != null && evaluateState != 0
                    && !("5".equals(o.state) && o.evaluateState == evaluateState)) continue;
            if (telephone != null && !telephone.isEmpty() && !o.telephone.contains(telephone)) continue;
            if (o.arriveTime < from || o.arriveTime > to) continue;
            found.add(o);
        }
        Collections.sort(found, new Comparator<SeedData.Order>() {
            @Override
            public int compare(SeedData.Order x, SeedData.Order y) {
                return x.arriveTime != y.arriveTime ? Long.compare(y.arriveTime, x.arriveTime) : Integer.compare(y.id, x.id);
            }
        });
        JsonArray records = new JsonArray();
        long first = (long) (page - 1) * pageSize;
        for (long i = first; i < found.size() && i < first + pageSize; i++) {
            records.add(orderJson(found.get((int) i), true));
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", found.size());
        r.addProperty("size", pageSize);
        r.addProperty("pages", (found.size() + pageSize - 1) / pageSize);
        r.addProperty("current", page);
        r.add("records", records);
        return ok(r);
    }

    /** id, state 4 (finish) or 3 (cancel, a reason needed), serverDescribe; only untreated orders. */
    private JsonObject handleRepair(SeedData.Account a, JsonObject b) throws Refusal {
        SeedData.Order o = ownOrder(a, integer(str(b, "id")));
        Integer state = integer(str(b, "state"));
        String describe = str(b, "serverDescribe");
        if (state == null || state != 3 && state != 4) {
            throw new Refusal(REFUSED, "处理状态错误");
        }
        if (!"0".equals(o.state)) {
            throw new Refusal(REFUSED, "该维修单已处理");
        }
        if (state == 3 && (describe == null || describe.trim().isEmpty())) {
            throw new Refusal(REFUSED, "请输入取消原因");
        }
        o.state = String.valueOf(state);
        o.serverDescribe = describe;
        o.finishTime = Math.max(now(), o.arriveTime);
        return ok(null);
    }

    // ---------------------------------------------------------------- statistics and version

    /** The stores a statistics request means: "" or "-1" all the account's, else that one of them. */
    private List<SeedData.Store> statStores(SeedData.Account a, String storeId) throws Refusal {
        if (storeId == null || storeId.isEmpty() || "-1".equals(storeId)) {
            return storesOf(a);
        }
        return Collections.singletonList(ownStore(a, storeId));
    }

    /** [served, good, bad, waiting] of the stores' orders arrived in [from, to). */
    private int[] count(List<SeedData.Store> stores, long from, long to) {
        int[] c = new int[4];
        for (SeedData.Order o : data.orders) {
            boolean mine = false;
            for (SeedData.Store s : stores) {
                mine |= s.id == o.storeId;
            }
            if (!mine || o.arriveTime < from || o.arriveTime >= to) continue;
            if (served(o)) c[0]++;
            if ("5".equals(o.state) && o.evaluateState == 1) c[1]++;
            if ("5".equals(o.state) && o.evaluateState == 2) c[2]++;
            if ("4".equals(o.state)) c[3]++;
        }
        return c;
    }

    private static String monthLabel(long t) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(t));
    }

    private JsonObject storeStatistic(SeedData.Account a, JsonObject b) throws Refusal {
        String storeId = str(b, "storeId");
        List<SeedData.Store> stores = statStores(a, storeId);
        long now = now();
        int[] total = count(stores, Long.MIN_VALUE, Long.MAX_VALUE);
        int[] cur = count(stores, SeedData.monthStart(now, 0), Long.MAX_VALUE);
        JsonObject o = new JsonObject();
        boolean all = storeId == null || storeId.isEmpty() || "-1".equals(storeId);
        if (!all || a.type == 2) {
            SeedData.Store s = stores.get(0);
            o.addProperty("storeName", s.storeName);
            o.addProperty("storeContacts", s.storeContacts);
            o.addProperty("storeTelephone", s.storeTelephone);
        } else {
            SeedData.Dealer d = dealer(a.dealerId);
            o.addProperty("storeName", d.dealerName);
            o.addProperty("storeContacts", d.contacts);
            o.addProperty("storeTelephone", d.contactNumber);
        }
        o.addProperty("serverTotalCount", total[0]);
        o.addProperty("goodTotalCount", total[1]);
        o.addProperty("badTotalCount", total[2]);
        o.addProperty("waitEvaluateCount", total[3]);
        o.addProperty("curServerCount", cur[0]);
        o.addProperty("curGoodCount", cur[1]);
        o.addProperty("curBadCount", cur[2]);
        o.addProperty("curWaitCount", cur[3]);
        JsonArray months = new JsonArray();
        for (int i = 0; i < 6; i++) {
            months.add(monthLabel(SeedData.monthStart(now, i)));
        }
        o.add("yearMonth", months);
        return ok(o);
    }

    /** storeId, year, month (1-12): that month's served, good, bad and waiting counts. */
    private JsonObject monthStatistic(SeedData.Account a, Map<String, String> q) throws Refusal {
        List<SeedData.Store> stores = statStores(a, q.get("storeId"));
        Integer year = integer(q.get("year"));
        Integer month = integer(q.get("month"));
        if (year == null || month == null || month < 1 || month > 12) {
            throw new Refusal(REFUSED, "参数错误");
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        long from = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        int[] n = count(stores, from, c.getTimeInMillis());
        JsonObject o = new JsonObject();
        o.addProperty("serverCount", n[0]);
        o.addProperty("goodCount", n[1]);
        o.addProperty("badCount", n[2]);
        o.addProperty("waitCount", n[3]);
        return ok(o);
    }

    /**
     * The good rate of each of the last six months, oldest first, as a whole percent of the
     * evaluated orders (good * 100 / (good + bad), rounded); months without evaluations are left out.
     */
    private JsonObject goodEvaluateRate(SeedData.Account a, JsonObject b) throws Refusal {
        List<SeedData.Store> stores = statStores(a, str(b, "storeId"));
        long now = now();
        JsonArray list = new JsonArray();
        for (int i = 5; i >= 0; i--) {
            long from = SeedData.monthStart(now, i);
            long to = i == 0 ? Long.MAX_VALUE : SeedData.monthStart(now, i - 1);
            int[] n = count(stores, from, to);
            if (n[1] + n[2] > 0) {
                JsonObject m = new JsonObject();
                m.addProperty("date", monthLabel(from));
                m.addProperty("rate", Math.round(n[1] * 100.0f / (n[1] + n[2])));
                list.add(m);
            }
        }
        return ok(list);
    }

    /** appOpration and vesionCode: the latest version for that system; isNew when vesionCode is it (or later). */
    private JsonObject version(SeedData.Account a, Map<String, String> q) throws Refusal {
        String system = q.get("appOpration");
        Integer sent = integer(q.get("vesionCode"));
        SeedData.Version latest = null;
        for (SeedData.Version v : data.versions) {
            if (v.appOpration.equals(system)
                    && (latest == null || Integer.parseInt(v.versionCode) > Integer.parseInt(latest.versionCode))) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new Refusal(REFUSED, "没有该系统的版本");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", latest.id);
        v.addProperty("versionCode", latest.versionCode);
        v.addProperty("srcUrl", latest.srcUrl);
        v.addProperty("gmtCreate", latest.gmtCreate);
        v.addProperty("operationType", latest.operationType);
        v.addProperty("appType", latest.appType);
        v.addProperty("versionName", latest.versionName);
        v.addProperty("updateLog", latest.updateLog);
        JsonObject o = new JsonObject();
        o.add("appVesion", v);
        o.addProperty("isNew", sent != null && sent >= Integer.parseInt(latest.versionCode));
        return ok(o);
    }

    // ---------------------------------------------------------------- issue images

    /** A plain 16x16 grey PNG, the placeholder for every issue image. */
    private byte[] png() {
        if (png == null) {
            int w = 16;
            byte[] rows = new byte[w * (1 + w * 3)];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < w * 3; x++) {
                    rows[y * (1 + w * 3) + 1 + x] = (byte) 0xC0;
                }
            }
            Deflater d = new Deflater();
            d.setInput(rows);
            d.finish();
            byte[] buf = new byte[1024];
            int n = d.deflate(buf);
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.write(t, 0, 4);
        out.write(body, 0, body.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
