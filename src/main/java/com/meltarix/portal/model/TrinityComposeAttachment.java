package com.meltarix.portal.model;

import android.os.Parcel;

/**
 * Parcelable Model for a remote Trinity attachment.
 */
public class TrinityComposeAttachment extends ComposeAttachment {
    /**
     * The constructor is protected, so subclasses can also restore from a Parcel; downloadUri is
     * read after all base fields.
     */
    protected TrinityComposeAttachment(Parcel in) {
        super(in);
        downloadUri = in.readString();
    }

    public TrinityComposeAttachment() {
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public static final Creator<TrinityComposeAttachment> CREATOR = new Creator<TrinityComposeAttachment>() {
        @Override
        public TrinityComposeAttachment createFromParcel(Parcel in) {
            return new TrinityComposeAttachment(in);
        }

        @Override
        public TrinityComposeAttachment[] newArray(int size) {
            return new TrinityComposeAttachment[size];
        }
    };
    private String downloadUri;

    /**
     * Writes downloadUri last, matching the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(downloadUri);
    }
}
