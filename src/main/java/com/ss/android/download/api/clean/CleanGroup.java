/*
 * Container in the cleaning model that holds a list of CleanBase entries, possibly of mixed
 * subclasses. The parcel carries the base data, then an item count, then each item. Each item is
 * written with writeParcelable, so on reading it is rebuilt as its own class.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CleanGroup extends CleanBase implements Parcelable {

    /**
     * Package-private and starts empty. The Parcel constructor appends to this list as it reads.
     */
    List<CleanBase> items = new ArrayList<>();

    public CleanGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is replaced by an empty one, so a count of 0 is written instead of failing
        // on size().
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        dest.writeInt(this.items.size());
        for (CleanBase item : this.items) {
            dest.writeParcelable(item, 0);
        }
    }

    CleanGroup(Parcel in) {
        super(in);

        int itemCount = in.readInt();

        for (int i = 0; i < itemCount; ++i) {
            // Uses CleanBase's class loader so that subclasses in this package can be found when
            // they are rebuilt.
            CleanBase item = in.readParcelable(CleanBase.class.getClassLoader());
            this.items.add(item);
        }
    }

    public static final Parcelable.Creator<CleanGroup> CREATOR = new Parcelable.Creator<CleanGroup>() {
        @Override
        public CleanGroup createFromParcel(Parcel source) {
            return new CleanGroup(source);
        }

        @Override
        public CleanGroup[] newArray(int size) {
            return new CleanGroup[size];
        }
    };
}
