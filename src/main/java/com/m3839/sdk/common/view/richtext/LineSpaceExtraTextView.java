/*
 * TextView that can drop trailing newlines, such as those Html.fromHtml leaves at the end, before
 * showing text.
 */
package com.m3839.sdk.common.view.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 去掉 Html.fromHtml 末尾多余换行的 TextView
 */
public class LineSpaceExtraTextView extends TextView {

    public LineSpaceExtraTextView(Context context) {
        super(context);
    }

    public LineSpaceExtraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks back from the end while the character is '\n' and shows the shortened sequence;
     * "ab\n\n" becomes "ab", and empty or all-newline text becomes empty. Spaces and '\r' are
     * kept.
     */
    public void setCustomText(CharSequence text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        setText(text.subSequence(0, end));
    }
}
