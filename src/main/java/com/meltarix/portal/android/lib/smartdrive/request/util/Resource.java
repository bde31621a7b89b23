/*
 * Parcelable holder for three strings: the final resource key, the upload URI and the file name.
 * The parcel holds them in the order key, URI, name, and the reading constructor must use the same
 * order as writeToParcel.
 */
package com.meltarix.portal.android.lib.smartdrive.request.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Model class to  handle resources.
 */
public class Resource implements Parcelable {

    public static final Parcelable.Creator<Resource> CREATOR = new Parcelable.Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel source) {
            return new Resource(source);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };

    private final String finalResourceKey;
    private String uploadUri;
    private final String fileName;

    public Resource(String finalResourceKey, String uploadUri, String fileName) {
        this.finalResourceKey = finalResourceKey;
        this.uploadUri = uploadUri;
        this.fileName = fileName;
    }

    public String getFinalResourceKey() {
        return finalResourceKey;
    }

    public String getUploadUri() {
        return uploadUri;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Public so that subclasses can read these three strings first and then read their own fields
     * from the same parcel.
     */
    public Resource(Parcel in) {
        this.finalResourceKey = in.readString();
        this.uploadUri = in.readString();
        this.fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, or swapping two writes will
        // silently swap the values on read.
        dest.writeString(this.finalResourceKey);
        dest.writeString(this.uploadUri);
        dest.writeString(this.fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
