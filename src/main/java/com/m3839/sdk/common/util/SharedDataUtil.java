/*
 * Keeps the logged-in user's session as one encoded "uid|type|token" string in PreferencesUtils.
 * The uid, login type, token and per-user real-name status are all derived from that string. Every
 * getter re-reads and decodes the stored value through getUserState, which also writes a masked
 * log line, so nothing is cached in memory. Every method except clearCache(Context) uses
 * CommonMananger's context.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncodeUtils;

public class SharedDataUtil {

    /**
     * 设置token ，登录验证使用
     */
    public static void setUserState(String uid, String type, String token) {
        // The getters rely on this order: index 0 is the uid, 1 the type and 2 the token.
        String data = uid + "|" + type + "|" + token;
        // 编码 UID|LOGIN_TYPE|TOKEN 字符串
        String state = EncodeUtils.encodeString(data);
        PreferencesUtils.saveUserState(CommonMananger.getInstance().getContext(), state);
    }

    /**
     * 获得token字符串，（UID|LOGIN_TYPE|TOKEN）
     */
    public static String getUserState() {
        String state = PreferencesUtils.getUserState(CommonMananger.getInstance().getContext());
        // Only "***" or an empty string is logged, never the state itself.
        LogUtils.i("", "state:" + (TextUtils.isEmpty(state) ? "" : "***"));
        return state;
    }

    /**
     * 获得token字符串中的 uid
     */
    public static String getUserId() {
        String token = getUserState();
        String uid = "";
        if(!TextUtils.isEmpty(token)){
            // split takes a regex, hence the escaped '|'; "u1|t|k" gives ["u1","t","k"].
            String[] tokens = token.split("\\|");
            if(tokens != null && tokens.length > 0){
                uid = tokens[0];
            }
        }
        return uid;
    }

    public static String getType() {
        String token = getUserState();
        String type = "";
        if(!TextUtils.isEmpty(token)){
            String[] tokens = token.split("\\|");
            if(tokens != null && tokens.length > 1){
                type = tokens[1];
            }
        }
        return type;
    }
    /**
     * 获得token字符串中的 token（最后一部分）
     */
    public static String getToken() {
        String token = getUserState();
        String tokenStr = "";
        if(!TextUtils.isEmpty(token)){
            String[] tokens = token.split("\\|");
            // split drops trailing empty parts, so "u1|t|" has length 2 and yields "". A token
            // that itself contains '|' returns only its first segment.
            if(tokens != null && tokens.length > 2){
                tokenStr = tokens[2];
            }
        }
        return tokenStr;
    }

    /**
     * 获取本地实名认证状态，
     */
    public static int getUserIdcardStatus(){
        int status = 0;
        String userId = getUserId();
        // Without a logged-in uid the status is 0, the same default as an unknown uid.
        if (!TextUtils.isEmpty(userId)){
            status = PreferencesUtils.getRealNameStatus(CommonMananger.getInstance().getContext(), userId);
        }
        return status;
    }

    /**
     * 设置本地实名认证状态
     */
    public static void setUserIdcardStatus(int state){
        String userId = getUserId();
        // With no uid nothing is saved, so the status cannot be set before login.
        if (!TextUtils.isEmpty(userId)){
            PreferencesUtils.saveRealNameStatus(CommonMananger.getInstance().getContext(), userId, state);
        }
    }

    /**
     * 设置昵称 ，登录验证使用
     */
    public static void setUserNick(String nick) {
        PreferencesUtils.saveUserNick(CommonMananger.getInstance().getContext(), nick);
    }

    /**
     * 获得昵称，
     *
     */
    public static String getUserNick() {
        String nick = PreferencesUtils.getUserNick(CommonMananger.getInstance().getContext());
        return nick;
    }

    /**
     * 清空缓存
     */
    public static void clearCache() {
        clearCache(CommonMananger.getInstance().getContext());
    }

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {
        if(context != null){
            PreferencesUtils.clearCache(context);
        }
    }

    /**
     * 获取是否为充值下载
     */
    public static boolean isPayDownload() {
        // Reads the from_paid flag, which is false if it was never set.
        boolean flag = PreferencesUtils.getFlag(CommonMananger.getInstance().getContext());
        return flag;
    }

    /**
     * 设置 FirstTime
     */
    public static void setLoginFirstTime(long firstTime) {
        PreferencesUtils.saveFirstTime(CommonMananger.getInstance().getContext(), firstTime);
    }

    /**
     * 获取 FirstTime
     */
    public static long getLoginFirstTime() {
        return PreferencesUtils.getFirstTime(CommonMananger.getInstance().getContext());
    }

}
