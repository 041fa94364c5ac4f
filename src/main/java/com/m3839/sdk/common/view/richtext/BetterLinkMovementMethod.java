/*
 * Handles taps on links in a TextView. On finger lift it finds the clickable span under the touch
 * point and offers its URL first to an optional OnLinkClickListener, falling back to the span's
 * own onClick. linkifyHtml installs a new instance on the view and returns it, so
 * setOnLinkClickListener can be chained onto the result.
 */
package com.m3839.sdk.common.view.richtext;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理文本中链接的点击，交给 OnLinkClickListener
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        boolean onClick(TextView textView, String url);
    }

    private OnLinkClickListener onLinkClickListener;

    public static BetterLinkMovementMethod linkifyHtml(TextView textView) {
        BetterLinkMovementMethod method = new BetterLinkMovementMethod();
        textView.setMovementMethod(method);
        return method;
    }

    public BetterLinkMovementMethod setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
        return this;
    }

    /**
     * Makes the highlight shown on a pressed link transparent.
     */
    public void removeUrlHighlightColor(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // All actions other than finger lift get LinkMovementMethod's default handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        Layout layout = widget.getLayout();
        // Before the view has a layout the touch cannot be mapped to text, so it is not consumed.
        if (layout == null) {
            return false;
        }
        // Touch coordinates become text coordinates by removing the padding and adding the scroll;
        // they then map to a line and a character offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // A touch outside any clickable span is not consumed.
        if (spans.length == 0) {
            return false;
        }
        ClickableSpan span = spans[0];
        String url = span instanceof URLSpan ? ((URLSpan) span).getURL() : null;
        // Only the first span at the offset is used. A listener that returns true has handled the
        // URL; a null listener, a span without a URL, or a false result lets the span's own
        // onClick run.
        if (onLinkClickListener == null || url == null || !onLinkClickListener.onClick(widget, url)) {
            span.onClick(widget);
        }
        return true;
    }
}
