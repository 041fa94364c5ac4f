/*
 * Default PermissionHandler. It asks for permissions through the Activity on API 23 and later, and
 * grants at once on older versions. The callback passed to requestPermissions is kept in a field,
 * and onRequestPermissionsResult later reports the outcome to it, so the two calls must pair up.
 */
package com.ss.android.download.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.config.PermissionHandler;

/**
 * 默认权限处理器
 *
 */
public class DefaultPermissionHandler implements PermissionHandler {

    /**
     * Holds the callback from the last requestPermissions call. A newer request replaces it.
     */
    private PermissionCallback callback;

    @Override
    public void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                   PermissionCallback callback) {
        // On API 23 and later the request uses code 1 and the answer arrives later. Below that,
        // permissions are granted at install time, so success is reported right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.callback = callback;
            activity.requestPermissions(permissions, 1);
        } else if (callback != null) {
            callback.onPermissionGranted();
        }
    }

    @Override
    public boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        // A null context counts as not granted.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager
                .PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which can happen when the request is interrupted, and a missing
        // callback both produce no report.
        if (grantResults.length > 0 && callback != null) {
            int i = 0; // 第一个未授予的权限，全部授予时为最后一个
            while (i < grantResults.length - 1 && grantResults[i] == PackageManager.PERMISSION_GRANTED) i++;
            // For example, with grantResults {GRANTED, DENIED, GRANTED}, the loop stops at i = 1,
            // so onPermissionDenied(permissions[1]) runs. With {GRANTED, GRANTED}, i reaches 1 and
            // the result is granted.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                callback.onPermissionDenied(permissions[i]);
            }else if  (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionGranted();
            }
        }
    }
}
