/*
 * Screen width in pixels from display metrics, and dp-to-pixel conversion by display density.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
