/*
 * Throttles repeated taps through one shared static timestamp, and checks that strings hold only
 * ASCII digits.
 */
package com.m3839.sdk.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FastClickUtils {

    public static long lastClickTime;
    public final static int MIN_CLICK_TIME = 800;

    /**
     * Every call stores its own time, so calls at 0, 500 and 1200 ms return false, true, true: the
     * third is only 700 ms after the second.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean double_click = time - lastClickTime < MIN_CLICK_TIME;
        lastClickTime = time;
        return double_click;
    }

    public static boolean isNumeric(String strNum) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(strNum);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    public static void resetLastTimeClick(){
        lastClickTime = 0;
    }

}
