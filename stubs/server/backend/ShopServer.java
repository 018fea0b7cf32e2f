/*
 * Stand-in for the shop's backend server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver + Gson) serving every call of api.AppAPI, the Qiniu form upload the real
 * Qiniu SDK sends, the images under data/upload/ and the pages the app opens (helpcenter_info,
 * resell_info, about, cart, index.php articles). State lives in memory, seeded from backend/seed.json;
 * every answer is computed from the request and that state. Tests read the public fields below.
 * Alone (the port is the argument, 0 or none = a free port; prints its base URL; exec.args would
 * also reach the pom's android-res exec, hence exec.arguments):
 * mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.ShopServer -Dexec.arguments=8123
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Of the public services this server imitates, the Qiniu upload token keeps Qiniu's layout: access
 * key, URL-safe Base64 HMAC-SHA1 of the policy, then the policy. The upload checks and the Alipay
 * order string are simpler than the real services, as noted where each is handled.
 */
public class ShopServer implements HttpHandler {
    public static class User {
        public String id, mobile, password, user_nicename, user_type, avatar, address_message;
        public String money, deposit, quota, comment, invited_by;
        public Map<String, Integer> checks = new HashMap<>();
    }

    public static class Stage {
        public String id, money, due;
        public boolean paid;
    }

    public static class Order {
        public String id, uid, gid, time;
        public List<Stage> stages;
    }

    public static class Resale {
        public String id, order_id, money;
        public int state; // 3 under review, 2 paid out, 1 closed
    }

