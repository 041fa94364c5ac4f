/*
 * Shows a non-dismissable-by-Back dialog about a bad network, with its text taken from the shared
 * CommonMananger singleton. initView looks up the two text views, and initUI then fills them.
 * initUI relies on those fields being set first. The optional tip view is shown only when a tip
 * string exists. show sets the exit label as the confirm text before delegating to the base
 * dialog.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.R;

public class NetworkBadDialog extends AbstractDialog {
    private TextView policyTv;
    private TextView tipTv;

    @Override
    public int getLayoutId() {
        return R.layout.hykb_common_dialog_network_bad;
    }

    @Override
    public void initUI() {
        super.initUI();
        policyTv.setText(CommonMananger.getInstance().getNetworkBadContent());
        String tipContent = CommonMananger.getInstance().getNetworkBadTips();
        // A null or empty tip hides the view with GONE, so it leaves no blank gap in the layout.
        if (TextUtils.isEmpty(tipContent)) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(tipContent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        policyTv = findViewById(R.id.tv_public_policy);
        tipTv = findViewById(R.id.tv_warm_tip);
    }

    @Override
    public AbstractDialog show(Activity activity) {
        // The confirm label is reset to the shared exit string on every show call.
        setConfirm(CommonMananger.getInstance().getContext().getString(R.string.hykb_common_exit));
        return super.show(activity);
    }

    @Override
    public boolean isBanKeyCodeBack() {
        // Returns true so the base dialog's back-key check treats Back as banned for this dialog.
        return true;
    }
}
