/*
 * Describes where an upload goes: the key of the finished resource, the upload URI, the file name
 * and an optional share URI. It is immutable and Parcelable; writeToParcel and the Parcel
 * constructor handle the four strings in the same order, which subclasses such as
 * FileUploadResource rely on when they append their own data after them.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

public class UploadResource implements Parcelable {

    public static final Creator<UploadResource> CREATOR = new Creator<UploadResource>() {
        public UploadResource createFromParcel(Parcel source) {
            return new UploadResource(source);
        }

        public UploadResource[] newArray(int size) {
            return new UploadResource[size];
        }
    };

    private final String finalResourceKey;

    private final String uploadUri;

    private final String fileName;

    @Nullable
    private final String shareUri;

    /**
     * Leaves the share URI null.
     */
    public UploadResource(String finalResourceKey, String uploadUri, final String fileName) {
        this(finalResourceKey, uploadUri, fileName, null);
    }

    public UploadResource(String finalResourceKey, String uploadUri, String fileName, final @Nullable String shareUri) {
        this.finalResourceKey = finalResourceKey;
        this.uploadUri = uploadUri;
        this.fileName = fileName;
        this.shareUri = shareUri;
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

    public @Nullable String getShareUri() {
        return shareUri;
    }

    /**
     * Field order must stay identical to writeToParcel; a null share URI is written and read back
     * as null.
     */
    public UploadResource(Parcel source) {
        finalResourceKey = source.readString();
        uploadUri = source.readString();
        fileName = source.readString();
        shareUri = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(finalResourceKey);
        dest.writeString(uploadUri);
        dest.writeString(fileName);
        dest.writeString(shareUri);
    }
}
