/*
 * Parcelable description of one item to upload: its URI, an optional key of an existing resource
 * it clashes with, and optional media metadata (media id, date taken and a type of VIDEO, PHOTO or
 * OTHER). Items built from a bare URI carry no key and keep the defaults of -1, -1 and OTHER.
 */
package com.meltarix.portal.android.lib.smartdrive.request.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;

public class Source implements Parcelable {

    public static final Creator<Source> CREATOR = new Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel source) {
            return new Source(source);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };
    /**
     * Also serves as the unset default for dateTaken.
     */
    public static final long UNDEFINED_MEDIA_ID = -1;
    public static final int VIDEO = 0;
    public static final int PHOTO = 1;
    public static final int OTHER = 2;

    private final Uri mUrlToUpload;
    private final String mExistingResKey;
    private long mediaId = UNDEFINED_MEDIA_ID;
    private int fileType = OTHER;
    private long dateTaken = UNDEFINED_MEDIA_ID;

    public Source(Uri urlToUpload, String existingResKey) {
        this.mUrlToUpload = urlToUpload;
        this.mExistingResKey = existingResKey;
    }

    private Source(Parcel in) {
        // The read order must match writeToParcel: URI string, key, media id, date taken, file
        // type.
        mUrlToUpload = Uri.parse(in.readString());
        mExistingResKey = in.readString();
        mediaId = in.readLong();
        dateTaken = in.readLong();
        fileType = in.readInt();
    }

    public Source(Uri url) {
        this(url, null);
    }

    public Source(Uri url, long mediaId, long dateTaken, @FileType int fileType) {
        this(url, null);
        this.mediaId = mediaId;
        this.fileType = fileType;
        this.dateTaken = dateTaken;
    }

    public String getResKey() {
        return mExistingResKey;
    }

    public Uri getUrl() {
        return mUrlToUpload;
    }

    public long getMediaId() {
        return mediaId;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * True only for a non-null, non-empty key. Among the public constructors, only the (Uri,
     * String) one sets the key.
     */
    public boolean isConflicted() {
        return !TextUtils.isEmpty(mExistingResKey);
    }

    @Override
    public String toString() {
        return "Source{"
                + "mUrlToUpload= " + mUrlToUpload
                + ", mExistingResKey= '" + mExistingResKey + '\''
                + ", mediaId= " + mediaId
                + ", dateTaken= " + dateTaken
                + ", fileType= " + fileType
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The URI must be non-null here because toString is called on it. dateTaken is written
        // before fileType to match the read side, even though the fields are declared the other
        // way round.
        dest.writeString(mUrlToUpload.toString());
        dest.writeString(mExistingResKey);
        dest.writeLong(mediaId);
        dest.writeLong(dateTaken);
        dest.writeInt(fileType);
    }

    /**
     * A null collection yields an empty list. Each URI becomes an unconflicted Source with default
     * metadata.
     */
    public static ArrayList<Source> fromUris(Collection<Uri> uris) {
        ArrayList<Source> result = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                result.add(new Source(uri));
            }
        }
        return result;
    }

    // One of VIDEO, PHOTO or OTHER
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {

    }

}
