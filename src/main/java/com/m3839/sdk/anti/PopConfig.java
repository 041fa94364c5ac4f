/*
 * Holds the server's anti-addiction settings: verification status, heartbeat interval, remaining
 * play time, token and three kinds of popup built as PopInfo objects. parseConfig fills every
 * field from one JSON object, using org.json's opt methods, so a missing number becomes 0 and a
 * missing string becomes an empty string. The pop_config entries also get the switch-account
 * button and the before-start fields; the countdown and offline entries share only the common
 * popup fields.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopConfig {
    // 实名认证状态
    public int idcardStatus;
    //获取后台的时间间隔
    public int interval;
    //剩余可玩时长
    public int timeRemaining;
    /**
     * Token returned by the server with this configuration.
     */
    public String token;
    // 正常弹窗提示
    public List<PopInfo> popConfigs;
    //可玩时长倒计时，
    public List<PopInfo> countdownConfigs;
    // 离线弹窗配置
    public PopInfo offlineInfo;

    /**
     * Overwrites the fields on this instance; both lists are replaced with new lists on every
     * call, even when their arrays are missing, so they are never null after a parse.
     */
    public void parseConfig(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field exactly as it was.
        if (jsonObject == null) return;

        idcardStatus = jsonObject.optInt("idcard_status");
        // interval is the heartbeat period in seconds; org.json coerces numeric strings, so "60"
        // parses as 60, and a missing key gives 0.
        interval = jsonObject.optInt("interval");
        jsonObject.optInt("playtime");
        timeRemaining = jsonObject.optInt("time_remaining");
        token = jsonObject.optString("token");
        // 解析 pop_config
        JSONArray popArray = jsonObject.optJSONArray("pop_config");
        // The list is created before the null check, so a response without pop_config yields an
        // empty list.
        popConfigs = new ArrayList<>();
        if (popArray != null) {
            int len = popArray.length();
            LogUtils.i("parsePopConfig", "1111111111111111 len:" + len);
            for (int i = 0; i < len; i++) {
                LogUtils.i("parsePopConfig", "222");
                JSONObject popObj = popArray.optJSONObject(i);
                PopInfo pop = new PopInfo();
                pop.type = popObj.optInt("type");
                pop.onlyFirst = popObj.optInt("only_first");
                pop.moment = popObj.optInt("moment");
                pop.title = popObj.optString("title");
                pop.content = popObj.optString("content");
                // Each parse helper replaces its PopInfo field; tips and buttons become empty
                // lists when the key is missing, while link, final and close_button stay null.
                pop.parseTips(popObj.optJSONArray("tips"));
                pop.parseLink(popObj.optJSONObject("link"));
                pop.parseButtons(popObj.optJSONArray("buttons"));
                pop.parseFinal(popObj.optJSONObject("final"));
                pop.parseCloseButton(popObj.optJSONObject("close_button"));

                // 解析 switch_account_button
                JSONObject switchAccountButtonObj = popObj.optJSONObject("switch_account_button");
                // Without this key switchAccountButton stays null; only pop_config entries read
                // it.
                if (switchAccountButtonObj != null) {
                    boolean show = switchAccountButtonObj.optBoolean("show");
                    String func = switchAccountButtonObj.optString("func");
                    String name = switchAccountButtonObj.optString("name");
                    pop.switchAccountButton = new SwitchAccountInfo(show, name, func);
                }

                // 解析其他字段
                pop.beforeStart = popObj.optInt("before_start");
                pop.beforeStartText = popObj.optString("before_start_text");
                pop.beforeStartFormat = popObj.optString("before_start_format");
                LogUtils.i("parsePopConfig", "333");
                popConfigs.add(pop);
                LogUtils.i("parsePopConfig", "333 size:" + popConfigs.size());
            }
        }

        // 解析 countdown
        JSONArray countdownArray = jsonObject.optJSONArray("countdown");
        // Countdown entries carry the moments at which countdown popups appear, parsed the same
        // way as popups but without the extra fields.
        countdownConfigs = new ArrayList<>();
        if (countdownArray != null) {
            for (int i = 0; i < countdownArray.length(); i++) {
                JSONObject cdObj = countdownArray.optJSONObject(i);
                PopInfo cd = new PopInfo();
                cd.type = cdObj.optInt("type");
                cd.onlyFirst = cdObj.optInt("only_first");
                cd.moment = cdObj.optInt("moment");
                cd.title = cdObj.optString("title");
                cd.content = cdObj.optString("content");
                cd.parseTips(cdObj.optJSONArray("tips"));
                cd.parseLink(cdObj.optJSONObject("link"));
                cd.parseButtons(cdObj.optJSONArray("buttons"));
                cd.parseFinal(cdObj.optJSONObject("final"));
                cd.parseCloseButton(cdObj.optJSONObject("close_button"));
                countdownConfigs.add(cd);
            }
        }

        // 解析 offline
        JSONObject offlineObj = jsonObject.optJSONObject("offline");
        // offlineInfo is replaced only when the key is present, so a later parse without it keeps
        // the earlier value.
        if (offlineObj != null) {
            offlineInfo = new PopInfo();
            offlineInfo.type = offlineObj.optInt("type");
            offlineInfo.onlyFirst = offlineObj.optInt("only_first");
            offlineInfo.moment = offlineObj.optInt("moment");
            offlineInfo.title = offlineObj.optString("title");
            offlineInfo.content = offlineObj.optString("content");
            offlineInfo.parseTips(offlineObj.optJSONArray("tips"));
            offlineInfo.parseLink(offlineObj.optJSONObject("link"));
            offlineInfo.parseButtons(offlineObj.optJSONArray("buttons"));
            offlineInfo.parseFinal(offlineObj.optJSONObject("final"));
            offlineInfo.parseCloseButton(offlineObj.optJSONObject("close_button"));
        }
    }

}
