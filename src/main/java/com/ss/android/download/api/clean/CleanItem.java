/*
 * Cleaning entry with a path, a size, a label and a selected flag. The flag is package-visible so
 * classes in this package can toggle it. The parcel stores these four fields in a fixed order, and
 * subclasses such as CleanFile add their own fields after them.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class CleanItem extends CleanBase implements Parcelable {

    protected String path;
    protected long size;

    private String label;

    boolean selected;

    public CleanItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeString(this.label);
        dest.writeInt(this.selected ? 1 : 0);
    }

    CleanItem(Parcel in) {
        this.path = in.readString();
        this.size = in.readLong();
        this.label = in.readString();
        this.selected = in.readInt() == 1;
    }

    public static final Parcelable.Creator<CleanItem> CREATOR = new Parcelable.Creator<CleanItem>() {
        @Override
        public CleanItem createFromParcel(Parcel source) {
            return new CleanItem(source);
        }

        @Override
        public CleanItem[] newArray(int size) {
            return new CleanItem[size];
        }
    };
}
