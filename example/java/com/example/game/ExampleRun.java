/*
 * Drives the example game end to end under Robolectric against a local StandInServer, acting only
 * as a player would: accepting the login policy, submitting a nickname on the web login page, then
 * letting time pass. Between actions it reads SDK state straight from public fields (the policy
 * fragment, the login manager's web dialog, the anti-addiction dialog) and prints it, so the
 * output reads as a transcript of what the SDK showed and requested. The network is switched on
 * before the activity is built, because building it runs onCreate and with it the SDK init.
 */
package com.example.game;

import static com.m3839.sdk.TestSupport.H5;
import static com.m3839.sdk.TestSupport.post;
import static com.m3839.sdk.TestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.m3839.sdk.TestSupport;
import com.m3839.sdk.anti.AntiManager;
import com.m3839.sdk.anti.AntiTipDialog;
import com.m3839.sdk.common.js.JsInterface;
import com.m3839.sdk.login.LoginManager;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * 在 Robolectric 中运行示例游戏，服务由 stand-in 提供；只做玩家会做的事
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() throws Exception {
        StandInServer.Settings settings = new StandInServer.Settings();
        // The id must equal GameActivity.GAME_ID so the server answers for the same game the
        // activity registers.
        settings.game(GameActivity.GAME_ID, "快爆示例游戏", 30);
        StandInServer server = StandInServer.start(settings);
        TestSupport.setNetwork(true);

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs the work queued during setup, so the policy fragment already exists when it is
        // looked up by tag.
        settle();
        FcmLoginPolicyDialogFragment policy = (FcmLoginPolicyDialogFragment) game.getFragmentManager()
                .findFragmentByTag("com.fcm.sdk:login.policy");
        System.out.println("[sdk] 登录政策弹窗: " + policy.contentView.getText() + " [" + policy.knowButton.getText() + "]");

        System.out.println("[player] 点击「" + policy.knowButton.getText() + "」");
        // The click is followed by settle() so the login flow has opened its web dialog before its
        // URL is read.
        policy.knowButton.performClick();
        settle();
        LoginManager login = LoginManager.InstanceHolder.INSTANCE;
        System.out.println("[sdk] H5 登录页: " + login.webDialog.getUrl());

        System.out.println("[player] 在登录页输入昵称「示例玩家」并登录");
        // The server's login answer is passed into the JS interface registered on the dialog's
        // WebView, the same call the page itself would make; 100 is the success code named in
        // HykbLogin.login's comment.
        String answer = post(H5 + "sdk/login.php", "nick", "示例玩家");
        JsInterface page = (JsInterface) shadowOf(login.webDialog.webView).getJavascriptInterface("HykbJsInterface");
        page.loginCallback(answer, 100, "登录成功");
        settle();

        StandInServer.Request heartbeat = server.last("/hykb/heartbeat");
        System.out.println("[sdk] 第一次防沉迷心跳: uid=" + heartbeat.params.get("uid") + ", duration=" + heartbeat.params.get("duration"));
        printAntiDialog();
        // Each pass moves the main looper clock forward by intervalSeconds and then settles, so
        // responses and re-posted heartbeats run; with intervalSeconds 30, three passes cover 90
        // seconds before the request count is read.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(settings.intervalSeconds, TimeUnit.SECONDS);
            settle();
        }
        System.out.println("[sdk] " + 3 * settings.intervalSeconds + " 秒后，心跳请求共 " + server.count("/hykb/heartbeat") + " 次");
        printAntiDialog();
        StandInServer.stop();
    }

    /**
     * Prints the anti-addiction dialog's policy text and its three button labels, or a "no dialog"
     * line when the field is null or the dialog is not showing.
     */
    private static void printAntiDialog() {
        AntiTipDialog dialog = AntiManager.getInstance().antiDialog;
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("[sdk] 没有防沉迷弹窗");
            return;
        }
        System.out.println("[sdk] 防沉迷弹窗: " + dialog.publicPolicyView.getText() + " [" + dialog.cancelTxt.getText()
                + "] [" + dialog.confirmTxt.getText() + "] [" + dialog.switchAccountView.getText() + "]");
    }
}
