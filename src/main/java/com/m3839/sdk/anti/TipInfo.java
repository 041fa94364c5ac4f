/*
 * Final action of a popup: a time, a function name and an optional URL and target, made Parcelable
 * so it travels inside PopInfo.
 */
package com.m3839.sdk.anti;

import android.os.Parcel;
import android.os.Parcelable;

public class TipInfo implements Parcelable {
    public int time;
    public String func;
    public String url;
    public String target;

    /**
     * Leaves url and target null; Parcel.writeString accepts null and the Parcel constructor reads
     * null back.
     */
    public TipInfo(int time, String func) {
        this.time = time;
        this.func = func;
    }

    public TipInfo(int time, String func, String url, String target) {
        this.time = time;
        this.func = func;
        this.url = url;
        this.target = target;
    }

    /**
     * The read order of time, func, url and target must match writeToParcel exactly.
     */
    public TipInfo(Parcel in) {
        time = in.readInt();
        func = in.readString();
        url = in.readString();
        target = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeString(func);
        dest.writeString(url);
        dest.writeString(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TipInfo> CREATOR = new Creator<TipInfo>() {
        @Override
        public TipInfo createFromParcel(Parcel in) {
            return new TipInfo(in);
        }

        @Override
        public TipInfo[] newArray(int size) {
            return new TipInfo[size];
        }
    };
}
