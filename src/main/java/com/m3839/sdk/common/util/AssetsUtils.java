/*
 * Checks whether a file name is listed at the top level of the app's assets.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import java.util.Arrays;

public class AssetsUtils {

    /**
     * assets 中是否有该配置文件
     */
    public static boolean hasConfig(Context context, String fileName) {
        try {
            // Only the root folder is listed, not subfolders; a null listing or any exception
            // yields false.
            String[] files = context.getAssets().list("");
            return files != null && Arrays.asList(files).contains(fileName);
        } catch (Exception e) {
            return false;
        }
    }
}
