/*
 * Game configuration read from a JSON object. Name, icon and two integer fields are read with opt
 * accessors, so missing keys become empty strings or zero. An optional "close" object updates the
 * shared network error text instead of a field here.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.CommonMananger;

import org.json.JSONObject;

public class GameConfig {
    public String gameName;
    public String gameIcon;
    public int validity;
    public int ejection;
    public String extraInfo;

    public void parseFromJson(JSONObject json) {
        gameName = json.optString("gameName");
        gameIcon = json.optString("gameIcon");
        validity = json.optInt("validity");
        ejection = json.optInt("ejection");
        JSONObject obj = json.optJSONObject("close");
        // The shared network error content and tips are replaced only when "close" is present;
        // otherwise earlier values stay.
        if (obj != null) {
            CommonMananger.getInstance().setNetworkBadContent(obj.optString("content"));
            CommonMananger.getInstance().setNetworkBadTips(obj.optString("tips"));
        }
    }
}
