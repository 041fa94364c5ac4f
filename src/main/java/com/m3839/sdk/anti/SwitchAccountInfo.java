/*
 * Switch-account button settings of a popup, read only from pop_config entries and made Parcelable
 * so they travel inside PopInfo.
 */
package com.m3839.sdk.anti;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表示"switch_account_button"对象的Java类
 */
public class SwitchAccountInfo implements Parcelable {
    // "switch_account_button":{"show":..., "name":"...", "func":"..."}
    public boolean show;
    public String name;
    public String func;

    /**
     * The arguments go in the order show, name, func, which differs from the key order in the
     * JSON; PopConfig passes name before func.
     */
    public SwitchAccountInfo(boolean show, String name, String func) {
        this.show = show;
        this.name = name;
        this.func = func;
    }

    // 实现 Parcelable 接口
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 or 0, and is read back as true for any nonzero value.
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(name);
        dest.writeString(func);
    }

    public static final Parcelable.Creator<SwitchAccountInfo> CREATOR = new Parcelable.Creator<SwitchAccountInfo>() {
        @Override
        public SwitchAccountInfo createFromParcel(Parcel in) {
            return new SwitchAccountInfo(in);
        }

        @Override
        public SwitchAccountInfo[] newArray(int size) {
            return new SwitchAccountInfo[size];
        }
    };

    /**
     * Must read flag, name and func in the same order writeToParcel writes them.
     */
    public SwitchAccountInfo(Parcel in) {
        show = in.readByte() != 0;
        name = in.readString();
        func = in.readString();
    }
}
