/*
 * Confirm and cancel dialog of fixed width, built on the body layout. Callers set texts, colors
 * and click listeners through chained setters before show. initView wires the confirm button.
 * initAfterUI then applies colors and picks one-button or two-button mode based on whether cancel
 * text is set.
 */
package com.m3839.sdk.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.ScreenUtils;

public abstract class AbstractDialog extends AbstractBodyDialog {
    private String confirm;
    private String cancel;
    /**
     * Both listeners are read at click time, so one set after show still takes effect.
     */
    private View.OnClickListener onClickConfirmListener;
    private View.OnClickListener onClickCancelListener;
    public TextView confirmTxt;
    public TextView cancelTxt;
    public View dividerView;
    /**
     * Zero means unset, so a color value of 0 cannot be applied.
     */
    private int confirmColor, cancelColor;


    @Override
    public int getBottomLayoutId() {
        return R.layout.hykb_common_dialog_abstract_bottom;
    }

    @Override
    public int getBackground() {
        return R.drawable.hykb_bg_default_dialog;
    }

    public int getDialogWidth() {
        // A fixed 320 is passed through ScreenUtils.dip2px, replacing the parent's full screen
        // width.
        return ScreenUtils.dip2px(getContext(), 320.0F);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        confirmTxt = view.findViewById(R.id.confirm_txt);
        cancelTxt = view.findViewById(R.id.cancel_txt);
        dividerView = view.findViewById(R.id.divider_view);
        // Clicks forward only when a listener is present, so with none set the button does nothing
        // rather than throw.
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void initUI() {
        super.initUI();
    }

    @Override
    public void initAfterUI() {
        super.initAfterUI();
        if (confirmColor != 0) {
            confirmTxt.setTextColor(confirmColor);
        }
        if (cancelColor != 0) {
            cancelTxt.setTextColor(cancelColor);
        }

        // Null or empty cancel text gives one-button mode: cancel and divider are hidden, and
        // confirm gets the single-button background. Confirm also gets the text color #333333
        // unless confirmColor was set.
        if (TextUtils.isEmpty(cancel)) {
            cancelTxt.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            confirmTxt.setBackgroundResource(R.drawable.hykb_bg_default_dialog_single_btn);
            confirmTxt.setText(confirm);
            if (confirmColor == 0) {
                confirmTxt.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            cancelTxt.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            confirmTxt.setText(confirm);
            cancelTxt.setText(cancel);
            // The cancel click wrapper is installed only in two-button mode.
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCancelListener != null) {
                        onClickCancelListener.onClick(v);
                    }
                }
            });
        }
    }

    @SuppressLint("NewApi,PrivateApi")
    @Override
    public AbstractDialog show(Activity activity) {
        // Overridden only to narrow the return type so chained calls keep AbstractDialog.
        super.show(activity);
        return this;
    }

    public AbstractDialog setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    public AbstractDialog setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TextView getConfirmTxt() {
        return confirmTxt;
    }

    public TextView getCancelTxt() {
        return cancelTxt;
    }

    public AbstractDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public AbstractDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public AbstractDialog setOnConfirmClickListener(View.OnClickListener onClickListener) {
        this.onClickConfirmListener = onClickListener;
        return this;
    }

    public AbstractDialog setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.onClickCancelListener = onClickListener;
        return this;
    }
}
