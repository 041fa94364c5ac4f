/*
 * Reads and writes login-related values in a private SharedPreferences file whose name includes
 * the game id from CommonMananger, so each game keeps its own data. Every save uses commit, which
 * writes synchronously and returns whether it succeeded. Getters return 0, "" or false when a key
 * is absent.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.m3839.sdk.common.CommonMananger;

public class PreferencesUtils {

    public static String getSpName(){
        // The game id is appended as text, so game id 123 gives "hykb_login_info123".
        return "hykb_login_info" + CommonMananger.getInstance().getGameId();
    }

    public static boolean saveFirstTime(Context context, long timestamp){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("timestamp", timestamp);
        return editor.commit();
    }

    public static long getFirstTime(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        // 默认值为0
        return sp.getLong("timestamp", 0);
    }

    /**
     * Stores the value exactly as given. getUserState Base64-decodes on read, so the value saved
     * here must be Base64 text.
     */
    public static boolean saveUserState(Context context, String state){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("state", state);
        return editor.commit();
    }

    public static boolean saveUserNick(Context context, String nick){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nick", nick);
        return editor.commit();
    }

    public static String getUserNick(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        // 默认值为空
        return sp.getString("nick", "");
    }

    public static String getUserState(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        String state = sp.getString("state", ""); // 默认值为空
        if (state == null) return null;
        // Decodes with NO_WRAP and builds the string in the platform charset. The empty default
        // decodes to an empty string, and text that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        return new String(Base64.decode(state.getBytes(), Base64.NO_WRAP));
    }

    public static boolean saveFlag(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("from_paid", true);
        return editor.commit();
    }

    /**
     * 存储本地实名认证状态数据，
     */
    public static boolean saveRealNameStatus(Context context, String userId, int state){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(userId, state);
        return editor.commit();
    }

    /**
     * 获取本地实名认证状态数据，
     */
    public static int getRealNameStatus(Context context, String userId){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        // 默认值为0
        return sp.getInt(userId, 0);
    }

    /**
     * 获取是否为充值下载，只限当前游戏
     */
    public static boolean getFlag(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        // 默认值为false
        return sp.getBoolean("from_paid", false);
    }

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {
        // 把与登录相关的缓存数据设置为默认值
        saveFirstTime(context, 0);
        // Only the first-login time, state and nick are reset; the from_paid flag and the per-user
        // real-name entries are kept.
        saveUserState(context, "");
        saveUserNick(context,"");
    }

}
