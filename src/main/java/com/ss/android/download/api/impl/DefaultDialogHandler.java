/*
 * Default DialogHandler built on Android's Toast and AlertDialog. showToast ignores everything
 * except the context, text and duration. showDialog builds and shows an AlertDialog from a
 * DownloadAlertDialogInfo and sends positive, negative and cancel events to info.listener when one
 * is set.
 */
package com.ss.android.download.api.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.ss.android.download.api.config.DialogHandler;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

public class DefaultDialogHandler implements DialogHandler {

    @Override
    public void showToast(int id, @Nullable Context context, DownloadModel downloadModel, String tips, Drawable icon, int duration) {
        // id, downloadModel and icon are not used; only the context, tips and duration reach the
        // Toast.
        Toast.makeText(context,tips,duration).show();
    }

    @Override
    public Dialog showDialog(@NonNull DownloadAlertDialogInfo info) {
        return buildDialog(info);
    }

    private static Dialog buildDialog(final DownloadAlertDialogInfo info){
        // A null info gives back null and no dialog is shown.
        if (info == null) {
            return null;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(info.context)
                .setTitle(info.title)
                .setMessage(info.message)
                .setPositiveButton(info.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.listener != null) {
                            info.listener.onPositiveClick(dialog);
                        }
                    }
                }).setNegativeButton(info.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.listener != null) {
                            info.listener.onNegativeClick(dialog);
                        }
                    }
                });

        // show() both creates and displays the dialog. The settings below are applied after it is
        // already on screen.
        AlertDialog dialog = dialogBuilder.show();
        // info.cancelable only controls whether a touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(info.cancelable);
        // The cancel listener is set on the shown dialog, not on the builder. It forwards cancel
        // events, such as a touch outside or the back key, to the listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (info.listener != null) {
                    info.listener.onCancel(dialog);
                }
            }
        });
        if (info.icon != null) {
            dialog.setIcon(info.icon);
        }

        return dialog;
    }


}
