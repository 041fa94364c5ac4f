/*
 * Splits the blank dialog into a content area filled from getLayoutId and an optional bottom area
 * filled from getBottomLayoutId, both inflated during initView.
 */
package com.m3839.sdk.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.m3839.sdk.common.R;

public abstract class AbstractBodyDialog extends AbstractBlankDialog {

    public String TAG = this.getClass().getSimpleName();
    public int getBlankLayoutId() {
        return R.layout.hykb_common_dialog_abstract_body;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayout contentLayout = view.findViewById(R.id.dialog_content_layout);
        LinearLayout bottomLayout = view.findViewById(R.id.dialog_bottom_layout);
        contentLayout.addView(View.inflate(getContext(), getLayoutId(), null));
        // A bottom id of 0, the default, hides the bottom area with GONE so it takes no space.
        if (getBottomLayoutId() > 0) {
            bottomLayout.addView(View.inflate(getContext(), getBottomLayoutId(), null));
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public int getBottomLayoutId() {
        return 0;
    }

    public abstract int getLayoutId();



}
