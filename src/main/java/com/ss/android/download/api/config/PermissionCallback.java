/*
 * Outcome of a permission request: granted, or denied with one permission named.
 */
package com.ss.android.download.api.config;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied(String permission);
}
