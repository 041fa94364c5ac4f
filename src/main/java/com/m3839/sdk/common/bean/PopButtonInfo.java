/*
 * Parcelable value of four strings describing a pop-up button: name, func, url and target. The
 * two-argument constructor fills url and target with empty strings. CREATOR rebuilds instances
 * through the Parcel constructor, which reads fields in the same order writeToParcel writes them.
 */
package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PopButtonInfo implements Parcelable {
    public static final Creator<PopButtonInfo> CREATOR = new Creator<PopButtonInfo>() {
        @Override
        public PopButtonInfo createFromParcel(Parcel in) {
            return new PopButtonInfo(in);
        }

        @Override
        public PopButtonInfo[] newArray(int size) {
            return new PopButtonInfo[size];
        }
    };
    public String name;
    public String func;
    public String url;
    public String target;

    public PopButtonInfo(String name, String func) {
        this(name, func, "", "");
    }

    public PopButtonInfo(String name, String func, String url, String target) {
        this.name = name;
        this.func = func;
        this.url = url;
        this.target = target;
    }

    /**
     * Read order must match writeToParcel (name, func, url, target); changing one side alone
     * shifts every field into the wrong slot.
     */
    public PopButtonInfo(Parcel in) {
        name = in.readString();
        func = in.readString();
        url = in.readString();
        target = in.readString();
    }

    public String getFunc() {
        return func;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(func);
        dest.writeString(url);
        dest.writeString(target);
    }
}
