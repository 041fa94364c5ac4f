/*
 * One popup's settings: type, moment, texts, tips, link, buttons, final action, close and
 * switch-account buttons and a before-start countdown. The parse methods fill it from server JSON,
 * and the Parcelable methods let it be passed between Android components. After parsing, tips and
 * buttons are never null, while link, finalInfo, closeButton and switchAccountButton stay null
 * when their keys are missing.
 */
package com.m3839.sdk.anti;

import android.os.Parcel;
import android.os.Parcelable;

import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopInfo implements Parcelable {
    public int type;
    public int onlyFirst;
    public int moment;
    public String title;
    public String content;
    public List<String> tips;
    public PopLinkInfo link;
    public List<PopButtonInfo> buttons;
    public TipInfo finalInfo;
    public CloseButtonInfo closeButton;
    public SwitchAccountInfo switchAccountButton;
    public String beforeStartText;
    public String beforeStartFormat;
    public int beforeStart; //  游戏启动前的倒计时

    /**
     * Reads the fields in the same order that writeToParcel writes them; adding a field means
     * adding it to both at the same position, or every later field reads the wrong bytes.
     */
    public PopInfo(Parcel in) {
        type = in.readInt();
        onlyFirst = in.readInt();
        moment = in.readInt();
        title = in.readString();
        content = in.readString();
        // Pairs with writeStringList; a list written as null reads back as null.
        tips = in.createStringArrayList();
        link = in.readParcelable(PopLinkInfo.class.getClassLoader());
        // Pairs with writeTypedList and uses PopButtonInfo's CREATOR to rebuild each button.
        buttons = in.createTypedArrayList(PopButtonInfo.CREATOR);
        finalInfo = in.readParcelable(TipInfo.class.getClassLoader());
        closeButton = in.readParcelable(CloseButtonInfo.class.getClassLoader());
        switchAccountButton = in.readParcelable(SwitchAccountInfo.class.getClassLoader());
        beforeStartText = in.readString();
        beforeStartFormat = in.readString();
        beforeStart = in.readInt();
    }

    /**
     * Empty instance that PopConfig fills through the parse methods.
     */
    public PopInfo() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(onlyFirst);
        dest.writeInt(moment);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringList(tips);
        dest.writeParcelable(link, flags);
        // Writes each button through its own writeToParcel; PopButtonInfo must be Parcelable for
        // the typed list.
        dest.writeTypedList(buttons);
        dest.writeParcelable(finalInfo, flags);
        dest.writeParcelable(closeButton, flags);
        dest.writeParcelable(switchAccountButton, flags);
        dest.writeString(beforeStartText);
        dest.writeString(beforeStartFormat);
        dest.writeInt(beforeStart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PopInfo> CREATOR = new Parcelable.Creator<PopInfo>() {
        @Override
        public PopInfo createFromParcel(Parcel in) {
            return new PopInfo(in);
        }

        @Override
        public PopInfo[] newArray(int size) {
            return new PopInfo[size];
        }
    };

    /**
     * The list is replaced before the null check, so any earlier buttons are dropped even when the
     * array is missing. A button with url_info keeps its url and target; one without it uses the
     * two-argument PopButtonInfo constructor.
     */
    public void parseButtons(JSONArray buttonsArray) {
        buttons = new ArrayList<>();
        if (buttonsArray == null) return;
        int len = buttonsArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject btnObj = buttonsArray.optJSONObject(i);
            String name = btnObj.optString("name");
            String func = btnObj.optString("func");
            JSONObject urlInfoObj = btnObj.optJSONObject("url_info");
            if (urlInfoObj != null) {
                String url = urlInfoObj.optString("url");
                String target = urlInfoObj.optString("target");
                buttons.add(new PopButtonInfo(name, func, url, target));
            } else {
                buttons.add(new PopButtonInfo(name, func));
            }
        }
    }

    /**
     * Each element is read with optString, so a number in the array is stored as its text.
     */
    public void parseTips(JSONArray jsonArray) {
        tips = new ArrayList<>();
        if (jsonArray == null) return;
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            tips.add(jsonArray.optString(i));
        }
    }

    /**
     * A missing object leaves link unchanged, which is null on a new instance. Without url_info,
     * url and target are set to empty strings rather than null.
     */
    public void parseLink(JSONObject linkObj) {
        if (linkObj == null) return;
        String name = linkObj.optString("name");
        JSONObject urlInfoObj = linkObj.optJSONObject("url_info");
        if (urlInfoObj != null) {
            String url = urlInfoObj.optString("url");
            String target = urlInfoObj.optString("target");
            this.link = new PopLinkInfo(name, url, target);
        } else {
            this.link = new PopLinkInfo(name, "", "");
        }
    }

    /**
     * time defaults to 0. Unlike parseLink, a missing url_info here leaves url and target null,
     * because the two-argument TipInfo constructor does not set them.
     */
    public void parseFinal(JSONObject finalObj) {
        if (finalObj == null) return;
        int time = finalObj.optInt("time");
        String func = finalObj.optString("func");
        JSONObject urlInfoObj = finalObj.optJSONObject("url_info");
        if (urlInfoObj != null) {
            String url = urlInfoObj.optString("url");
            String target = urlInfoObj.optString("target");
            this.finalInfo = new TipInfo(time, func, url, target);
        } else {
            this.finalInfo = new TipInfo(time, func);
        }
    }

    /**
     * A missing object leaves closeButton null; a missing show key reads as false.
     */
    public void parseCloseButton(JSONObject closeButtonObj) {
        if (closeButtonObj == null) return;
        boolean show = closeButtonObj.optBoolean("show");
        String func = closeButtonObj.optString("func");
        this.closeButton = new CloseButtonInfo(show, func);
    }
}
