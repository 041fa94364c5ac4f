/*
 * Holds process-wide SDK settings in one lazily created singleton, each behind a getter and setter
 * that other SDK code reads. The settings cover game identity, device, orientation, init state,
 * the anti-addiction environment and status, and network-error texts. setContext matters most: it
 * stores the application context that getNetworkBadContent needs for its fallback text. It also
 * installs CrashHandler as the default uncaught-exception handler.
 */
package com.m3839.sdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hykb公共设置，设置了Hykb初始化时向外暴露的参数
 */
public class CommonMananger {

    /**
     * 游戏方向
     */
    private static int orientation;


    private Context context;
    private String device;
    private int election;
    private String gameIcon;
    private String gameId;
    private String gameName;
    /**
     * AtomicBoolean gives atomic reads and writes of the init flag; it starts false until
     * setInitOk(true) is called.
     */
    private AtomicBoolean isInitSucceed = new AtomicBoolean(false);
    //hykb相关数据
    private String hykbGameId;
    private String networkBadTips;
    private String networkBadContent;
    private String qqGroupUrl;

    /**
     * Stays PAY until setAntiEnvEnum replaces it.
     */
    private AntiEnvEnum antiEnvEnum = AntiEnvEnum.PAY;
    // 防沉迷状态
    private int antiStatus;


    private CommonMananger() {
    }

    public static CommonMananger getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 静态内部类持有单例，首次调用getInstance()时才会初始化
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes this holder class once, on first access from getInstance, so the
         * instance is built lazily under the class-initialization lock with no explicit locking.
         */
        public static final CommonMananger instance = new CommonMananger();
    }

    /**
     * 获取防沉迷屏幕环境枚举
     */
    public AntiEnvEnum getAntiEnvEnum() {
        return antiEnvEnum;
    }

    /**
     * 设置防沉迷屏幕环境
     */
    public void setAntiEnvEnum(AntiEnvEnum antiEnvEnum) {
        this.antiEnvEnum = antiEnvEnum;
    }

    public int getAntiStatus() {
        return antiStatus;
    }

    public void setAntiStatus(int antiStatus) {
        this.antiStatus = antiStatus;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 设置全局的context
     */
    public void setContext(Context context) {
        // A null context is ignored: neither the stored context nor the crash handler changes.
        if (context != null) {
            // Storing the application context rather than the one passed in keeps the singleton
            // from holding on to an Activity.
            this.context = context.getApplicationContext();
            // 注册崩溃日志收集
            if (CrashHandler.instance == null) {
                // Double-checked creation: the outer check skips locking once the handler exists,
                // and the inner check stops two threads that both saw null from each creating a
                // handler.
                synchronized (CrashHandler.class) {
                    if (CrashHandler.instance == null) {
                        CrashHandler.instance = new CrashHandler();
                    }
                }
            }
            CrashHandler crashHandler = CrashHandler.instance;
            crashHandler.context = context.getApplicationContext();
            // The handler is captured and replaced only when it is not already this one. Without
            // this check, a second setContext call would store the CrashHandler as its own
            // defaultHandler, and uncaughtException would then call itself endlessly.
            if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
        }
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getElection() {
        return election;
    }

    public void setElection(int election) {
        this.election = election;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getHykbGameId() {
        return hykbGameId;
    }

    public void setHykbGameId(String hykbGameId) {
        this.hykbGameId = hykbGameId;
    }

    public boolean isInitOk() {
        return isInitSucceed.get();
    }

    public void setInitOk(boolean initOk) {
        this.isInitSucceed.set(initOk);
    }

    /**
     * 设置是否打印日志
     */
    public void setLog(boolean log) {
        LogUtils.setLog(log);
    }

    public String getNetworkBadContent() {
        // When no text was set (null or empty), the text is loaded once from the string resource
        // and cached in the field. With no context yet, the unset value is returned as is.
        if (TextUtils.isEmpty(networkBadContent) && context != null) {
            networkBadContent = context.getResources().getString(R.string.hykb_common_network_bad_content);
        }
        return networkBadContent;
    }

    public void setNetworkBadContent(String networkBadContent) {
        this.networkBadContent = networkBadContent;
    }

    public String getNetworkBadTips() {
        return networkBadTips;
    }

    public void setNetworkBadTips(String networkBadTips) {
        this.networkBadTips = networkBadTips;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Writes the static field, so the value belongs to the class rather than the instance;
        // with a single instance the effect is the same.
        CommonMananger.orientation = orientation;
    }

    public String getQqGroupUrl() {
        return qqGroupUrl;
    }

    public void setQqGroupUrl(String qqGroupUrl) {
        this.qqGroupUrl = qqGroupUrl;
    }

    public String getSDKVersion() {
        return "1.0.3.0";
    }
}
