/*
 * Permission hooks: a request answered through PermissionCallback, a direct check that returns a
 * boolean, and a method that takes the activity's request code and result arrays.
 */
package com.ss.android.download.api.config;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 权限处理器
 */
public interface PermissionHandler {
    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, PermissionCallback callback);

    boolean hasPermission(@Nullable Context context, @NonNull String permission);

    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
                                    @NonNull String[] permissions, @NonNull int[] grantResults);
}
