/*
 * Copies a Spanned text into a builder and adds a color span over each URLSpan's range, so links
 * show in the given color. The URL spans are left in place, so the links stay clickable.
 */
package com.m3839.sdk.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

public class SpanUtils {

    /**
     * html 文本中的链接使用指定颜色显示
     */
    public static CharSequence getHtmlUrlSpanStyle(Spanned spanned, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            // The exclusive-exclusive flag keeps text inserted at either edge of a link from
            // taking the color.
            builder.setSpan(new ForegroundColorSpan(color), builder.getSpanStart(span),
                    builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
