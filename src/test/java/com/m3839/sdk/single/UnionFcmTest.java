/*
 * Drives UnionFcmSDK end to end on Robolectric activities against the StandInServer: the login
 * policy fragment, login through the H5 page or the HYKB app, the anti-addiction checks after
 * login, the failure dialogs at start, account limits from the grant, and release. The SDK keeps
 * its state in singletons such as LoginManager, AntiManager, HeartManager, FcmSdkImpl and
 * FastClickUtils, so setUp releases the SDK and clears their dialogs and counters before each
 * test, and tearDown releases again. Tests push the UI by clicking dialog views and call settle()
 * so queued work and requests finish before asserting; results records each listener call as "ok:"
 * with the user fields or "failed:" with the code.
 */
package com.m3839.sdk.single;

import static com.m3839.sdk.TestSupport.ADULT_ID;
import static com.m3839.sdk.TestSupport.H5;
import static com.m3839.sdk.TestSupport.post;
import static com.m3839.sdk.TestSupport.settle;
import static com.m3839.sdk.TestSupport.verify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.KeyEvent;

import com.m3839.sdk.TestSupport;
import com.m3839.sdk.anti.AntiCheckManager;
import com.m3839.sdk.anti.AntiManager;
import com.m3839.sdk.anti.HeartManager;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.js.JsInterface;
import com.m3839.sdk.common.util.FastClickUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.LoginManager;
import com.m3839.sdk.single.ui.ConfigErrorDialogFragment;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UnionFcmTest {
    private StandInServer server;
    private StandInServer.Settings settings;
    private Activity activity;
    private final List<String> results = new ArrayList<>();
    private final UnionV2FcmListener listener = new UnionV2FcmListener() {
        @Override
        public void onSucceed(UnionFcmUser user) {
            results.add("ok:" + user.getUserId() + "," + user.getNick() + "," + user.getType() + "," + user.getAccessToken());
        }

        @Override
        public void onFailed(int code, String msg) {
            results.add("failed:" + code);
        }
    };

    /**
     * Returns the system assets in place of the app's own, so the SDK cannot find its
     * hykb_anti.ini and init stops before sending any request.
     */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() throws Exception {
        settings = TestSupport.settings();
        // Game 10003 is registered with a maintenance message and the nick "被封玩家" is marked
        // banned, for startFailures and accountLimitsFromTheGrant.
        settings.game("10003", "维护中的游戏", 30).maintenance = "服务器维护中，预计两小时后开服";
        settings.bannedNicks.add("被封玩家");
        server = StandInServer.start(settings);
        // The network is switched on explicitly because startFailures turns it off partway.
        TestSupport.setNetwork(true);
        // Releasing and clearing these fields undoes whatever an earlier test left in the shared
        // singletons.
        HykbLogin.releaseSDK();
        LoginManager.InstanceHolder.INSTANCE.webDialog = null;
        LoginManager.InstanceHolder.INSTANCE.tipDialog = null;
        AntiManager.getInstance().antiDialog = null;
        HeartManager.getInstance().currentSecond = 0;
        // Reset so the first click of a test is not dropped as a fast repeat of a click from the
        // previous test.
        FastClickUtils.resetLastTimeClick();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        HykbLogin.releaseSDK();
    }

    private UnionFcmParam param(String gameId) {
        return new UnionFcmParam.Builder().setGameId(gameId).setOrientation(1).build();
    }

    private FcmLoginPolicyDialogFragment policy() {
        // Looks the policy fragment up by its tag; null means it is not added, for instance after
        // a successful login.
        return (FcmLoginPolicyDialogFragment) activity.getFragmentManager().findFragmentByTag("com.fcm.sdk:login.policy");
    }

    /** 点“去认证”，在 H5 登录页登录 */
    private JSONObject loginThroughH5(String nick) throws Exception {
        policy().knowButton.performClick();
        settle();
        return pageLogin(nick);
    }

    private JSONObject pageLogin(String nick) throws Exception {
        LoginManager manager = LoginManager.InstanceHolder.INSTANCE;
        assertTrue(manager.webDialog.isShowing());
        // The account is created by posting straight to the H5 login endpoint; its JSON answer is
        // then handed to the dialog's JavaScript bridge as the page would after a login, with code
        // 100 for success.
        String answer = post(H5 + "sdk/login.php", "nick", nick);
        JsInterface js = (JsInterface) shadowOf(manager.webDialog.webView).getJavascriptInterface("HykbJsInterface");
        js.loginCallback(answer, 100, "登录成功");
        settle();
        return new JSONObject(answer);
    }

    @Test
    public void firstStartShowsThePolicyAndLogsInThroughTheH5Page() throws Exception {
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        // The policy text names the game configured on the server inside 《》, and on a first start
        // the button reads "去认证".
        assertTrue(policy().contentView.getText().toString().contains("《快爆测试游戏》"));
        assertEquals("去认证", policy().knowButton.getText().toString());

        JSONObject user = loginThroughH5("新玩家");
        String accessToken = HykbLogin.getUser().getAccessToken();
        // Type 1 comes from the H5 login; the access token is the one HykbLogin now holds, fetched
        // by a getAccessToken request that sent the login token as user_token.
        assertEquals("[ok:" + user.getString("userId") + ",新玩家,1," + accessToken + "]", results.toString());
        assertEquals(user.getString("token"), server.requests.stream()
                .filter(r -> "getAccessToken".equals(r.params.get("a"))).findFirst().get().params.get("user_token"));
        assertNotNull(accessToken);
        UnionFcmUser fcmUser = UnionFcmSDK.getUser();
        assertEquals(user.getString("userId"), fcmUser.getUserId());
        assertEquals(accessToken, fcmUser.getAccessToken());
        assertNull(policy());
        // 防沉迷心跳已开始：新账号要求实名
        assertEquals(1, server.count("/hykb/heartbeat"));
        assertTrue(AntiManager.getInstance().antiDialog.publicPolicyView.getText().toString().startsWith("根据国家新闻出版署要求"));
        // The most recent devsdk.php call is the checkAlive session check.
        assertEquals("checkAlive", server.last("/kuaibao/android/devsdk.php").params.get("a"));
    }

    @Test
    public void laterStartsReuseTheCachedLoginOfAVerifiedAccount() throws Exception {
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        JSONObject user = loginThroughH5("老玩家");
        // Verifying with the adult id and running the anti check stores a verified status, which
        // lets the next start skip the policy.
        verify(ADULT_ID);
        HykbLogin.checkAnti(activity);
        settle();

        // A new activity acts as a later launch: the cached login is reused, so the grant is
        // requested a second time, no policy appears and the game gets one ok result for the same
        // user.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        results.clear();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        assertNull(policy());
        assertEquals(2, server.count("/user/grant"));
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("ok:" + user.getString("userId") + ",老玩家,1,"));

        // 旧接口给出原始结果码
        final List<Integer> codes = new ArrayList<>();
        // initSDK reports the raw code 100 to its callback rather than a user object.
        UnionFcmSDK.initSDK(activity, param("10001"), (code, msg) -> codes.add(code));
        settle();
        assertEquals("[100]", codes.toString());

        // 未实名的账号（idcard_status 3）再次进入时仍显示登录政策
        SharedDataUtil.clearCache();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        // This account logs in without verifying, so its cached idcard status is 3 and the next
        // start still shows the policy.
        loginThroughH5("未实名老玩家");
        assertEquals(3, SharedDataUtil.getUserIdcardStatus());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        assertNotNull(policy());
    }

    @Test
    public void startFailures() throws Exception {
        // 没有 hykb_anti.ini：提示且不发请求
        Activity noConfig = Robolectric.buildActivity(NoConfigActivity.class).setup().get();
        UnionFcmSDK.init(noConfig, param("10001"), listener);
        settle();
        assertEquals("找不到该功能的配置文件，请查看SDK的接入文档", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        // 未知游戏：配置异常弹窗，按钮退出游戏
        UnionFcmSDK.init(activity, param("99999"), listener);
        settle();
        ConfigErrorDialogFragment configError = (ConfigErrorDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("com.fcm.sdk:config.error");
        assertEquals("退出游戏", configError.confirmButton.getText().toString());
        configError.confirmButton.performClick();
        assertTrue(activity.isFinishing());

        // 维护中：维护弹窗，按钮给出 1102，游戏收到 2005
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionFcmSDK.init(activity, param("10003"), listener);
        settle();
        // The maintenance dialog only appears after the policy button is clicked, not at init.
        policy().knowButton.performClick();
        settle();
        TipDialog maintenance = (TipDialog) activity.getFragmentManager().findFragmentByTag("MaintenanceDialog");
        assertEquals("服务器维护中，预计两小时后开服", maintenance.contentTxt.getText().toString());
        maintenance.confirmTxt.performClick();
        assertEquals("[failed:2005]", results.toString());

        // 登录时没有网络：网络异常弹窗，游戏收到 1009
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        results.clear();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        // The network goes off after init, so the start succeeds and only the login click meets
        // the missing network.
        TestSupport.setNetwork(false);
        policy().knowButton.performClick();
        settle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("FilteredNetworkBadDialog"));
        assertEquals("[failed:1009]", results.toString());
        TestSupport.setNetwork(true);

        // 关闭 H5 登录（返回键）：2003，登录政策仍在，可再次登录
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        results.clear();
        // Reset so this test's next click is not ignored as too close to the previous one.
        FastClickUtils.resetLastTimeClick();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        policy().knowButton.performClick();
        settle();
        LoginManager manager = LoginManager.InstanceHolder.INSTANCE;
        // The back key dismisses the web dialog without any result to the game, and the policy
        // stays visible for a retry.
        manager.webDialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(manager.webDialog.isShowing());
        assertTrue(results.isEmpty());
        assertTrue(policy().isVisible());
        // Reset again so the retry click is accepted.
        FastClickUtils.resetLastTimeClick();
        loginThroughH5("重试玩家");
        assertTrue(results.get(0).startsWith("ok:"));

        // 服务不可达：网络异常弹窗，按钮给出 2005 并退出
        StandInServer.stop();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        results.clear();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        FcmSdkImpl fcm = FcmSdkImpl.Holder.INSTANCE;
        fcm.networkBadDialog.confirmTxt.performClick();
        assertEquals("[failed:2005]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginThroughTheHykbApp() throws Exception {
        // Installing com.xmcy.hykb at version 237 and giving the game a signature makes the policy
        // button start the app's authorize activity for a result instead of opening the H5 dialog.
        PackageInfo hykb = new PackageInfo();
        hykb.packageName = "com.xmcy.hykb";
        hykb.setLongVersionCode(237);
        shadowOf(activity.getPackageManager()).installPackage(hykb);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        policy().knowButton.performClick();
        settle();
        Intent authorize = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity", authorize.getComponent().getClassName());
        assertEquals("10001", authorize.getStringExtra("app_id"));
        // Only the length of sign_info is checked: 32 characters.
        assertEquals(32, authorize.getStringExtra("sign_info").length());

        // The account is created on the server, and its id, token and type come back in the result
        // intent with result code 100 for success.
        JSONObject user = new JSONObject(post(H5 + "sdk/login.php", "nick", "快爆玩家"));
        shadowOf(activity).receiveResult(authorize, 100, new Intent()
                .putExtra("user_info_sdk_id", user.getString("userId"))
                .putExtra("user_info_sdk_token", user.getString("token"))
                .putExtra("user_info_sdk_type", user.getString("loginType"))
                .putExtra("user_info_sdk_nick", "快爆玩家"));
        settle();
        assertTrue(results.get(0), results.get(0).startsWith("ok:" + user.getString("userId") + ",快爆玩家,1,"));

        LoginManager manager = LoginManager.InstanceHolder.INSTANCE;
        results.clear();
        FastClickUtils.resetLastTimeClick();
        // A second login through a new FcmLoginCallback on the same FcmSdkImpl; result code 2002
        // with a fail message reaches the game as failed:2002 and is reported to /sdkLog/ with
        // that code and message.
        HykbLogin.login(activity, new FcmLoginCallback(FcmSdkImpl.Holder.INSTANCE));
        authorize = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(authorize, 2002, new Intent().putExtra("user_info_sdk_failmsg", "快爆账号异常"));
        settle();
        assertEquals("failed:2002", results.get(0));
        assertEquals("2002", server.last("/sdkLog/").params.get("errorCode"));
        assertEquals("快爆账号异常", server.last("/sdkLog/").params.get("errorMsg"));
        Thread.sleep(3100); // 同类上报的冷却时间
        FastClickUtils.resetLastTimeClick();
        HykbLogin.login(activity, new FcmLoginCallback(FcmSdkImpl.Holder.INSTANCE));
        authorize = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A user id that does not belong to the token is rejected with 2004, and the report names
        // "uid=1" without including the token.
        shadowOf(activity).receiveResult(authorize, 100, new Intent().putExtra("user_info_sdk_id", "1")
                .putExtra("user_info_sdk_token", user.getString("token")));
        settle();
        assertEquals("failed:2004", results.get(1));
        String report = server.last("/sdkLog/").params.get("errorMsg");
        assertTrue(report, report.startsWith("用户数据异常:uid=1") && !report.contains(user.getString("token")));

        // Logins through the app never create the web dialog.
        assertNull(manager.webDialog);
    }

    @Test
    public void accountLimitsFromTheGrant() throws Exception {
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        // A banned nick gets a tip dialog from the grant instead of a result, offering to quit or
        // switch account.
        loginThroughH5("被封玩家");
        LoginManager manager = LoginManager.InstanceHolder.INSTANCE;
        assertEquals("您的账号（被封玩家）已被封禁，无法进入游戏", manager.tipDialog.contentTxt.getText().toString());
        assertEquals("退出游戏", manager.tipDialog.cancelTxt.getText().toString());
        assertEquals("切换账号", manager.tipDialog.confirmTxt.getText().toString());
        assertTrue(results.isEmpty());

        // 切换账号：重新登录，游戏收到新账号
        FastClickUtils.resetLastTimeClick();
        // Switching account reopens the H5 login, and only the new account is delivered to the
        // game.
        manager.tipDialog.confirmTxt.performClick();
        settle();
        JSONObject other = pageLogin("换号玩家");
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("ok:" + other.getString("userId") + ",换号玩家,"));

        // 登录信息失效（在别处登录）：重新登录弹窗
        verify(ADULT_ID);
        AntiManager.getInstance().checkAnti(activity, null);
        settle();
        // A fresh server login for the same nick, followed by a restart with a new activity, makes
        // the cached login count as expired, so the tip dialog asks to log in again.
        post(H5 + "sdk/login.php", "nick", "换号玩家");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HykbLogin.releaseSDK();
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        assertEquals("登录信息已失效，请重新登录", manager.tipDialog.contentTxt.getText().toString());
        assertEquals("重新登录", manager.tipDialog.confirmTxt.getText().toString());

        // 封禁弹窗的退出按钮：2005，结束游戏
        FastClickUtils.resetLastTimeClick();
        results.clear();
        // The tip dialog's cancel button delivers 2005 and finishes the activity.
        manager.tipDialog.cancelTxt.performClick();
        assertEquals("[failed:2005]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void releaseStopsTheChecksAndDebugLogsToLogcat() throws Exception {
        // Debug mode sends log lines to logcat under tags prefixed "Hykb_".
        UnionFcmSDK.setDebug(true);
        UnionFcmSDK.init(activity, param("10001"), listener);
        settle();
        loginThroughH5("释放玩家");
        // After login either the heartbeat is running or the anti dialog has been shown.
        assertTrue(HeartManager.getInstance().running || AntiManager.getInstance().antiDialog != null);
        assertFalse(AntiCheckManager.getInstance().stopped);
        // releaseSDK stops the heartbeat and the anti checks, drops the cached user and clears the
        // anti dialog.
        UnionFcmSDK.releaseSDK();
        assertFalse(HeartManager.getInstance().running);
        assertTrue(AntiCheckManager.getInstance().stopped);
        assertNull(UnionFcmSDK.getUser());
        assertNull(AntiManager.getInstance().antiDialog);
        // At least one of these two tags logged something while debug was on.
        assertFalse(ShadowLog.getLogsForTag("Hykb_LoginManager").isEmpty()
                && ShadowLog.getLogsForTag("Hykb_HttpManagerImpl").isEmpty());
        // With debug off, LogUtils writes nothing to logcat under the "Hykb_" tag.
        UnionFcmSDK.setDebug(false);
        LogUtils.i("UnionFcmTest", "quiet");
        assertTrue(ShadowLog.getLogsForTag("Hykb_UnionFcmTest").isEmpty());
    }
}
