/*
 * Upload modes as Jackson and Parcel see them: JSON uses the lowercase names, a Parcel carries
 * only the ordinal.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How a file's content is uploaded; the JSON names are lowercase.
 */
public enum UploadType implements Parcelable {
    @JsonProperty("simple")
    SIMPLE,
    @JsonProperty("uri")
    URI,
    @JsonProperty("chunked")
    CHUNKED;

    public static final Creator<UploadType> CREATOR = new Creator<UploadType>() {
        @Override
        public UploadType createFromParcel(Parcel in) {
            // Reads the ordinal written by writeToParcel, so reordering the constants changes what
            // a parcel decodes to; an index outside the constants throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public UploadType[] newArray(int size) {
            return new UploadType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
