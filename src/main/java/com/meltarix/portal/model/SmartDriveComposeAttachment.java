/*
 * Attachment for smartdrive URIs that carries an extra downloadUri string. The string is appended
 * to the Parcel after the base fields and read back from the same position.
 */
package com.meltarix.portal.model;

import android.os.Parcel;

/**
 * Parcelable Model for a remote SmartDrive message attachment.
 */
public class SmartDriveComposeAttachment extends ComposeAttachment {

    /**
     * Null until setDownloadUri is called; getAttachment never sets it.
     */
    private String downloadUri;

    /**
     * super(in) must consume the base fields first, so downloadUri is read from the right offset.
     */
    private SmartDriveComposeAttachment(Parcel in) {
        super(in);
        downloadUri = in.readString();
    }

    public SmartDriveComposeAttachment() {
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(downloadUri);
    }

    public static final Creator<SmartDriveComposeAttachment> CREATOR = new Creator<SmartDriveComposeAttachment>() {
        @Override
        public SmartDriveComposeAttachment createFromParcel(Parcel in) {
            return new SmartDriveComposeAttachment(in);
        }

        @Override
        public SmartDriveComposeAttachment[] newArray(int size) {
            return new SmartDriveComposeAttachment[size];
        }
    };

    public String getDownloadUri() {
        return downloadUri;
    }
}
