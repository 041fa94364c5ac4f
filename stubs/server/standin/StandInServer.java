/*
 * Stand-in for the 4399/快爆 services the SDK talks to (the SDK host, the 快爆 API host, the anti-addiction
 * host and the H5 host of ApiConfigOfficial), which cannot be had here. Plain JDK HTTPS on 127.0.0.1:443;
 * stubs/standin.p12 names every host, stubs/hosts maps them to 127.0.0.1 (the JVM is pointed at both).
 * Every answer is computed from the request and the state below; the settings come from whoever starts it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static final String PASSWORD = "standin";

    public static class Game {
        public String id, name;
        public int validityDays;
        public String maintenance; // 维护公告，null 表示不在维护
        public boolean localCountdown; // 倒计时由SDK本地计算（202）
    }

    public static class Settings {
        public final Map<String, Game> games = new LinkedHashMap<>();
        public int allowanceSeconds = 3600; // 未成年人每日可玩时长
        public int windowSeconds = 300; // 倒计时窗口
        public int[] moments = {120, 60}; // 倒计时弹窗时刻（剩余秒数）
        public int intervalSeconds = 60; // 心跳间隔
        public int restSeconds = 120; // 时长用完后需要等待的时间
        public final Set<String> bannedNicks = new HashSet<>();

        public Game game(String id, String name, int validityDays) {
            Game game = new Game();
            game.id = id;
            game.name = name;
            game.validityDays = validityDays;
            games.put(id, game);
            return game;
        }
    }

    public static class Account {
        public String uid, nick, type = "1", token;
        public boolean verified, adult;
        public long restUntil, baseDuration;
        public String antiToken;
    }

    public static class Request {
        public String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
    }

    private static StandInServer current;
    public Settings settings;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpsServer server;

    /** 启动（已在运行时换成新的设置并清空状态） */
    public static synchronized StandInServer start(Settings settings) throws Exception {
        if (current == null) {
            current = new StandInServer();
            current.listen();
        }
        synchronized (current) {
            current.settings = settings;
            current.accounts.clear();
            current.requests.clear();
        }
        return current;
    }

    /** 停止服务（下次 start 时重新监听） */
    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    private void listen() throws Exception {
        // Robolectric 把 Conscrypt 放在第一位，JDK 的 TLS 服务端初始化时不能用它的 EC 参数：初始化期间暂时移开
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            listen(KeyStore.getInstance("PKCS12", "SUN"));
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
    }

    private void listen(KeyStore keyStore) throws Exception {
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine().setUseClientMode(false);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 16);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        // 每个连接单独处理：一个慢连接不会拖住其他请求
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized Account account(String nick) {
        for (Account a : accounts.values()) if (a.nick.equals(nick)) return a;
        Account a = new Account();
        a.uid = String.valueOf(2000000 + accounts.size() + 1);
        a.nick = nick;
        accounts.put(a.uid, a);
        return a;
    }

    /** 与 SDK 的 VerifyUtils 相同的签名 */
    public static String sign(String gameId, String uid, String path, String time, String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((gameId + "!" + uid + "!" + path + "!" + time + "@" + key).getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte x : md5) hex.append(String.format("%02x", x));
        return hex.substring(2, 26);
    }

    private void handle(HttpExchange ex) {
        try {
            Request req = new Request();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                req.headers.put(h.getKey(), h.getValue().get(0));
            }
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            String text = body.toString("UTF-8");
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    req.params.put(key, json.optString(key));
                }
            } else {
                parseForm(text, req.params);
            }
            requests.add(req);
            Object answer;
            synchronized (this) {
                answer = answer(req);
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof JSONObject ? "application/json" : "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JSONObject code(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private Object answer(Request req) throws Exception {
        Map<String, String> p = req.params;
        boolean post = "POST".equals(req.method);
        switch (req.path) {
            case "/game/init/loginSwitch":
            case "/game/init": {
                boolean policy = req.path.endsWith("loginSwitch");
                String key = policy ? "YOUR_SIGN_KEY" : "YOUR_SIGN_SECRET";
                if (!sign(p.get("gameId"), "0", req.path.substring(1), p.get("time"), key).equals(p.get("sign"))) {
                    return code(1007, "签名错误");
                }
                Game game = settings.games.get(p.get("gameId"));
                if (game == null) return code(1101, "游戏不存在");
                JSONObject data = new JSONObject();
                if (policy) {
                    String text = "《" + game.name + "》已接入快爆防沉迷系统，请使用快爆账号登录并完成实名认证。";
                    data.put("status", 1).put("content", text).put("contentNet", text).put("validity", game.validityDays);
                } else if (game.maintenance != null) {
                    long now = System.currentTimeMillis() / 1000;
                    data.put("maintenanceStartTime", now).put("maintenanceEndTime", now + 7200).put("maintenanceContent", game.maintenance);
                    return code(1102, "游戏维护中").put("data", data);
                } else {
                    data.put("gameName", game.name).put("gameIcon", "https://www.webportal.example/icon/" + game.id + ".png")
                            .put("validity", game.validityDays).put("ejection", 0)
                            .put("close", new JSONObject().put("content", "《" + game.name + "》连接服务器失败，请检查网络后重新进入游戏")
                                    .put("tips", "如有疑问请联系客服"));
                }
                return code(1000, "成功").put("data", data);
            }
            case "/sdk/login.php": {
                if (!post) {
                    return "<html><body><form method='post'><input name='nick'/><button>登录</button></form><script>"
                            + "document.forms[0].onsubmit=function(){fetch('',{method:'POST',body:new URLSearchParams(new FormData(this))})"
                            + ".then(r=>r.text()).then(t=>HykbJsInterface.loginCallback(t,100,'登录成功'));return false;}</script></body></html>";
                }
                Account a = account(p.get("nick"));
                a.token = UUID.randomUUID().toString().replace("-", "");
                return new JSONObject().put("userId", a.uid).put("nick", a.nick).put("token", a.token).put("loginType", a.type);
            }
            case "/user/grant": {
                String[] kbu = new String(Base64.getDecoder().decode(req.headers.getOrDefault("Kbu", "")), StandardCharsets.UTF_8).split("\\|");
                Account a = kbu.length == 3 ? accounts.get(kbu[0]) : null;
                if (a == null || !kbu[2].equals(a.token)) return code(2003, "登录信息已失效，请重新登录");
                if (settings.bannedNicks.contains(a.nick)) {
                    return code(2002, "账号已封禁").put("data", new JSONObject().put("content", "您的账号（" + a.nick + "）已被封禁，无法进入游戏"));
                }
                return code(1000, "成功").put("data", new JSONObject().put("fcm", 1));
            }
            case "/kuaibao/android/devsdk.php": {
                Account a = accounts.get(p.get("uid"));
                if ("checkAlive".equals(p.get("a"))) {
                    if (a == null) return code(5001, "账号不存在");
                    return code(100, "成功").put("result", new JSONObject().put("alive", p.get("user_token").equals(a.token)));
                }
                if (a == null || !p.get("user_token").equals(a.token)) return code(2003, "token无效");
                return code(100, "成功").put("result", new JSONObject().put("access_token", UUID.randomUUID().toString()));
            }
            case "/hykb/heartbeat":
                return heartbeat(p);
            case "/sdk/idcard.php": {
                if (!post) {
                    return "<html><body><form method='post'><input name='name'/><input name='idcard'/><button>认证</button></form></body></html>";
                }
                Account a = accounts.get(p.get("uid"));
                if (a == null || !String.valueOf(p.get("token")).equals(a.token)) return code(2003, "登录信息已失效");
                String id = String.valueOf(p.get("idcard"));
                if (!id.matches("\\d{17}[\\dXx]") || p.get("name") == null || p.get("name").isEmpty()) {
                    return code(1002, "请输入正确的姓名和身份证号码");
                }
                LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                a.verified = true;
                a.adult = !birth.plusYears(18).isAfter(LocalDate.now());
                return code(100, "认证成功");
            }
            case "/sdkLog/":
                return code(1000, "成功");
            default:
                return null;
        }
    }

    private JSONObject heartbeat(Map<String, String> p) throws Exception {
        Account a = accounts.get(p.get("uid"));
        if (a == null) return new JSONObject().put("code", 401).put("message", "用户不存在");
        a.antiToken = UUID.randomUUID().toString();
        long duration = Long.parseLong(p.get("duration"));
        long now = System.currentTimeMillis();
        if (a.restUntil > 0 && now >= a.restUntil) {
            a.restUntil = 0;
            a.baseDuration = duration;
        }
        int remaining = (int) (settings.allowanceSeconds - (duration - a.baseDuration));
        JSONObject result = new JSONObject().put("idcard_status", a.verified ? 1 : 3).put("interval", settings.intervalSeconds)
                .put("token", a.antiToken);
        int code;
        JSONArray pops = new JSONArray();
        if (!a.verified) {
            code = 203;
            result.put("time_remaining", 0);
            pops.put(new JSONObject().put("type", 1).put("title", "实名认证")
                    .put("content", "根据国家新闻出版署要求，所有网络游戏用户均须使用有效身份信息进行实名认证。")
                    .put("buttons", new JSONArray().put(button("退出游戏", "exit_game")).put(button("我要实名", "wssfxx")))
                    .put("switch_account_button", new JSONObject().put("show", true).put("name", "切换账号").put("func", "switch_account")));
        } else if (a.adult) {
            code = 100;
            result.put("time_remaining", 0);
        } else if (remaining > settings.windowSeconds) {
            code = 200;
            result.put("time_remaining", remaining);
        } else if (remaining > 0) {
            Game game = settings.games.get(p.get("gid"));
            code = game != null && game.localCountdown ? 202 : 201;
            result.put("time_remaining", remaining);
            JSONArray countdown = new JSONArray();
            for (int m : settings.moments) {
                if (m <= remaining) countdown.put(new JSONObject().put("type", 1).put("moment", m)
                        .put("content", "您今日的游戏时间还剩" + m + "秒"));
            }
            result.put("countdown", countdown);
        } else {
            code = 203;
            if (a.restUntil == 0) a.restUntil = now + settings.restSeconds * 1000L;
            result.put("time_remaining", 0);
            pops.put(new JSONObject().put("type", 1).put("title", "健康游戏提示")
                    .put("content", "您今日的游戏时间已用完（" + settings.allowanceSeconds / 60 + "分钟），请合理安排游戏时间。")
                    .put("before_start", (int) ((a.restUntil - now + 999) / 1000))
                    .put("before_start_text", "距离下次可玩还有%before_start%").put("before_start_format", "%min%分%sec%秒")
                    .put("buttons", new JSONArray().put(button("退出游戏", "exit_game")).put(button("关闭", "exit_popup"))));
            pops.put(new JSONObject().put("type", 2).put("content", "今日游戏时间已用完，请休息一下"));
        }
        if (pops.length() > 0) result.put("pop_config", pops);
        return new JSONObject().put("code", code).put("message", "ok").put("result", result);
    }

    private static JSONObject button(String name, String func) throws Exception {
        return new JSONObject().put("name", name).put("func", func);
    }

    /** 最近一次发往该路径的请求 */
    public Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    public int count(String path) {
        int n = 0;
        synchronized (requests) {
            for (Request r : requests) if (r.path.equals(path)) n++;
        }
        return n;
    }
}
