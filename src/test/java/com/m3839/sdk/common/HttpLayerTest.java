/*
 * Sends real GET and POST requests through the global IHttpManager to the StandInServer and checks
 * what the server recorded and how the listener was called back. Each callback is stored with a
 * tag telling whether it ran on the main looper, and next() hands them out in arrival order. The
 * tests cover the H5, anti and hykb hosts from the API config, unresolvable hosts, and the cooling
 * time that keeps a repeated error report from being posted twice.
 */
package com.m3839.sdk.common;

import static com.m3839.sdk.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Looper;

import com.m3839.sdk.TestSupport;
import com.m3839.sdk.common.helper.LogReportHelper;
import com.m3839.sdk.common.http.IHttpManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.SharedDataUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private StandInServer server;
    private final List<String> answers = java.util.Collections.synchronizedList(new ArrayList<String>());
    private final IHttpManager http = GlobalManager.getInstance().getHttpManager();
    private final OnHttpRequestListener listener = new OnHttpRequestListener() {
        @Override
        public void onResponseError(int code, String message) {
            answers.add("error:" + code + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@worker"));
        }

        @Override
        public void onResponseSuccess(String response) {
            answers.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "worker:") + response);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(TestSupport.settings());
        CommonMananger.getInstance().setContext(RuntimeEnvironment.getApplication());
        CommonMananger.getInstance().setGameId("10001");
    }

    /**
     * Index of the next unread callback; JUnit makes a new instance per test, so it starts at 0
     * each time.
     */
    private int seen;

    /** 下一个回调 */
    private String next() throws Exception {
        // Blocks until a callback beyond those already read exists, then returns it and advances
        // the index.
        await(() -> answers.size() > seen);
        return answers.get(seen++);
    }

    @Test
    public void requestsReachTheServicesAndAnswerOnTheMainThread() throws Exception {
        String h5 = GlobalManager.getInstance().getApiConfig().apiHykbH5Host().url;
        Map<String, Object> form = new HashMap<>();
        form.put("nick", "小明 & 小红");
        Map<String, String> headers = new HashMap<>();
        headers.put("sdkVersion", "1.2.0.0");
        http.requestPost(h5 + "sdk/login.php", form, headers, listener);
        // The "main:" prefix shows the success ran on the main thread; the rest is the server's
        // JSON, which echoes the nick with its spaces and '&' intact.
        JSONObject login = new JSONObject(next().substring("main:".length()));
        assertEquals("小明 & 小红", login.getString("nick"));
        // The custom header is read back from the server's record under the name "Sdkversion".
        assertEquals("1.2.0.0", server.last("/sdk/login.php").headers.get("Sdkversion"));

        String anti = GlobalManager.getInstance().getApiConfig().apiAntiHost().url;
        Map<String, Object> query = new HashMap<>();
        query.put("uid", login.getString("userId"));
        query.put("duration", 0);
        Map<String, String> kbu = new HashMap<>();
        kbu.put("KBU", "dGVzdA==");
        http.requestGet(anti + "hykb/heartbeat", query, kbu, listener);
        // The heartbeat succeeds at the HTTP level; 203 is the code field inside the JSON body for
        // this new account.
        assertEquals(203, new JSONObject(next().substring("main:".length())).getInt("code"));
        assertEquals("dGVzdA==", server.last("/hykb/heartbeat").headers.get("Kbu"));

        JSONObject body = new JSONObject().put("a", "checkAlive").put("uid", login.getString("userId"))
                .put("user_token", login.getString("token"));
        // This overload sends a JSON object as the body instead of form fields.
        http.requestPost(GlobalManager.getInstance().getApiConfig().apiHykbHost().url + "kuaibao/android/devsdk.php", body, listener);
        assertTrue(new JSONObject(next().substring("main:".length())).getJSONObject("result").getBoolean("alive"));

        // An HTTP 404 goes to onResponseError with the status code, and on the main thread since
        // no "@worker" is appended.
        http.requestGet(anti + "no/such/path", null, listener);
        assertEquals("error:404", next());
    }

    @Test
    public void unresolvedHostsGiveNetworkErrors() throws Exception {
        // Names under ".invalid" never resolve, so no request reaches a server: both POST forms
        // report -4001 and the GET reports -4000.
        http.requestPost("https://unknown.invalid/user/grant", new HashMap<String, Object>(), listener);
        assertEquals("error:-4001", next());
        http.requestPost("https://unknown.invalid/devsdk.php", new JSONObject(), listener);
        assertEquals("error:-4001", next());
        http.requestGet("https://unknown.invalid/heartbeat", new HashMap<String, Object>(), listener);
        assertEquals("error:-4000", next());
    }

    @Test
    public void errorReportsArePostedOnceWithinTheCoolingTime() throws Exception {
        // The stored login supplies the report's userId.
        SharedDataUtil.setUserState("10086", "1", "token");
        for (int i = 0; i < 2; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put(LogReportHelper.ACTION, "用户校验");
            params.put(LogReportHelper.ERROR_CODE, 2004);
            // Only the first report carries the listener; the second identical one falls inside
            // the cooling time and is not sent.
            LogReportHelper.reportLog(params, new HashMap<String, String>(), i == 0 ? listener : null);
        }
        assertTrue(next().contains("1000"));
        // The pause gives a second post time to arrive had one been sent, so a count of one shows
        // it was held back.
        Thread.sleep(300);
        assertEquals(1, server.count("/sdkLog/"));
        StandInServer.Request report = server.last("/sdkLog/");
        // gameId and userId come from the state set above, osVersion and device from the Build
        // fields.
        assertEquals("10001", report.params.get("gameId"));
        assertEquals("10086", report.params.get("userId"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), report.params.get("osVersion"));
        assertEquals(Build.MODEL, report.params.get("device"));
        assertEquals("2004", report.params.get("errorCode"));
    }
}
