/*
 * Formats the current time and deadline times, and checks whether a minute-precision time string
 * is still more than five minutes ahead of the device clock. Each method builds its own
 * SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.m3839.sdk.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 通过时间戳获取 yyyy-MM-dd HH:mm 的有效截止时间
     *
     * @param timestamp -> 有效截止时间戳
     */
    public static String getDeadline(String timestamp) {
        // 截止时间提前15分钟
        Date curDate = new Date(Long.parseLong(timestamp) * 1000 - 15 * 60 * 1000);
        // The timestamp is in seconds, and 15 minutes (900,000 ms) is taken off it. For example,
        // "3600" gives 3,600,000 − 900,000 = 2,700,000 ms, which is then formatted in the device
        // time zone. A non-numeric string makes Long.parseLong throw.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(curDate);
    }

    /**
     * 验证 yyyy-MM-dd HH:mm 的有效期是否大于当前时间5分钟
     *
     * @return true -> 大于当前时间5分钟，否则 false
     */
    public static boolean isValidity(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date(System.currentTimeMillis()));

        Calendar destCal = Calendar.getInstance();
        Date destDate = null;
        try {
            destDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        destCal.setTime(destDate);

        // 年相同
        if (destCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)) {
            // Fields are compared from largest to smallest: a later year, a later day of the year
            // or a later hour returns true at once. Only within the same hour is the minute gap
            // checked, and it must be strictly above 5. A target of 10:20 with now at 10:14 gives
            // 6 and true; now at 10:15 gives 5 and false. Seconds play no part.
            int dayPass = destCal.get(Calendar.DAY_OF_YEAR) - curCal.get(Calendar.DAY_OF_YEAR); // 天数之差
            int hourPass = destCal.get(Calendar.HOUR_OF_DAY) - curCal.get(Calendar.HOUR_OF_DAY); // 小时之差
            int minutePass = destCal.get(Calendar.MINUTE) - curCal.get(Calendar.MINUTE); // 分钟之差
            if (dayPass == 0) { // 同一天
                if (hourPass == 0) { // 同一小时
                    if (minutePass > 5) { // 相隔超过5分钟
                        return true;
                    }
                } else if (hourPass > 0) {
                    return true;
                }
            } else if (dayPass > 0) {
                return true;
            }
        } else if (destCal.get(Calendar.YEAR) > curCal.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }
}
