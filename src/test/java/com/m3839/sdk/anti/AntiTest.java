/*
 * Robolectric tests of the anti-addiction flow. Each test logs a player in through TestSupport,
 * may verify an ID, and calls checkAnti. It then settles or advances the main looper clock and
 * checks the heartbeats the StandInServer received, HeartManager's status and counters, and the
 * dialogs and float window that AntiManager shows. The listener adds one tag per AntiListener
 * callback to events, so tests check which callbacks fired and in what order. setUp sets a
 * 400-second allowance, so the full allowance runs out within a few hundred looper seconds.
 */
package com.m3839.sdk.anti;

import static com.m3839.sdk.TestSupport.ADULT_ID;
import static com.m3839.sdk.TestSupport.MINOR_ID;
import static com.m3839.sdk.TestSupport.advance;
import static com.m3839.sdk.TestSupport.login;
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
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.TestSupport;
import com.m3839.sdk.anti.listener.AntiListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.js.JsInterface;
import com.m3839.sdk.common.util.FastClickUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.user.UserManager;
import com.m3839.sdk.user.listener.UserListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AntiTest {
    private StandInServer server;
    private StandInServer.Settings settings;
    private Activity activity;
    /**
     * JUnit makes a new AntiTest for each test method, so events starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();
    private final AntiManager anti = AntiManager.getInstance();
    private final AntiListener listener = new AntiListener() {
        @Override
        public void onAntiExitGameListener() {
            events.add("exit");
        }

        @Override
        public void onAntiCloseDialogListener() {
            events.add("close");
        }

        @Override
        public void onAntiSwitchLoginListener() {
            events.add("switch");
        }

        @Override
        public void onAntiRealNameListener(int code, String msg) {
            events.add("realName:" + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        settings = TestSupport.settings();
        // With 400 seconds allowed, a heartbeat at 300 s leaves 400 - 300 = 100, which the first
        // test reads back as remainingTime.
        settings.allowanceSeconds = 400;
        settings.windowSeconds = 100;
        // Reminders are checked at 60 and 30 seconds left, heartbeats at every 60 s, and a
        // 90-second wait after the ban.
        settings.moments = new int[]{60, 30};
        settings.intervalSeconds = 60;
        settings.restSeconds = 90;
        // Game 10002 counts down locally; the first test switches to it to reach status 202.
        settings.game("10002", "本地倒计时游戏", 30).localCountdown = true;
        server = StandInServer.start(settings);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonMananger.getInstance().setContext(activity);
        CommonMananger.getInstance().setGameId("10001");
        CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.SINGLE);
        // The heart comes from getInstance, so its timer, second counter and remaining time are
        // reset before each test.
        HeartManager heart = HeartManager.getInstance();
        heart.stop();
        heart.currentSecond = 0;
        heart.remainingTime = -1;
        // Clears the click guard so that a test's first button click is not ignored.
        FastClickUtils.resetLastTimeClick();
    }

    @After
    public void tearDown() {
        HeartManager.getInstance().stop();
        anti.dismissAntiDialog();
    }

    private String dialogText() {
        return anti.antiDialog.publicPolicyView.getText().toString();
    }

    private String floatText() {
        return ((TextView) anti.floatPop.getContentView()).getText().toString();
    }

    /**
     * Covers an adult, a minor through the ban and the wait, a minor in the local-countdown game,
     * and then a failed heartbeat.
     */
    @Test
    public void adultsPlayFreelyAndMinorsGetHeartbeatsCountdownAndBan() throws Exception {
        login("成年玩家");
        verify(ADULT_ID);
        anti.checkAnti(activity, listener);
        settle();
        // A verified adult's heart does not run, so 120 more seconds add no heartbeat.
        assertFalse(HeartManager.getInstance().running);
        advance(120);
        assertEquals(1, server.count("/hykb/heartbeat"));
        assertNull(anti.antiDialog);

        login("未成年玩家");
        verify(MINOR_ID);
        anti.checkAnti(activity, listener);
        settle();
        assertEquals(200, HeartManager.getInstance().status);
        advance(60);
        // Three in all: the adult's one, the minor's first, and the one at 60 s, which reports
        // duration 60.
        assertEquals(3, server.count("/hykb/heartbeat"));
        assertEquals("60", server.last("/hykb/heartbeat").params.get("duration"));
        advance(240);
        assertEquals(201, HeartManager.getInstance().status);
        assertEquals(100, HeartManager.getInstance().remainingTime);
        // At 340 s, 60 seconds remain, which is the first reminder; at 370 s the second reminder
        // shows.
        advance(40);
        assertEquals("您今日的游戏时间还剩60秒", floatText());
        advance(30);
        assertEquals("您今日的游戏时间还剩30秒", floatText());
        // At 400 s the allowance is used up: status 203, duration 400, and the ban dialog opens.
        advance(30);
        assertEquals(203, HeartManager.getInstance().status);
        assertEquals("400", server.last("/hykb/heartbeat").params.get("duration"));
        assertTrue(dialogText().contains("您今日的游戏时间已用完"));
        String tip = anti.antiDialog.publicPolicyTipView.getText().toString();
        // The 90-second wait is shown as minutes and seconds. Both 29 and 30 are accepted, so the
        // check does not depend on whether the countdown has already ticked once.
        assertTrue(tip, tip.matches("距离下次可玩还有1分(29|30)秒"));
        advance(30);
        assertTrue(anti.antiDialog.publicPolicyTipView.getText().toString().matches("距离下次可玩还有(0分59|1分0)秒"));
        int asked = server.count("/hykb/heartbeat");
        // After 61 more seconds the wait is over and exactly one new heartbeat has gone out.
        advance(61);
        assertEquals(asked + 1, server.count("/hykb/heartbeat"));

        // 本地倒计时的游戏（202）
        HeartManager.getInstance().currentSecond = 300;
        CommonMananger.getInstance().setGameId("10002");
        login("本地倒计时玩家");
        verify(MINOR_ID);
        anti.checkAnti(activity, listener);
        settle();
        assertEquals(202, HeartManager.getInstance().status);
        advance(40);
        assertEquals("您今日的游戏时间还剩60秒", floatText());

        // 心跳请求失败：网络异常弹窗
        StandInServer.stop();
        anti.checkAnti(activity, listener);
        settle();
        assertTrue(anti.networkBadDialog.isShowing());
        anti.networkBadDialog.confirmTxt.performClick();
        // Exit is the only callback in this whole test, and confirming also finishes the activity.
        assertEquals("[exit]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heartTimerStartsAgainAfterAPauseOrAZeroInterval() throws Exception {
        HeartManager heart = HeartManager.getInstance();
        heart.setListener(null);
        heart.remainingTime = 600;
        heart.startHeart(0);
        advance(2);
        heart.startHeart(60);
        advance(3);
        // currentSecond was 0, and startHeart does not reset it, as the before + 3 check shows. So
        // 3 means the seconds after startHeart(0) added nothing and each second after
        // startHeart(60) added one.
        assertEquals(3, heart.currentSecond);
        heart.setPause(true);
        advance(2);
        // This is whatever the paused timer holds; restarting must add one per second from there.
        int before = heart.currentSecond;
        heart.startHeart(60);
        advance(3);
        assertEquals(before + 3, heart.currentSecond);
    }

    @Test
    public void banDialogButtons() throws Exception {
        login("未实名玩家");
        anti.checkAnti(activity, listener);
        settle();
        assertTrue(dialogText().startsWith("根据国家新闻出版署要求"));
        assertEquals("退出游戏", anti.antiDialog.cancelTxt.getText().toString());
        assertEquals("我要实名", anti.antiDialog.confirmTxt.getText().toString());
        assertEquals(View.VISIBLE, anti.antiDialog.switchAccountView.getVisibility());
        // The parcel is written and then rewound to 0 before createFromParcel; otherwise reading
        // would start past the data.
        Parcel parcel = Parcel.obtain();
        anti.antiDialog.currentPopInfo.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PopInfo copy = PopInfo.CREATOR.createFromParcel(parcel);
        assertEquals("我要实名", copy.buttons.get(1).name);
        assertTrue(copy.switchAccountButton.show);
        assertEquals(anti.antiDialog.currentPopInfo.content, copy.content);
        anti.antiDialog.switchAccountView.performClick();
        assertEquals("[switch]", events.toString());

        // 未安装快爆：H5 实名页
        anti.antiDialog.confirmTxt.performClick();
        settle();
        assertTrue(anti.realNameDialog.isShowing());
        anti.realNameDialog.dismiss();

        // 已安装快爆：打开快爆的实名页，认证成功后关闭弹窗并重新请求心跳
        PackageInfo hykb = new PackageInfo();
        hykb.packageName = "com.xmcy.hykb";
        hykb.setLongVersionCode(237);
        shadowOf(activity.getPackageManager()).installPackage(hykb);
        // Clears the last click time so that this second confirm click is handled.
        FastClickUtils.resetLastTimeClick();
        AntiTipDialog dialog = anti.antiDialog;
        dialog.confirmTxt.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.xmcy.hykb.app.ui.idcard.IdCardActivity", started.getComponent().getClassName());
        assertEquals(SharedDataUtil.getUserId(), started.getStringExtra("uid"));
        // The account is verified on the server first, so the heartbeat sent after the result
        // answers 100.
        verify(ADULT_ID);
        int asked = server.count("/hykb/heartbeat");
        // Delivers the app's result by hand: request code 1002, RESULT_OK, status true.
        dialog.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("status", true));
        settle();
        assertEquals(asked + 1, server.count("/hykb/heartbeat"));
        assertFalse(dialog.isShowing());
        assertEquals(100, HeartManager.getInstance().status);

        // 付费环境不显示切换账号
        CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.PAY);
        CommonMananger.getInstance().setHykbGameId("10001");
        login("付费玩家");
        anti.checkAnti(activity, listener);
        settle();
        assertEquals(View.GONE, anti.antiDialog.switchAccountView.getVisibility());

        // 时长用完：关闭弹窗后显示浮窗；退出游戏
        CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.SINGLE);
        login("休息玩家");
        verify(MINOR_ID);
        // 400 is the whole allowance, so the check reports the time as used up and confirm reads
        // 关闭.
        HeartManager.getInstance().currentSecond = 400;
        anti.checkAnti(activity, listener);
        settle();
        assertEquals("关闭", anti.antiDialog.confirmTxt.getText().toString());
        dialog = anti.antiDialog;
        dialog.confirmTxt.performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("今日游戏时间已用完，请休息一下", floatText());
        anti.checkAnti(activity, listener);
        settle();
        anti.antiDialog.cancelTxt.performClick();
        // switch comes from the start of the test, close from the rest dialog, and exit from its
        // cancel button.
        assertEquals("[switch, close, exit]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void realNameThroughTheH5Page() throws Exception {
        login("实名玩家");
        anti.checkAnti(activity, listener);
        settle();
        anti.antiDialog.confirmTxt.performClick();
        settle();
        RealNameDialog page = anti.realNameDialog;
        assertTrue(page.getUrl().contains("uid=" + SharedDataUtil.getUserId()));
        // The bridge registered on the WebView as HykbJsInterface; calling it acts as the page's
        // script would.
        JsInterface js = (JsInterface) shadowOf(page.webView).getJavascriptInterface("HykbJsInterface");

        // The server rejects a malformed number with 1002 and the SDK is not told; only the valid
        // answer goes through the bridge.
        JSONObject wrong = verify("12345");
        assertEquals(1002, wrong.getInt("code"));
        JSONObject ok = verify(ADULT_ID);
        // Passing the server's code and message to realNameCallback closes both the page and the
        // ban dialog; the heartbeat then answers 100 and the saved ID card status is 1.
        js.realNameCallback(ok.getInt("code"), ok.getString("msg"));
        settle();
        assertFalse(page.isShowing());
        assertNull(anti.antiDialog);
        assertEquals(100, HeartManager.getInstance().status);
        assertEquals(1, SharedDataUtil.getUserIdcardStatus());

        login("关闭实名页玩家");
        anti.checkAnti(activity, listener);
        settle();
        FastClickUtils.resetLastTimeClick();
        anti.antiDialog.confirmTxt.performClick();
        settle();
        js = (JsInterface) shadowOf(anti.realNameDialog.webView).getJavascriptInterface("HykbJsInterface");
        // Closing the page reaches the same listener, with code 2008.
        js.realNameClose(2008, "关闭");
        settle();
        assertFalse(anti.realNameDialog.isShowing());
        assertEquals("[realName:100, realName:2008]", events.toString());
    }

    @Test
    public void heartbeatRequestCarriesTheUserAndTheLastToken() throws Exception {
        JSONObject user = login("心跳玩家");
        verify(MINOR_ID);
        anti.checkAnti(activity, listener);
        settle();
        StandInServer.Request first = server.last("/hykb/heartbeat");
        assertEquals(user.getString("userId"), first.params.get("uid"));
        // There is no earlier answer yet, so token goes out as the text null, with duration 0.
        assertEquals("null", first.params.get("token"));
        assertEquals("0", first.params.get("duration"));
        assertEquals("10001", first.params.get("gid"));
        assertEquals("1020", first.params.get("ptid"));
        assertEquals(activity.getPackageName(), first.headers.get("Packagename"));
        assertEquals("1.1.0.0", first.headers.get("Sdkversion"));
        // Kbu is the Base64 of userId, 1 and the login token joined by |.
        assertEquals(user.getString("userId") + "|1|" + user.getString("token"),
                new String(android.util.Base64.decode(first.headers.get("Kbu"), android.util.Base64.DEFAULT)));
        // The next heartbeat must send back the antiToken that the server stored for this account.
        String answered = server.accounts.get(user.getString("userId")).antiToken;
        advance(60);
        assertEquals(answered, server.last("/hykb/heartbeat").params.get("token"));

        CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.PAY);
        CommonMananger.getInstance().setHykbGameId("90001");
        anti.checkAnti(activity, listener);
        settle();
        StandInServer.Request paid = server.last("/hykb/heartbeat");
        assertEquals("90001", paid.params.get("gid"));
        // PAY uses the hykb game id, ptid 1012 instead of 1020, and no Kbu header.
        assertEquals("1012", paid.params.get("ptid"));
        assertNull(paid.headers.get("Kbu"));
    }

    @Test
    public void accountCheckEndsTheGameAfterALoginElsewhere() throws Exception {
        login("多设备玩家");
        final List<String> userEvents = new ArrayList<>();
        UserManager.getInstance().start(activity, new UserListener() {
            @Override
            public void onUserStatusError() {
                userEvents.add("error");
            }

            @Override
            public void onGameExit() {
                userEvents.add("exit");
            }
        });
        settle();
        assertEquals(1, server.count("/kuaibao/android/devsdk.php"));
        // Start sends one checkAlive request to devsdk.php and shows no dialog while the account
        // is fine.
        assertEquals("checkAlive", server.last("/kuaibao/android/devsdk.php").params.get("a"));
        assertNull(ShadowDialog.getLatestDialog());

        // Logs the same nick in on the server only; the SDK's saved login stays as it was.
        TestSupport.post(TestSupport.H5 + "sdk/login.php", "nick", "多设备玩家");
        advance(60);
        assertEquals(2, server.count("/kuaibao/android/devsdk.php"));
        // The next check, 60 s later, reports the error, stops AntiCheckManager and shows a
        // TipDialog fragment.
        assertEquals("[error]", userEvents.toString());
        assertTrue(AntiCheckManager.getInstance().stopped);
        TipDialog dialog = (TipDialog) activity.getFragmentManager().findFragmentByTag("TipDialog");
        assertEquals("账号已在新设备登录，点击确定退出游戏", dialog.contentTxt.getText().toString());
        advance(120);
        // 120 more seconds bring no third check.
        assertEquals(2, server.count("/kuaibao/android/devsdk.php"));
        dialog.confirmTxt.performClick();
        assertEquals("[error, exit]", userEvents.toString());
        assertTrue(activity.isFinishing());
    }
}
