/*
 * Shows the non-cancellable anti-addiction tip dialog built from a PopInfo list. The type 1 entry
 * fills the text, countdown line, tips, detail link, up to two buttons and the switch-account
 * link, while the type 2 entry is kept for the floating view shown when the popup is closed.
 * updatePopInfo and updateRemainingSeconds refresh a showing dialog in place. handleButtonClick
 * acts on each button's func: it exits the game, starts real-name verification, or closes the
 * popup. A successful verification result dismisses the dialog and restarts the heartbeat check at
 * once.
 */
package com.m3839.sdk.anti;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;
import com.m3839.sdk.common.dialog.AbstractDialog;
import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.FastClickUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 防沉迷提示弹窗
 */
public class AntiTipDialog
    extends AbstractDialog {
    /**
     * 切换账号
     */
    public TextView switchAccountView;

    /**
     * 内容
     */
    public TextView publicPolicyView;
    /**
     * 提示内容
     */
    public TextView publicPolicyTipView;
    /**
     * 温馨提示
     */
    public TextView warmTipView;
    /**
     * 查看详情
     */
    public TextView detailView;
    /**
     * 弹窗配置数据
     */
    public List<PopInfo> popInfoList = new ArrayList<>();

    /**
     * refreshContent dereferences this without a null check, so it must be set before initUI runs.
     */
    public PopInfo currentPopInfo; // type 1
    /**
     * Passed to showAntiFloat when an exit_popup button is clicked; it may still be null at that
     * point.
     */
    public PopInfo secondPopInfo; // type 2

    /**
     * Every use casts this to AntiManagerDialogListener, so assigning any other implementation
     * fails with a ClassCastException on click.
     */
    public AntiDialogListener listener;

    public AntiTipDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.hykb_anti_dialog_anti;
    }

    @Override
    public void initUI() {
        super.initUI();
        refreshContent();
    }

    @Override
    public boolean isBanKeyCodeBack() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        switchAccountView = findViewById(R.id.tv_switch_account);
        publicPolicyView = findViewById(R.id.tv_public_policy);
        publicPolicyTipView = findViewById(R.id.tv_public_policy_tip);
        warmTipView = findViewById(R.id.tv_warm_tip);
        detailView = findViewById(R.id.tv_detail);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened only when its URL passes isValidHttpUrl; otherwise the click
                // does nothing.
                if (currentPopInfo != null) {
                    PopLinkInfo linkInfo = currentPopInfo.link;
                    if (linkInfo != null && StringUtils.isValidHttpUrl(linkInfo.getUrl())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(currentPopInfo.link.getUrl()));
                        getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 matches the startActivityForResult call made for the wssfxx button.
        if (requestCode == 1002) {
            // A null result intent is ignored and the dialog stays open.
            if (data != null) {
                boolean status = data.getBooleanExtra("status", false);
                String msg = data.getStringExtra("msg");
                LogUtils.i("m3839", "status = " + status + ", msg = " + msg);
                // A failed verification only toasts a non-empty message, and the dialog stays
                // open.
                if (!status) {
                    if (!TextUtils.isEmpty(msg))
                        ToastUtil.showToast(getActivity(), msg);
                    return;
                }
                // On success the dialog is dismissed, the token is cleared and a heartbeat is sent
                // at once with HeartManager's current second, so the new state does not wait for
                // the next tick.
                if (listener != null) {
                    AntiManagerDialogListener l = (AntiManagerDialogListener) listener;
                    l.antiManager.dismissAntiDialog();
                    l.antiManager.presenter.startCheck();
                    l.antiManager.presenter.onTick(HeartManager.getInstance().currentSecond);
                }
            }
        }
    }

    /**
     * Ignored when the dialog is hidden or has no type 1 entry; only the countdown line is
     * redrawn.
     */
    public void updateRemainingSeconds(int remainingSeconds) {
        LogUtils.i(TAG, "update");
        if (!isShowing()) {
            return;
        }

        if (currentPopInfo == null) {
            return;
        }

        // The value is written into the PopInfo object held in popInfoList, so it stays with that
        // entry.
        currentPopInfo.beforeStart = remainingSeconds;
        refreshTipText();
    }

    public void updatePopInfo(List<PopInfo> dataList) {
        LogUtils.i(TAG, "update 22");
        if (!isShowing()) {
            return;
        }

        // The list is replaced and both buttons and their listeners are reset before the entries
        // are chosen and the content is rebuilt.
        popInfoList.clear();
        popInfoList.addAll(dataList);

        setCancel("");
        setConfirm("");
        setOnConfirmClickListener(null);
        setOnCancelClickListener(null);

        int size = popInfoList != null ? popInfoList.size() : 0;
        // When several entries share a type, the last one wins. A type missing from the new list
        // leaves the previous currentPopInfo or secondPopInfo in place, because neither is cleared
        // first.
        for (int i = 0; i < size; i++) {
            PopInfo info = popInfoList.get(i);
            if (info != null) {
                if (info.type == 1) {
                    currentPopInfo = info;
                } else if (info.type == 2) {
                    secondPopInfo = info;
                }
            }
        }

        // With no type 1 entry, the dialog keeps its old text but its buttons stay blank and have
        // no listeners.
        if (currentPopInfo == null) {
            return;
        }

        refreshContent();
        initAfterUI();
    }

    public final void refreshContent() {
        LogUtils.i(TAG, "initData");

        // Empty content keeps the previous text instead of clearing it.
        if (!TextUtils.isEmpty(currentPopInfo.content)) {
            setHtmlText(publicPolicyView, currentPopInfo.content);
        }

        refreshTipText();

        List<String> tips = currentPopInfo.tips;
        if (tips == null || tips.size() == 0) {
            warmTipView.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            // Tips are joined with no separator, so any line breaks must be in each tip's HTML.
            for (int i = 0; i < tips.size(); i++) {
                builder.append(tips.get(i));
            }
            setHtmlText(warmTipView, builder.toString());
            warmTipView.setVisibility(View.VISIBLE);
        }

        // The detail link is shown only when the link has both a name and a URL.
        if (currentPopInfo.link == null
                || TextUtils.isEmpty(currentPopInfo.link.getName())
                || TextUtils.isEmpty(currentPopInfo.link.getUrl())) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setText(currentPopInfo.link.getName());
            detailView.setVisibility(View.VISIBLE);
        }

        List<PopButtonInfo> buttons = currentPopInfo.buttons;
        // One button becomes the confirm button and the cancel text is cleared. With two or more,
        // button 1 is confirm and button 0 is cancel, and buttons past index 1 are not shown; for
        // example [A, B] gives cancel A and confirm B.
        if (buttons != null && buttons.size() > 0) {
            setConfirm(currentPopInfo.buttons.get(0).name);
            setCancel("");
            setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPopInfo is read at click time, so after updatePopInfo the click acts
                    // on the new entry's buttons.
                    handleButtonClick(AntiTipDialog.this, currentPopInfo.buttons.get(0));
                }
            });
            if (currentPopInfo.buttons.size() > 1) {
                setConfirm(currentPopInfo.buttons.get(1).name);

                setCancel(currentPopInfo.buttons.get(0).name);
                setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(AntiTipDialog.this, currentPopInfo.buttons.get(1));
                    }
                });
                setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(AntiTipDialog.this, currentPopInfo.buttons.get(0));
                    }
                });
            }
        }

        // Shown only when the entry asks for the button and the anti environment is SINGLE.
        if (currentPopInfo.switchAccountButton != null && currentPopInfo.switchAccountButton.show &&
                CommonMananger.getInstance().getAntiEnvEnum() == AntiEnvEnum.SINGLE) {
            switchAccountView.setVisibility(View.VISIBLE);
            switchAccountView.setText(currentPopInfo.switchAccountButton.name);
            switchAccountView.setEnabled(true);
            switchAccountView.setClickable(true);
            switchAccountView.setOnClickListener(new SwitchAccountClickListener(this));
        } else {
            switchAccountView.setVisibility(View.GONE);
        }
    }

    public final void refreshTipText() {
        // Guards calls made before initView has found the view.
        if (publicPolicyTipView == null) {
            return;
        }

        if (!TextUtils.isEmpty(currentPopInfo.beforeStartFormat)) {
            publicPolicyTipView.setVisibility(View.VISIBLE);
            // Example: 125 seconds gives min 2 and sec 5. Values under 60, such as 45, give min 0
            // and sec 45.
            int sec = currentPopInfo.beforeStart;
            int min = sec >= 60 ? sec / 60 : 0;
            int second = sec >= 60 ? sec % 60 : sec;
            String beforeStart = currentPopInfo.beforeStartFormat.replace("%min%", String.valueOf(min))
                    .replace("%sec%", String.valueOf(second));
            // beforeStartText must be non-null whenever beforeStartFormat is set, because replace
            // is called on it.
            String content = currentPopInfo.beforeStartText.replace("%before_start%", beforeStart);
            setHtmlText(publicPolicyTipView, content);
        } else if (!TextUtils.isEmpty(currentPopInfo.beforeStartText)) {
            publicPolicyTipView.setVisibility(View.VISIBLE);
            setHtmlText(publicPolicyTipView, currentPopInfo.beforeStartText);
        } else {
            publicPolicyTipView.setVisibility(View.GONE);
        }
    }

    public final void setHtmlText(TextView view, String str) {
        // Uses the FROM_HTML_MODE_LEGACY overload on API 24 and later, and the single-argument
        // form below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(Html.fromHtml(str));
        }
    }

    public static void handleButtonClick(AntiTipDialog dialog, PopButtonInfo button) {
        // A switch on a String throws NullPointerException when getFunc returns null; an unknown
        // func does nothing.
        switch (button.getFunc()) {
            case "exit_game":
                dialog.dismiss();
                if (dialog.listener != null) {
                    AntiManagerDialogListener l = (AntiManagerDialogListener) dialog.listener;
                    if (l.antiManager.listener != null)
                        l.antiManager.listener.onAntiExitGameListener();
                }
                // 关闭游戏
                CommonMananger.getInstance().setInitOk(false);
                AppUtils.killAllProcess(dialog.getActivity());
                break;
            case "wssfxx":
                // 去认证
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // When the version check fails, the AntiManager doRealName flow runs instead of
                // the external activity.
                if (!AppUtils.checkHykbVersionCode(dialog.getActivity())) {
                    AntiManager.getInstance().doRealName();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("uid", SharedDataUtil.getUserId());
                intent.putExtra("nick", SharedDataUtil.getUserNick());
                intent.putExtra("platform", SharedDataUtil.getType());
                intent.putExtra("app_id", CommonMananger.getInstance().getGameId());
                intent.putExtra("key", "loginsdk");
                // An explicit component in another app; its result returns to onActivityResult
                // with code 1002.
                intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
                dialog.startActivityForResult(intent, 1002);
                break;
            case "exit_popup":
                if (dialog.listener != null) {
                    AntiManagerDialogListener l = (AntiManagerDialogListener) dialog.listener;
                    // secondPopInfo is passed as-is, even when null. The dialog is dismissed
                    // whether or not a listener is set.
                    PopInfo info = dialog.secondPopInfo;
                    l.antiManager.showAntiFloat(info);
                    if (l.antiManager.listener != null)
                        l.antiManager.listener.onAntiCloseDialogListener();
                }
                dialog.dismiss();
                break;
        }
    }

    public interface AntiDialogListener {
    }
}
