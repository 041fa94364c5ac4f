/*
 * Parcelable link record of name, url and target. The fields are read back by position, so
 * writeToParcel and the Parcel constructor must keep the same order: name, url, target. CREATOR
 * rebuilds instances and arrays through that constructor.
 */
package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PopLinkInfo implements Parcelable {
    public static final Creator<PopLinkInfo> CREATOR = new Creator<PopLinkInfo>() {
        @Override
        public PopLinkInfo createFromParcel(Parcel in) {
            return new PopLinkInfo(in);
        }

        @Override
        public PopLinkInfo[] newArray(int size) {
            return new PopLinkInfo[size];
        }
    };
    public String name;
    public String url;
    public String target;

    public PopLinkInfo(String name, String url, String target) {
        this.name = name;
        this.url = url;
        this.target = target;
    }

    public PopLinkInfo(Parcel in) {
        name = in.readString();
        url = in.readString();
        target = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(target);
    }
}
