/*
 * Helpers shared by the Robolectric tests. settings configures the StandInServer with game 10001,
 * and post, login and verify call its H5 endpoints over HTTP. setNetwork fakes connectivity, and
 * settle, advance and await drive the main looper until background requests and their callbacks
 * have run. verify sends the uid and token that login saved, so login must come first.
 */
package com.m3839.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.ThreadPoolUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** 测试共用：启动服务的 stand-in、联网、等待主线程回调 */
public class TestSupport {

    /**
     * Game 10001 is the id the tests set on CommonMananger; callers add games or change fields on
     * the returned object before starting the server.
     */
    public static StandInServer.Settings settings() {
        StandInServer.Settings settings = new StandInServer.Settings();
        settings.game("10001", "快爆测试游戏", 30);
        return settings;
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is always WIFI and available; only its state switches between CONNECTED and
        // DISCONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** 像 H5 页面那样向 stand-in 提交表单，返回应答 */
    public static String post(String url, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form runs name, value, name, value. Values are URL-encoded and names are not, so
        // post(url, "nick", "a b") sends nick=a+b, and an odd count throws on the last name.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // HttpURLConnection throws an IOException here for error statuses, so a failed request
        // fails the test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) answer.write(buf, 0, n);
        }
        return answer.toString("UTF-8");
    }

    public static final String H5 = "https://www.webportal.example/";

    /** 通过 stand-in 的 H5 登录页登录，并像 SDK 登录成功后那样保存登录状态 */
    public static JSONObject login(String nick) throws Exception {
        // The reply's userId, loginType and token are what later requests send as the current
        // user.
        JSONObject user = new JSONObject(post(H5 + "sdk/login.php", "nick", nick));
        SharedDataUtil.setUserState(user.getString("userId"), user.getString("loginType"), user.getString("token"));
        return user;
    }

    /** 通过 stand-in 的实名页认证当前账号 */
    public static JSONObject verify(String idcard) throws Exception {
        return new JSONObject(post(H5 + "sdk/idcard.php", "uid", SharedDataUtil.getUserId(),
                "token", SharedDataUtil.getToken(), "name", "张三", "idcard", idcard));
    }

    public static final String ADULT_ID = "110101199001011234";
    public static final String MINOR_ID = "11010120150101123X";

    /** 等待后台请求全部完成，并处理主线程消息 */
    public static void settle() throws Exception {
        ThreadPoolExecutor pool = ThreadPoolUtil.threadPool;
        // 核心线程都已启动时，新请求先进入队列，立即计入 getTaskCount
        pool.prestartAllCoreThreads();
        // Two quiet passes in a row are needed, because a looper pass can submit new background
        // work just after one check matched.
        int quiet = 0;
        // After 15 seconds it gives up without failing, which leaves the test's own assertions to
        // catch the problem.
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            quiet = pool.getCompletedTaskCount() == pool.getTaskCount() ? quiet + 1 : 0;
        }
        // A last idle delivers the callbacks that the final tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 让游戏时间过去若干秒（主线程时钟），每秒处理完心跳请求 */
    public static void advance(int seconds) throws Exception {
        // Each step moves the main looper clock one second, running any timers due in it, then
        // settles the requests they started; advance(60) makes 60 such steps.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            settle();
        }
    }

    /** 处理主线程消息，直到条件成立 */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so even a condition that is already true
            // costs one pass; unlike settle, a timeout fails the test.
            if (condition.call()) return;
            Thread.sleep(5);
        }
        fail("timed out");
    }
}
