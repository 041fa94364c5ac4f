/*
 * Cache-cleaning group that adds an extraData string to a CleanGroup and reports "clean_app_cache"
 * as its file type. Its parcel holds the group's data first and extraData last, and the Parcel
 * constructor reads them back in that same order.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class CleanAppCache extends CleanGroup implements Parcelable {

    private String extraData;

    public CleanAppCache() {
    }

    @Override
    public String getFileType() {
        return "clean_app_cache";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.extraData);
    }

    /**
     * The constructor is package-private, so CREATOR is the way other code rebuilds the object
     * from a Parcel.
     */
    CleanAppCache(Parcel in) {
        super(in);
        this.extraData = in.readString();
    }

    public static final Parcelable.Creator<CleanAppCache> CREATOR = new Parcelable.Creator<CleanAppCache>() {
        @Override
        public CleanAppCache createFromParcel(Parcel source) {
            return new CleanAppCache(source);
        }

        @Override
        public CleanAppCache[] newArray(int size) {
            return new CleanAppCache[size];
        }
    };
}
