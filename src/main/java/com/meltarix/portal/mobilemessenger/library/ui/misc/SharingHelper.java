/*
 * Parcelable description of a file shared into a chat, made of a content uri and a coarse type, so
 * lists of them can travel through intents and bundles. The outer class only holds these nested
 * types and cannot be instantiated.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Files shared into a chat from another screen or app.
 */
public final class SharingHelper {

    private SharingHelper() {
    }

    public enum FileType {
        /**
         * Types are parceled by ordinal, so reordering or inserting constants changes how parcels
         * already written are read back; for example, VIDEO is written as 1.
         */
        IMAGE, VIDEO, OTHER
    }

    public static class ShareFileItem implements Parcelable {

        public static final Creator<ShareFileItem> CREATOR = new Creator<ShareFileItem>() {
            @Override
            public ShareFileItem createFromParcel(Parcel in) {
                // Reads in the order writeToParcel writes: first the uri, then the type's ordinal.
                return new ShareFileItem(in.readParcelable(Uri.class.getClassLoader()), FileType.values()[in.readInt()]);
            }

            @Override
            public ShareFileItem[] newArray(int size) {
                return new ShareFileItem[size];
            }
        };

        private final Uri fileUri;
        private final FileType fileType;

        public ShareFileItem(Uri fileUri, FileType fileType) {
            this.fileUri = fileUri;
            this.fileType = fileType;
        }

        public static ShareFileItem[] fromParcelableArray(Parcelable[] parcelables) {
            // An array of Parcelable read back from an intent cannot be cast to ShareFileItem[] as
            // a whole, so each element is cast and copied. An element of another type throws
            // ClassCastException, and an empty input gives an empty array.
            ShareFileItem[] items = new ShareFileItem[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                items[i] = (ShareFileItem) parcelables[i];
            }
            return items;
        }

        public Uri getFileUri() {
            return fileUri;
        }

        public FileType getFileType() {
            return fileType;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fileUri, flags);
            dest.writeInt(fileType.ordinal());
        }
    }
}
