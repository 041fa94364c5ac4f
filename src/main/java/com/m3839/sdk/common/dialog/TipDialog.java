/*
 * Configurable tip dialog with a title, HTML content and an optional tip line. The setters only
 * store values and return this, so calls can be chained. No view is touched until initUI runs.
 * initUI looks up the views and applies text, and applies each styling value only when it was set
 * to something non-zero. Links in the content open in a browser only when they are valid http
 * URLs. The dialog cannot be cancelled by touching outside it or by pressing Back.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ScreenUtils;
import com.m3839.sdk.common.util.SpanUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.view.richtext.BetterLinkMovementMethod;
import com.m3839.sdk.common.view.richtext.HtmlTagHandler;
import com.m3839.sdk.common.view.richtext.LineSpaceExtraTextView;

public class TipDialog extends AbstractDialog {
    private String title;
    private String content;
    private String tip;

    /**
     * For the sizes, colors and gravity, zero means unset and the layout default is kept. A color
     * argument of 0 is therefore never applied.
     */
    private float titleSize;
    private float contentSize;
    /**
     * Line spacing is applied only when both add and mult are non-zero. For example,
     * setContentLineSpacing(4f, 0f) leaves the spacing unchanged.
     */
    private float contentAdd;
    private float contentMult;
    private int titleColor;
    private int contentColor;
    private int tipColor;
    private int contentGravity;

    private View.OnClickListener onClickTipListener;

    /**
     * These are assigned in initUI and are null before it runs.
     */
    public TextView titleTxt;
    public LineSpaceExtraTextView contentTxt;
    public TextView tipTxt;

    @Override
    public int getDialogWidth() {
        // Fixed width of 320 dp, converted to pixels for the device's density.
        return ScreenUtils.dip2px(getContext(), 320);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hykb_common_dialog_tip;
    }

    @Override
    public void initUI() {
        super.initUI();
        titleTxt = findViewById(R.id.title_txt);
        contentTxt = findViewById(R.id.content_txt);
        tipTxt = findViewById(R.id.tip_txt);
        // With both set to false, neither an outside touch nor Back dismisses the dialog; only the
        // dialog's own controls can close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
        // A fully transparent highlight, so tapping a link paints no pressed background.
        contentTxt.setHighlightColor(Color.parseColor("#00000000"));
        if (!TextUtils.isEmpty(content)) {
            // Link handling is set up only for non-empty content. Otherwise the content view keeps
            // whatever the layout gives it.
            BetterLinkMovementMethod linkify = BetterLinkMovementMethod
                    .linkifyHtml(contentTxt)
                    .setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                        @Override
                        public boolean onClick(TextView tv, String url) {
                            // URLs that are not http are swallowed: the method returns true either
                            // way, reporting the click as handled, but only valid URLs reach
                            // openUrl.
                            if (!StringUtils.isValidHttpUrl(url))
                                return true;

                            AppUtils.openUrl(tv.getContext(), url);
                            return true;
                        }
                    });
            linkify.removeUrlHighlightColor(contentTxt);
            // Parsed with no image getter and with the custom tag handler. URL spans are then
            // recolored green (#23c268) before the text is set.
            Spanned spanned = Html.fromHtml(content, null, new HtmlTagHandler(null));
            contentTxt.setCustomText(SpanUtils.getHtmlUrlSpanStyle(spanned, Color.parseColor("#23c268")));
            // Set after the text, so the link method handles taps on the spans just installed.
            contentTxt.setMovementMethod(linkify);
        }
        if (TextUtils.isEmpty(tip)) {
            tipTxt.setVisibility(View.GONE);
        } else {
            tipTxt.setVisibility(View.VISIBLE);
            tipTxt.setText(tip);
        }
        if (titleColor != 0) titleTxt.setTextColor(titleColor);
        if (contentColor != 0) contentTxt.setTextColor(contentColor);
        if (tipColor != 0) tipTxt.setTextColor(tipColor);
        if (titleSize != 0) titleTxt.setTextSize(titleSize);
        if (contentSize != 0) contentTxt.setTextSize(contentSize);
        if (contentGravity != 0) contentTxt.setGravity(contentGravity);
        if (onClickTipListener != null) tipTxt.setOnClickListener(onClickTipListener);
        if (contentAdd != 0 && contentMult != 0) contentTxt.setLineSpacing(contentAdd, contentMult);
    }

    public TipDialog()  {}

    public TipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public TipDialog setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    /**
     * Follows TextView.setLineSpacing: add is extra spacing in pixels and mult is a multiplier of
     * the normal line height.
     */
    public TipDialog setContentLineSpacing(float contentAdd, float contentMult) {
        this.contentAdd = contentAdd;
        this.contentMult = contentMult;
        return this;
    }

    public TipDialog setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public TipDialog setOnTipClickListener(View.OnClickListener onClickTipListener) {
        this.onClickTipListener = onClickTipListener;
        return this;
    }

    public TipDialog setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public TipDialog setTipColor(int tipColor) {
        this.tipColor = tipColor;
        return this;
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TipDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    @Override
    public TipDialog show(Activity activity) {
        super.show(activity);
        return this;
    }
}
