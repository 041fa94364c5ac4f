/*
 * Login policy dialog that shows text passed in through its arguments, plus a "去认证" button. The
 * creator must put the text under the "content" key and set handler. Pressing the button hands
 * control to handler.callback.initLogin(), which starts login in the code that showed the dialog.
 * The dialog does not dismiss itself.
 */
package com.m3839.sdk.single.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.HykbBaseDialogFragment;
import com.m3839.sdk.single.FcmSdkImpl;
import com.m3839.sdk.single.R;

/**
 * 防沉迷登录政策弹窗
 * Anti-addictin login policy dialog
 */
public class FcmLoginPolicyDialogFragment extends HykbBaseDialogFragment {

    public String contentText;

    public TextView contentView;
    public TextView knowButton;
    /**
     * Must be assigned before the button can be pressed, because the click handler reads it
     * without a null check.
     */
    public FcmSdkImpl.LoginPolicyHandler handler;

    @Override
    public void initListener() {
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 交给显示弹窗的 FcmSdkImpl 登录
                handler.callback.initLogin();
            }
        });
    }

    @Override
    public void initView(View view) {
        contentView = view.findViewById(R.id.tv_content);
        knowButton = view.findViewById(R.id.tv_know);
    }

    @Override
    public void parseArgs() {
        // getArguments() must not be null and should hold a "content" string; a missing key leaves
        // contentText null.
        Bundle bundle = getArguments();
        contentText = bundle.getString("content");
    }

    @Override
    public void setContent() {
        contentView.setText(contentText);
        knowButton.setText("去认证");
    }

    @Override
    public String getLayoutName() {
        return "fcm_login_policy";
    }
}
