/*
 * Looks up resource ids by name in the app's own package through Resources.getIdentifier, with
 * type id, style or layout.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

/**
 * 按名称获取应用包内的资源id
 */
public class ResourcesUtils {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers need to
     * check for 0; getLayoutId(context, "x") searches type layout.
     */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
