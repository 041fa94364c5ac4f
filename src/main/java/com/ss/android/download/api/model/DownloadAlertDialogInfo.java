/*
 * Plain holder filled in field by field; unset texts and the icon stay null, and cancelable stays
 * false.
 */
package com.ss.android.download.api.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * 下载提示对话框的内容
 */
public class DownloadAlertDialogInfo {
    public Context context;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public boolean cancelable;
    public Drawable icon;
    public OnDialogClickListener listener;

    /**
     * Listener for the alert's positive, negative and cancel events, each given the
     * DialogInterface.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