    /** Seed tables, loaded as they are in seed.json. */
    public Map<String, String> settings, pages;
    public List<User> users;
    public Map<String, Set<String>> follows, catFollows, carts; // uid -> factory ids / category ids / goods ids
    public Map<String, List<String>> slides;
    public List<Map<String, String>> posts, factories, companies, help;
    public Map<String, List<Map<String, Object>>> nav;
    public List<Map<String, Object>> categories, goods;
    public List<Order> orders;
    public List<Resale> resales;
    public Map<String, List<Map<String, String>>> cards;
    /** State the calls build up. */
    public final Map<String, String> codes = new HashMap<>(); // mobile -> last code sent
    public final Map<String, byte[]> files = new HashMap<>(); // path under data/upload/ -> bytes
    public final Map<String, Map<String, Map<String, String>>> autho = new HashMap<>(); // uid -> action -> fields
    public final List<Map<String, String>> calls = new ArrayList<>(), reviews = new ArrayList<>(), agents = new ArrayList<>(),
            withdrawals = new ArrayList<>(), repayments = new ArrayList<>();
    public final Set<String> tokens = new HashSet<>();

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final String MONEY = "\\d+(\\.\\d+)?";
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[16];
    private HttpServer http;

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ShopServer at " + server.url());
        Thread.currentThread().join();
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer();
            s.seed();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        InetSocketAddress a = http.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + a.getPort() + "/";
    }

    private void seed() throws IOException {
        random.nextBytes(secret);
        Map<String, Object> s;
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            s = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
        }
        for (java.lang.reflect.Field f : ShopServer.class.getFields()) {
            if (s.containsKey(f.getName()) && !f.getName().equals("posts")) {
                try {
                    f.set(this, GSON.fromJson(GSON.toJsonTree(s.get(f.getName())), f.getGenericType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        List<String> cols = (List<String>) s.get("postCols");
        posts = new ArrayList<>();
        for (List<String> row : (List<List<String>>) s.get("posts")) {
            Map<String, String> p = new LinkedHashMap<>();
            for (int i = 0; i < cols.size(); i++) {
                p.put(cols.get(i), row.get(i));
            }
            String id = String.valueOf(posts.size() + 1), thumb = p.remove("thumb");
            User author = user(p.get("uid"));
            p.put("object_id", id);
            p.put("tid", id);
            p.put("post_excerpt", p.get("post_area") + " " + p.get("post_title"));
            p.put("query_date", p.get("post_date").substring(0, 10));
            p.put("post_authorname", author.user_nicename);
            p.put("post_avatar", author.avatar);
            p.put("post_mobile", author.mobile);
            p.put("mobile", author.mobile);
            p.put("post_hits", "0");
            p.put("photos_urls", thumb);
            p.put("smeta", GSON.toJson(map("thumb", thumb)));
            posts.add(p);
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) s.get("images")).entrySet()) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.decode((String) e.getValue()));
            g.fillRect(0, 0, 16, 16);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            files.put(e.getKey(), png.toByteArray());
        }
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            form(p, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type, p, parts);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(p, new String(body, StandardCharsets.UTF_8));
            }
            if (path.startsWith("data/upload/")) {
                byte[] f = files.get(path.substring("data/upload/".length()));
                send(ex, f == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f == null ? new byte[0] : f);
            } else if (path.isEmpty() && ex.getRequestMethod().equals("POST")) {
                qiniuUpload(ex, p, parts);
            } else {
                Object r = call(path, p, parts);
                if (r instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + r
                            + "</body></html>").getBytes(StandardCharsets.UTF_8));
                } else if (r != null) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(Map<String, String> p, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts go to p, parts with a filename to files (by part name). */
    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        Matcher m = BOUNDARY.matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0) {
                return;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu form upload: fields token, key, file (and crc32); answers as Qiniu does. */
    private void qiniuUpload(HttpExchange ex, Map<String, String> p, Map<String, byte[]> parts) throws IOException {
        byte[] data = parts.get("file");
        // Qiniu also refuses an expired or wrongly signed token and checks crc32 when it is sent.
        // Here a token passes only by being one that qiniu_token handed out, and neither its
        // deadline nor crc32 is checked. A missing key is refused, where Qiniu, with no saveKey in
        // the policy, names the file by its hash.
        String key = p.get("key"), error = !tokens.contains(p.get("token")) ? "invalid upload token"
                : data == null ? "file is empty" : key == null || key.isEmpty() ? "key is empty" : null;
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        if (error != null) {
            send(ex, error.startsWith("invalid") ? 401 : 400, "application/json", GSON.toJson(map("error", error)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        files.put(key, data);
        // Qiniu's hash for a file of up to 4 MB is the URL-safe Base64 of a 0x16 byte followed by
        // the SHA-1. This one is the Base64 of the SHA-1 alone, so it never equals a hash computed
        // the way Qiniu does.
        String hash = b64(digest(data));
        send(ex, 200, "application/json", GSON.toJson(map("key", key, "hash", hash)).getBytes(StandardCharsets.UTF_8));
    }

    // ---- the calls ----

    private static final Map<String, String> LABELS = map("mobile", "手机号", "password", "密码", "code", "验证码",
            "user_nicename", "昵称", "name", "姓名", "qq", "QQ号", "weixin", "微信号", "money", "金额", "user_name", "持卡人",
            "bank_name", "开户银行", "bankcard_number", "银行卡号", "card_number", "银行卡号", "operator", "运营商",
            "service_pwd", "服务密码", "follow_id", "关注分类", "follow_uid", "关注厂家", "gid", "商品", "order_id", "订单", "role_id", "认证类型", "user_check_image01", "第一张图片",
            "user_check_image02", "第二张图片", "user_check_image03", "第三张图片", "object_id", "厂家");

    /** A JSON answer (Map), a page (String), or null when there is no such call. */
    private Object call(String name, Map<String, String> p, Map<String, byte[]> parts) {
        String uid = p.getOrDefault("uid", "");
        User u = user(uid);
        switch (name) {
            case "LoginData": {
                String miss = missing(p, "mobile", "password");
                User m = byMobile(p.get("mobile"));
                String err = miss != null ? miss : m == null ? "该手机号未注册" : !m.password.equals(p.get("password")) ? "密码错误" : null;
                return err != null ? no(err, "info", err) : userAnswer(m, "登录成功");
            }
            case "RegisterData": {
                String miss = missing(p, "mobile", "password", "code");
                String err = miss != null ? miss : byMobile(p.get("mobile")) != null ? "该手机号已注册"
                        : !p.get("code").equals(codes.get(p.get("mobile"))) ? "验证码错误" : null;
                if (err != null) {
                    return no(err, "info", err);
                }
                codes.remove(p.get("mobile"));
                User n = new User();
                n.id = String.valueOf(users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
                n.mobile = p.get("mobile");
                n.password = p.get("password");
                n.user_nicename = "用户" + n.mobile.substring(Math.max(0, n.mobile.length() - 4));
                n.user_type = "0";
                n.avatar = n.address_message = n.comment = "";
                n.money = n.deposit = n.quota = "0.00";
                users.add(n);
                return userAnswer(n, "注册成功");
            }
            case "FindPasswordData": {
                String miss = missing(p, "mobile", "password", "code");
                User m = byMobile(p.get("mobile"));
                String err = miss != null ? miss : m == null ? "该手机号未注册"
                        : !p.get("code").equals(codes.get(p.get("mobile"))) ? "验证码错误" : null;
                if (err != null) {
                    return no(err, "info", err);
                }
                codes.remove(m.mobile);
                m.password = p.get("password");
                return userAnswer(m, "密码已重置");
            }
            case "SendCode":
            case "sendCode": {
                String mobile = p.getOrDefault("mobile", "");
                String err = missing(p, "mobile");
                err = err != null ? err : !mobile.matches("1\\d{10}") ? "手机号格式不正确"
                        : name.equals("sendCode") && byMobile(mobile) == null ? "该手机号未注册" : null;
                if (err != null) {
                    return no(err);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                return ok("验证码已发送", "codemsg", "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
            }
            case "UpdaateNickName": {
                String err = u == null ? "用户不存在" : missing(p, "user_nicename");
                if (err != null) {
                    return no(err);
                }
                u.user_nicename = p.get("user_nicename");
                if (!p.getOrDefault("avatar", "").isEmpty()) {
                    u.avatar = p.get("avatar");
                }
                return ok("修改成功");
            }
            case "HomeData":
            case "HomeDataReport":
                return postsAnswer(x -> x.get("term_id").equals(p.get("cat_id")));
            case "HomeDataQuery":
                return postsAnswer(x -> x.get("term_id").equals(p.get("cat_id")) && x.get("query_date").equals(p.get("query_date")));
            case "UserPostsData":
                return u == null ? no("用户不存在", "referer", map("posts", new ArrayList<>())) : postsAnswer(x -> x.get("uid").equals(uid));
            case "ReplayData": {
                List<Map<String, String>> l = posts(x -> !x.get("post_price").equals("0"));
                return ok("ok", "referer", map("posts", l.subList(0, Math.min(20, l.size()))));
            }
            case "HomeMainData": {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String c : new String[]{"1", "2", "3", "5", "16", "17"}) {
                    r.put("lists" + c, map("posts", posts(x -> x.get("term_id").equals(c))));
                }
                return ok("ok", "referer", r);
            }
            case "HomeDataExpand": {
                Map<String, List<Map<String, String>>> byDate = new TreeMap<>(Comparator.reverseOrder());
                for (Map<String, String> x : posts(x -> x.get("term_id").equals(p.get("cat_id")))) {
                    byDate.computeIfAbsent(x.get("query_date"), k -> new ArrayList<>()).add(x);
                }
                return ok("ok", "referer", byDate.entrySet().stream().map(e -> map("query_date", e.getKey(), "post_array", e.getValue()))
                        .collect(Collectors.toList()));
            }
            case "Slide":
                return ok("ok", "referer", slides.getOrDefault(p.get("cid"), new ArrayList<>()).stream().map(x -> map("slide_pic", x))
                        .collect(Collectors.toList()));
            case "RequestMenuDate":
                return ok("ok", "referer", nav.getOrDefault(p.get("cat_id"), new ArrayList<>()));
            case "FactoryDataQuery":
            case "FactoryUserQuery": {
                String region = p.getOrDefault("region_code", "0");
                Set<String> mine = follows.getOrDefault(uid, new HashSet<>());
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, String> f : factories) {
                    String code = f.get("region_code");
                    if (region.isEmpty() || region.equals("0") || code.equals(region)
                            || region.endsWith("0000") && code.startsWith(region.substring(0, 2))) {
                        Map<String, Object> r = new LinkedHashMap<>(f);
                        r.put("isFlag", mine.contains(f.get("id")));
                        l.add(r);
                    }
                }
                return ok("ok", "referer", l);
            }
            case "FollowActionData":
            case "NOFollowActionData":
            case "FollowFactionData":
            case "NOFollowFactionData": {
                boolean factory = name.contains("Faction"), add = !name.startsWith("NO");
                String key = factory ? "follow_uid" : "follow_id", id = p.get(key);
                String err = u == null ? "请先登录" : missing(p, key);
                if (err == null && factory && factories.stream().noneMatch(f -> f.get("id").equals(id))) {
                    err = "厂家不存在";
                }
                Set<String> set = err != null ? null : (factory ? follows : catFollows).computeIfAbsent(uid, k -> new LinkedHashSet<>());
                if (err == null && set.contains(id) == add) {
                    err = add ? "已经关注过了" : "尚未关注";
                }
                if (err != null) {
                    return no(err);
                }
                if (add) {
                    set.add(id);
                } else {
                    set.remove(id);
                }
                return ok(add ? "关注成功" : "已取消关注");
            }
            case "DoFavoriteMobile": {
                String err = missing(p, "object_id", "mobile");
                if (err != null) {
                    return no(err);
                }
                calls.add(pick(p, "uid", "name", "type", "object_id", "mobile"));
                calls.get(calls.size() - 1).put("time", LocalDate.now().toString());
                return ok("已记录");
            }
            case "GetReviewJson": {
                Map<String, String> last = null;
                for (Map<String, String> r : reviews) {
                    if (r.get("user_id").equals(uid)) {
                        last = r;
                    }
                }
                return u == null ? no("用户不存在", "info", "用户不存在") : ok("ok", "referer", last);
            }
            case "AddReviewJson": {
                String err = u == null ? "用户不存在"
                        : missing(p, "role_id", "user_check_image01", "user_check_image02", "user_check_image03");
                if (err == null && !Arrays.asList("3", "4", "5").contains(p.get("role_id"))) {
                    err = "认证类型不正确";
                }
                if (err != null) {
                    return no(err, "info", err);
                }
                Map<String, String> r = pick(p, "role_id", "user_check_image01", "user_check_image02", "user_check_image03");
                r.put("id", String.valueOf(reviews.size() + 1));
                r.put("user_id", uid);
                reviews.add(r);
                return ok("提交成功，请等待审核");
            }
            case "category":
                return "category".equals(p.get("type")) ? ok("ok", "info", categories) : no("类型不正确", "info", new ArrayList<>());
            case "category_goods":
                return ok("ok", "info", goods.stream().filter(g -> g.get("cat_id").equals(p.get("cat_id")))
                        .map(g -> pick(g, "goods_id", "goods_name", "goods_thumb", "market_price")).collect(Collectors.toList()));
            case "goods_info": {
                Map<String, Object> g = goods(p.get("id"));
                return g == null ? no("商品不存在") : ok("ok", "info", pick(g, "goods_name", "money", "sfhsj", "content", "imgs"));
            }
            case "goods_fenqi":
                return fenqi(u, goods(p.get("gid")));
            case "my_bill": {
                if (u == null) {
                    return no("用户不存在", "info", new ArrayList<>());
                }
                List<Map<String, Object>> l = new ArrayList<>();
                for (Order o : orders) {
                    if (o.uid.equals(uid)) {
                        Map<String, Object> g = goods(o.gid);
                        l.add(map("id", current(o).id, "order_id", o.id, "goods_name", g.get("goods_name"), "img", g.get("goods_thumb"),
                                "money", g.get("money"), "should_pay", money(due(o, current(o), "1")), "state", state(o)));
                    }
                }
                return ok("ok", "info", l);
            }
            case "order_info": {
                Order o = order(p.get("order_id"));
                if (u == null || o == null || !o.uid.equals(uid)) {
                    return no("订单不存在");
                }
                Map<String, Object> g = goods(o.gid);
                return ok("ok", "goods", map("goods_name", g.get("goods_name"), "money", g.get("money"), "img", g.get("goods_thumb")), "time", o.time, "stage", settings.get("stage_days"),
                        "money_all", money(o.stages.stream().map(s -> new BigDecimal(s.money)).reduce(BigDecimal.ZERO, BigDecimal::add)),
                        "stage_id", current(o).id, "state", state(o),
                        "stages", o.stages.stream().map(s -> map("time", s.due, "money", s.money)).collect(Collectors.toList()));
            }
            case "get_part_money":
            case "alipay_repayment": {
                Order o = null;
                Stage st = null;
                for (Order x : orders) {
                    for (Stage s : x.stages) {
                        if (s.id.equals(p.get("stage_id"))) {
                            o = x;
                            st = s;
                        }
                    }
                }
                String type = p.getOrDefault("type", "");
                String err = st == null ? "账单不存在" : !type.equals("1") && !type.equals("2") ? "还款类型不正确" : null;
                if (err != null) {
                    return no(err);
                }
                BigDecimal due = due(o, st, type);
                if (name.equals("get_part_money")) {
                    return ok("ok", "should_money", money(due));
                }
                err = due.signum() == 0 ? "该账单已还清" : missing(p, "should_money");
                if (err == null && !p.get("should_money").matches(MONEY)
                        || err == null && new BigDecimal(p.get("should_money")).compareTo(due) != 0) {
                    err = "还款金额与应还金额不符";
                }
                if (err != null) {
                    return no(err);
                }
                String trade = "R" + (repayments.size() + 1) + "T" + System.currentTimeMillis();
                String text = "app_id=shop&method=alipay.trade.app.pay&out_trade_no=" + trade + "&order_id=" + o.id
                        + "&stage_id=" + st.id + "&type=" + type + "&total_amount=" + money(due);
                // Alipay signs app-pay order strings with RSA or RSA2 and carries the order in
                // fields such as biz_content and sign_type. This string holds only the fields
                // listed here, signed with this server's HMAC key, and it is kept in repayments so
                // a test can compare it.
                String str = text + "&sign=" + sign(text);
                repayments.add(map("order_id", o.id, "stage_id", st.id, "type", type, "total_amount", money(due), "str", str));
                return ok("ok", "info", map("order_id", o.id, "str", str));
            }
            case "helpcenter_list":
                return ok("ok", "info", help.stream().map(h -> pick(h, "id", "title")).collect(Collectors.toList()));
            case "helpcenter_info": {
                Map<String, String> h = help.stream().filter(x -> x.get("id").equals(p.get("id"))).findFirst().orElse(null);
                return h == null ? "<p>没有该帮助内容</p>" : "<h3>" + h.get("title") + "</h3><p>" + h.get("body") + "</p>";
            }
            case "index.php": {
                Map<String, String> a = posts.stream().filter(x -> x.get("object_id").equals(p.get("id"))).findFirst().orElse(null);
                return a == null ? "<p>文章不存在</p>" : "<h3>" + a.get("post_title") + "</h3><p>" + a.get("post_area") + " "
                        + a.get("post_date") + " ¥" + a.get("post_price") + "</p><p>" + a.get("post_excerpt") + "</p>";
            }
            case "resell_info":
            case "about":
                return pages.get(name);
            case "cart": {
                StringBuilder b = new StringBuilder("<h3>购物车</h3>");
                BigDecimal sum = BigDecimal.ZERO;
                for (String gid : carts.getOrDefault(uid, new HashSet<>())) {
                    Map<String, Object> g = goods(gid);
                    b.append("<p>").append(g.get("goods_name")).append(" ¥").append(g.get("money")).append("</p>");
                    sum = sum.add(new BigDecimal((String) g.get("money")));
                }
                return sum.signum() == 0 ? b + "<p>购物车是空的</p>" : b + "<p>合计 ¥" + money(sum) + "</p>";
            }
            case "apply_intermediary": {
                String err = u == null ? "请先登录" : missing(p, "name", "mobile", "qq", "weixin");
                if (err != null) {
                    return no(err);
                }
                agents.add(pick(p, "uid", "name", "mobile", "qq", "weixin", "message"));
                return ok("申请已提交");
            }
            case "bankcard_list":
                return u == null ? no("用户不存在", "info", new ArrayList<>()) : ok("ok", "info", cards.getOrDefault(uid, new ArrayList<>()));
            case "add_bankcard": {
                String err = u == null ? "用户不存在" : missing(p, "user_name", "bank_name", "bankcard_number");
                if (err == null && !p.get("bankcard_number").matches("\\d{12,19}")) {
                    err = "银行卡号格式不正确";
                }
                if (err == null && card(uid, p.get("bankcard_number")) != null) {
                    err = "该银行卡已添加";
                }
                if (err != null) {
                    return no(err);
                }
                cards.computeIfAbsent(uid, k -> new ArrayList<>()).add(pick(p, "user_name", "bank_name", "bankcard_number"));
                return ok("添加成功");
            }
            case "cash": {
                String err = u == null ? "用户不存在" : missing(p, "money", "bankcard_number");
                if (err == null && !p.get("money").matches(MONEY)) {
                    err = "金额格式不正确";
                }
                BigDecimal amount = err != null ? null : new BigDecimal(p.get("money"));
                err = err != null ? err : amount.signum() <= 0 ? "提现金额必须大于0"
                        : card(uid, p.get("bankcard_number")) == null ? "银行卡不存在"
                        : amount.compareTo(new BigDecimal(u.money)) > 0 ? "余额不足，可提现 " + u.money + " 元" : null;
                if (err != null) {
                    return no(err);
                }
                u.money = money(new BigDecimal(u.money).subtract(amount));
                Map<String, String> w = pick(p, "uid", "money", "user_name", "bank_name", "bankcard_number");
                w.put("poundage", money(amount.multiply(new BigDecimal(settings.get("poundage"))).divide(new BigDecimal(100))));
                withdrawals.add(w);
                return ok("提现申请已提交");
            }
            case "goods_resell": {
                Order o = order(p.get("order_id"));
                String err = u == null ? "用户不存在" : missing(p, "gid", "order_id", "money");
                err = err != null ? err : o == null || !o.uid.equals(uid) || !o.gid.equals(p.get("gid")) ? "订单不存在"
                        : !p.get("money").matches(MONEY) ? "金额格式不正确"
                        : resales.stream().anyMatch(r -> r.order_id.equals(o.id) && r.state != 1) ? "该订单已申请转卖"
                        : !p.getOrDefault("code", "").equals(codes.get(u.mobile)) ? "验证码错误" : null;
                if (err != null) {
                    return no(err);
                }
                codes.remove(u.mobile);
                Resale r = new Resale();
                r.id = String.valueOf(resales.size() + 1);
                r.order_id = o.id;
                r.money = p.get("money");
                r.state = 3;
                resales.add(r);
                return ok("转卖申请已提交");
            }
            case "goods_resell_info": {
                Resale r = resales.stream().filter(x -> x.id.equals(p.get("id"))).findFirst().orElse(null);
                return r == null ? no("转卖记录不存在") : ok("ok", "state", r.state);
            }
            case "autho_data": {
                String action = p.getOrDefault("action", "").replaceFirst("^getbank_ident$", "bankcard_ident")
                        .replaceFirst("^get(operator|taobao)$", "$1_ident");
                if (u == null) {
                    return no("用户不存在", "info", new HashMap<>());
                }
                return ok("ok", "info", autho.getOrDefault(uid, new HashMap<>()).getOrDefault(action, new HashMap<>()));
            }
            case "autho_submit": {
                String action = p.getOrDefault("action", "");
                String[][] need = action.equals("bankcard_ident") ? new String[][]{{"card_number"}, {"card_img"}}
                        : action.equals("operator_ident") ? new String[][]{{"operator", "mobile", "service_pwd"}, {}}
                        : action.equals("taobao_ident") ? new String[][]{{}, {"address_img", "order_img"}} : null;
                String err = u == null ? "用户不存在" : need == null ? "认证类型不正确" : missing(p, need[0]);
                for (int i = 0; err == null && i < need[1].length; i++) {
                    if (parts.get(need[1][i]) == null || parts.get(need[1][i]).length == 0) {
                        err = "请上传图片";
                    }
                }
                if (err != null) {
                    return no(err);
                }
                Map<String, String> data = pick(p, need[0]);
                for (String f : need[1]) {
                    String path = "autho/" + uid + "_" + f + "_" + System.nanoTime() + ".jpg";
                    files.put(path, parts.get(f));
                    data.put(f, path);
                }
                autho.computeIfAbsent(uid, k -> new HashMap<>()).put(action, data);
                return ok("提交成功");
            }
            case "qiniu_token": {
                String policy = b64(GSON.toJson(map("scope", "shop", "deadline", System.currentTimeMillis() / 1000 + 3600))
                        .getBytes(StandardCharsets.UTF_8));
                String token = "shop-ak:" + b64(hmac("HmacSHA1", policy)) + ":" + policy;
                tokens.add(token);
                return ok(token);
            }
            case "CompanyDataQuery":
                return ok("ok", "referer", companies);
            case "user_info": {
                if (u == null) {
                    return no("用户不存在");
                }
                long overdue = orders.stream().filter(o -> o.uid.equals(uid) && state(o) == 3).count();
                return ok("ok", "money", u.money, "deposit", u.deposit, "poundage", settings.get("poundage"), "comment", u.comment,
                        "tips", String.valueOf(overdue));
            }
            case "quota": {
                if (u == null) {
                    return no("用户不存在");
                }
                Map<String, Object> r = ok("ok", "quota_present", u.quota);
                for (String k : new String[]{"realname", "bankident", "operator", "contacts", "culture", "taobao", "qq"}) {
                    String action = k.equals("bankident") ? "bankcard_ident" : k + "_ident";
                    boolean filled = autho.getOrDefault(uid, new HashMap<>()).containsKey(action);
                    r.put("is_" + k, u.checks.getOrDefault("is_" + k, filled ? 3 : 0));
                }
                return r;
            }
            case "my_invite": {
                if (u == null) {
                    return no("用户不存在", "reward_rate", settings.get("reward_rate"));
                }
                long n = users.stream().filter(x -> uid.equals(x.invited_by)).count();
                return ok("ok", "extension_code", "CK" + (10000 + Integer.parseInt(uid)), "invite_count", String.valueOf(n),
                        "reward_rate", settings.get("reward_rate"),
                        "invite_money", money(new BigDecimal(settings.get("invite_reward")).multiply(BigDecimal.valueOf(n))));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> fenqi(User u, Map<String, Object> g) {
        if (u == null || g == null) {
            return no(u == null ? "请先登录" : "商品不存在");
        }
        Order o = new Order();
        o.id = String.valueOf(orders.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        o.uid = u.id;
        o.gid = (String) g.get("goods_id");
        o.time = LocalDate.now().toString();
        o.stages = new ArrayList<>();
        int n = ((Number) g.get("stages")).intValue();
        int next = orders.stream().flatMap(x -> x.stages.stream()).mapToInt(s -> Integer.parseInt(s.id)).max().orElse(0) + 1;
        BigDecimal total = new BigDecimal((String) g.get("money")), part = total.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP);
        int days = Integer.parseInt(settings.get("stage_days"));
        for (int i = 0; i < n; i++) {
            Stage s = new Stage();
            s.id = String.valueOf(next + i);
            s.money = money(i < n - 1 ? part : total.subtract(part.multiply(BigDecimal.valueOf(n - 1))));
            s.due = LocalDate.now().plusDays((long) days * (i + 1)).toString();
            o.stages.add(s);
        }
        orders.add(o);
        return ok("下单成功", "order_id", o.id);
    }

    // ---- state helpers ----

    public User user(String id) {
        return users.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    public User byMobile(String mobile) {
        return users.stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public Order order(String id) {
        return orders.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> goods(String id) {
        return goods.stream().filter(x -> x.get("goods_id").equals(id)).findFirst().orElse(null);
    }

    private Map<String, String> card(String uid, String number) {
        return cards.getOrDefault(uid, new ArrayList<>()).stream().filter(c -> c.get("bankcard_number").equals(number)).findFirst().orElse(null);
    }

    /** 2 paid off, 3 overdue (an unpaid stage past its date), 1 repaying. */
    public int state(Order o) {
        String today = LocalDate.now().toString();
        return o.stages.stream().allMatch(s -> s.paid) ? 2 : o.stages.stream().anyMatch(s -> !s.paid && s.due.compareTo(today) < 0) ? 3 : 1;
    }

    private static Stage current(Order o) {
        return o.stages.stream().filter(s -> !s.paid).findFirst().orElse(o.stages.get(o.stages.size() - 1));
    }

    /** type 1: what stage s still owes; 2: all unpaid stages of o. */
    private static BigDecimal due(Order o, Stage s, String type) {
        return o.stages.stream().filter(x -> !x.paid && (type.equals("2") || x == s)).map(x -> new BigDecimal(x.money))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private List<Map<String, String>> posts(Predicate<Map<String, String>> filter) {
        return posts.stream().filter(filter).sorted(Comparator.comparing((Map<String, String> x) -> x.get("post_date")).reversed())
                .collect(Collectors.toList());
    }

    private Map<String, Object> postsAnswer(Predicate<Map<String, String>> filter) {
        return ok("ok", "referer", map("posts", posts(filter)));
    }

    private Map<String, Object> userAnswer(User u, String msg) {
        String avatar = u.avatar == null || u.avatar.isEmpty() || u.avatar.startsWith("http") ? u.avatar : url() + "data/upload/" + u.avatar;
        return ok(msg, "info", msg, "uid", u.id, "referer", map("id", u.id, "user_nicename", u.user_nicename, "user_type", u.user_type,
                "avatar", avatar, "address_message", u.address_message,
                "follow_id", String.join(",", catFollows.getOrDefault(u.id, new HashSet<>())).replaceFirst("^$", "0"),
                "follow_uid", String.join(",", follows.getOrDefault(u.id, new HashSet<>())).replaceFirst("^$", "0")));
    }

    /** The first of names left empty, as the message refusing it; null when all are given. */
    private static String missing(Map<String, String> p, String... names) {
        for (String n : names) {
            if (p.get(n) == null || p.get(n).trim().isEmpty()) {
                return LABELS.getOrDefault(n, n) + "不能为空";
            }
        }
        return null;
    }

    private static <V> Map<String, V> pick(Map<String, ? extends V> from, String... keys) {
        Map<String, V> r = new LinkedHashMap<>();
        for (String k : keys) {
            r.put(k, from.get(k));
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], (V) kv[i + 1]);
        }
        return r;
    }

    private static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> r = map("code", 101, "msg", msg);
        r.putAll(map(kv));
        return r;
    }

    private static Map<String, Object> no(String msg, Object... kv) {
        Map<String, Object> r = map("code", 0, "msg", msg);
        r.putAll(map(kv));
        return r;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** HMAC-SHA256 of text with this server's key, hex: the signature of the Alipay order text. */
    private String sign(String text) {
        StringBuilder b = new StringBuilder();
        for (byte x : hmac("HmacSHA256", text)) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    private byte[] hmac(String alg, String text) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(secret, alg));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
