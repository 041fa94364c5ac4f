/*
 * Two download UI hooks: a toast described by id, model, text, icon and duration, and an alert
 * built from a DownloadAlertDialogInfo and returned as a Dialog.
 */
package com.ss.android.download.api.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

/**
 * 下载过程中的提示与对话框
 */
public interface DialogHandler {
    void showToast(int id, @Nullable Context context, DownloadModel downloadModel, String tips, Drawable icon, int duration);

    Dialog showDialog(@NonNull DownloadAlertDialogInfo info);
}
