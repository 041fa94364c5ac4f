/*
 * Dialog shown when the anti-addiction service is not set up for the game. It fills a fixed title,
 * message and button label into the "fcm_config_error_dialog" layout. Its only button closes the
 * dialog and then ends the app's processes, so the player has no way past it.
 */
package com.m3839.sdk.single.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.HykbBaseDialogFragment;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.single.R;

/**
 * 防沉迷接入流程异常提示弹窗
 * Anti-addiction system is on exception
 */
public class ConfigErrorDialogFragment extends HykbBaseDialogFragment {

    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;

    /**
     * Reads confirmButton, which stays null until initView has found it.
     */
    @Override
    public void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before AppUtils.killAllProcess runs, and getActivity()
                // supplies the context for that call.
                dismiss();
                AppUtils.killAllProcess(getActivity());
            }
        });
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.tv_tip_title);
        contentView = view.findViewById(R.id.tv_tip_content);
        confirmButton = view.findViewById(R.id.dlg_btn_negative);
    }

    @Override
    public void parseArgs() {

    }

    /**
     * The text is fixed here and no arguments are read, which is why parseArgs is empty.
     */
    @Override
    public void setContent() {
        titleView.setText("接入提示");
        contentView.setText("防沉迷sdk接入流程有异常（未在开发者平台申请开通平台防沉迷服务），请检查确认。");
        confirmButton.setText("退出游戏");
    }

    @Override
    public String getLayoutName() {
        return "fcm_config_error_dialog";
    }
}
