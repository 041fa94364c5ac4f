/*
 * Parcelable base that writes and reads nothing itself; getFileType returns null unless a subclass
 * overrides it.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可清理项的基类
 */
public abstract class CleanBase implements Parcelable {

    public CleanBase() {
    }

    public CleanBase(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public String getFileType() {
        return null;
    }
}
