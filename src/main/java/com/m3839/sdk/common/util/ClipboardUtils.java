/*
 * Copies plain text to the system clipboard and reads text back from it. Before API 11 it uses the
 * legacy text clipboard, and from API 11 on it uses the ClipData-based one.
 */
package com.m3839.sdk.common.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class ClipboardUtils {

    /**
     * 复制
     */
    public static void copy(Context ctx, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries no label, only the text.
            ClipData clipData = ClipData.newPlainText(null, text);
            cm.setPrimaryClip(clipData);
        }
    }

    /**
     * 粘贴
     */
    @SuppressWarnings("SameParameterValue")
    public static String paste(Context ctx) {
        // Stays empty when there is no clipboard service, no clip or no text.
        String pasteStr = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.hasText()) {
                pasteStr = cm.getText().toString();
            }
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.hasPrimaryClip()) {
                ClipData clipData = cm.getPrimaryClip();
                // Only the first item is read. An item holding a URI or intent instead of text has
                // null text, which TextUtils.isEmpty treats as empty.
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence str = item.getText();
                if (!TextUtils.isEmpty(str)) {
                    pasteStr = str.toString();
                }
            }
        }
        return pasteStr;
    }
}
