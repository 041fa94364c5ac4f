/*
 * Close-button settings of a popup, parsed from JSON and made Parcelable so the popup data can
 * travel between Android components.
 */
package com.m3839.sdk.anti;

import android.os.Parcel;
import android.os.Parcelable;

public class CloseButtonInfo implements Parcelable {
    // "close_button":{"show":...,"func":"..."}
    public boolean show;
    public String func;

    public CloseButtonInfo(boolean show, String func) {
        this.show = show;
        this.func = func;
    }

    // 实现 Parcelable 接口
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean write here, so the flag is stored as one byte, 1 or 0.
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(func);
    }

    public static final Parcelable.Creator<CloseButtonInfo> CREATOR = new Parcelable.Creator<CloseButtonInfo>() {
        @Override
        public CloseButtonInfo createFromParcel(Parcel in) {
            return new CloseButtonInfo(in);
        }

        @Override
        public CloseButtonInfo[] newArray(int size) {
            return new CloseButtonInfo[size];
        }
    };

    /**
     * Must read in the same order that writeToParcel writes: the flag byte first, then func.
     */
    public CloseButtonInfo(Parcel in) {
        show = in.readByte() != 0;
        func = in.readString();
    }
}
