/*
 * Single file entry in the cleaning model, extending CleanItem with path2, name, an enabled flag
 * and a file type that defaults to "clean_file". Writing and reading the parcel follow the same
 * order: CleanItem's fields, then path2, name, enabled and fileType.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class CleanFile extends CleanItem implements Parcelable {

    private String path2;

    private String name;

    private boolean enabled;

    private String fileType = "clean_file";

    public CleanFile() {
    }

    public String getFileType() {
        return fileType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.path2);
        dest.writeString(this.name);
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.fileType);
    }

    CleanFile(Parcel in) {
        super(in);
        this.path2 = in.readString();
        this.name = in.readString();
        this.enabled = in.readInt() == 1;
        // Reading fileType from the parcel replaces the "clean_file" default with the value that
        // was written.
        this.fileType = in.readString();
    }

    public static final Parcelable.Creator<CleanFile> CREATOR = new Parcelable.Creator<CleanFile>() {
        @Override
        public CleanFile createFromParcel(Parcel source) {
            return new CleanFile(source);
        }

        @Override
        public CleanFile[] newArray(int size) {
            return new CleanFile[size];
        }
    };
}
