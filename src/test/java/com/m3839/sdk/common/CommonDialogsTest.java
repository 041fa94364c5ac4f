/*
 * Robolectric tests for the shared UI pieces: TipDialog's HTML content, link and buttons;
 * NetworkBadDialog's default or configured text; the JS bridge's hop to the main thread; the
 * floating input's paste filter and send; and MaxHeightView's height cap. Each test uses a fresh
 * activity set as CommonMananger's context, and idles the main looper after showing a dialog and
 * before checking it.
 */
package com.m3839.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.AbstractBlankDialog;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.js.JsInterface;
import com.m3839.sdk.common.view.MaxHeightView;
import com.m3839.sdk.common.view.floatedit.HykbFloatInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonMananger.getInstance().setContext(activity);
    }

    /**
     * Runs all main-looper work that is due, such as the fragment transaction behind a dialog's
     * show.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipDialogShowsContentOpensLinksAndRoutesButtons() {
        String url = "https://www.webportal.example/rule.html";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the VIEW intent on this URL, so the link tap below has an
        // activity to start.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);

        final List<String> clicks = new ArrayList<>();
        TipDialog dialog = new TipDialog().setTitle("温馨提示")
                .setContent("<p>请阅读<a href=\"" + url + "\">防沉迷规则</a></p>")
                .setTip("提示");
        dialog.setConfirm("确定").setCancel("取消")
                .setOnConfirmClickListener(v -> clicks.add("confirm"))
                .setOnCancelClickListener(v -> clicks.add("cancel"));
        dialog.show(activity);
        idle();

        assertEquals("温馨提示", dialog.titleTxt.getText().toString());
        // show registers the dialog, so getCacheFragment finds this very instance for the
        // activity.
        assertEquals(dialog, AbstractBlankDialog.getCacheFragment(activity, TipDialog.class));
        assertEquals(View.VISIBLE, dialog.cancelTxt.getVisibility());
        TextView content = dialog.contentTxt;
        // Tags are stripped, and the link keeps its text in place.
        assertEquals("请阅读防沉迷规则", content.getText().toString());

        // Measured and laid out 600 px wide by hand, so that getLayout is not null and character
        // positions can be computed.
        content.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 600, content.getMeasuredHeight());
        Layout layout = content.getLayout();
        // One character into the link, so the touch lands inside its span.
        int offset = content.getText().toString().indexOf("防沉迷规则") + 1;
        float x = layout.getPrimaryHorizontal(offset) + content.getTotalPaddingLeft();
        // Layout coordinates exclude padding, so the padding is added; one pixel below the line
        // top keeps y on that line.
        float y = layout.getLineTop(layout.getLineForOffset(offset)) + content.getTotalPaddingTop() + 1;
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
        // ACTION_UP over a link makes the movement method click it, which starts the VIEW activity
        // for the URL.
        assertTrue(content.getMovementMethod().onTouchEvent(content, (Spannable) content.getText(), up));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, opened.getDataString());

        dialog.confirmTxt.performClick();
        dialog.cancelTxt.performClick();
        assertEquals("[confirm, cancel]", clicks.toString());

        // 单按钮、无标题
        TipDialog single = new TipDialog().setContent("内容");
        single.setConfirm("知道了");
        dialog.dismiss();
        idle();
        single.show(activity);
        idle();
        assertEquals(View.GONE, single.titleTxt.getVisibility());
        assertEquals(View.GONE, single.cancelTxt.getVisibility());
        assertEquals("知道了", single.confirmTxt.getText().toString());
        // 单按钮的背景与弹窗背景不同，按下时变色
        int dialogColor = ((GradientDrawable) single.view.getBackground()).getColor().getDefaultColor();
        int normal = ((GradientDrawable) single.confirmTxt.getBackground().getCurrent()).getColor().getDefaultColor();
        // Pressing switches the state background, so getCurrent now returns the pressed drawable.
        single.confirmTxt.setPressed(true);
        int pressed = ((GradientDrawable) single.confirmTxt.getBackground().getCurrent()).getColor().getDefaultColor();
        assertNotEquals(dialogColor, normal);
        assertNotEquals(normal, pressed);
    }

    /**
     * NetworkBadDialog shows the string resource when no content is set, and the configured
     * content and tips otherwise; confirm calls its listener.
     */
    @Test
    public void networkBadDialogShowsConfiguredOrDefaultTextAndExits() {
        final List<String> clicks = new ArrayList<>();
        CommonMananger.getInstance().setNetworkBadContent(null);
        NetworkBadDialog dialog = new NetworkBadDialog();
        dialog.setOnConfirmClickListener(v -> clicks.add("exit"));
        dialog.show(activity);
        idle();
        TextView policy = dialog.view.findViewById(R.id.tv_public_policy);
        assertEquals(activity.getString(R.string.hykb_common_network_bad_content), policy.getText().toString());
        assertEquals("退出游戏", dialog.confirmTxt.getText().toString());
        dialog.confirmTxt.performClick();
        assertEquals("[exit]", clicks.toString());

        CommonMananger.getInstance().setNetworkBadContent("服务器维护中");
        CommonMananger.getInstance().setNetworkBadTips("请稍后再试");
        NetworkBadDialog configured = new NetworkBadDialog();
        dialog.dismiss();
        idle();
        configured.show(activity);
        idle();
        assertEquals("服务器维护中", ((TextView) configured.view.findViewById(R.id.tv_public_policy)).getText().toString());
        assertEquals("请稍后再试", ((TextView) configured.view.findViewById(R.id.tv_warm_tip)).getText().toString());
        CommonMananger.getInstance().setNetworkBadTips(null);
    }

    public static class RecordingWebDialog extends AbstractWebDialog {
        public final List<String> calls = new ArrayList<>();

        @Override
        public String getUrl() {
            return "about:blank";
        }

        private void record(String call) {
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
        }

        @Override
        public void onLoginClose() {
            record("loginClose");
        }

        @Override
        public void onLoginCallback(String token, int code, String msg) {
            record("login:" + token + "," + code + "," + msg);
        }

        @Override
        public void onRealNameClose(int code, String msg) {
            record("realNameClose:" + code + "," + msg);
        }

        @Override
        public void onRealNameCallback(int code, String msg) {
            record("realName:" + code + "," + msg);
        }
    }

    /**
     * Bridge calls from another thread must not run on that thread: they arrive later on the main
     * thread, in call order.
     */
    @Test
    public void jsBridgeCallsReachTheWebDialogOnTheMainThread() throws Exception {
        RecordingWebDialog dialog = new RecordingWebDialog();
        dialog.show(activity);
        idle();
        // Mixed content is never allowed in this WebView.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, dialog.webView.getSettings().getMixedContentMode());
        final JsInterface js = (JsInterface) shadowOf(dialog.webView).getJavascriptInterface("HykbJsInterface");
        // The calls come from a separate thread, as JavaScript interface calls do in a real
        // WebView.
        Thread page = new Thread(() -> {
            js.loginCallback("{\"userId\":\"1\"}", 100, "ok");
            js.loginClose();
            js.realNameCallback(100, "认证成功");
            js.realNameClose(2008, "关闭");
        });
        page.start();
        page.join();
        // Nothing ran during the calls; each one was posted to the main looper.
        assertTrue(dialog.calls.isEmpty());
        idle();
        // After one idle all four have run, in order, each tagged @main.
        assertEquals("[login:{\"userId\":\"1\"},100,ok@main, loginClose@main, realName:100,认证成功@main,"
                + " realNameClose:2008,关闭@main]", dialog.calls.toString());
    }

    /**
     * Paste keeps only letters and digits, and send copies the input to the target and closes the
     * popup.
     */
    @Test
    public void floatInputPastesLettersAndDigitsAndSendsToTarget() {
        EditText target = new EditText(activity);
        activity.setContentView(target);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Pasting this gives ab12C3: the dash, space, Chinese letters and ! are dropped, so the
        // filter is narrower than Unicode letters.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "ab-12 中文!C3"));

        new HykbFloatInput(activity).show(activity, target, target);
        // show does not return the popup, so the latest one is taken from the shadow application.
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.btn_paste).performClick();
        EditText input = window.getContentView().findViewById(R.id.edit_input);
        assertEquals("ab12C3", input.getText().toString());

        input.setText("xyz9");
        window.getContentView().findViewById(R.id.btn_send).performClick();
        assertEquals("xyz9", target.getText().toString());
        assertFalse(window.isShowing());
    }

    /**
     * The MaxHeightView that wraps the tip dialog's content caps its height at 240 dp.
     */
    @Test
    public void maxHeightViewCapsItsHeight() {
        View tip = View.inflate(activity, R.layout.hykb_common_dialog_tip, null);
        TextView content = tip.findViewById(R.id.content_txt);
        MaxHeightView scroll = (MaxHeightView) content.getParent();
        StringBuilder text = new StringBuilder();
        // 200 lines make the content far taller than the cap.
        for (int i = 0; i < 200; i++) text.append("第").append(i).append("行\n");
        content.setText(text);
        // 240 dp in pixels, rounded: at density 1.5 this is 240 × 1.5 + 0.5 = 360.5, cut to 360.
        int cap = (int) (240 * activity.getResources().getDisplayMetrics().density + 0.5f);
        // The AT_MOST limit of 5000 px exceeds the cap, so the cap decides the height.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        assertEquals(cap, scroll.getMeasuredHeight());
    }
}
