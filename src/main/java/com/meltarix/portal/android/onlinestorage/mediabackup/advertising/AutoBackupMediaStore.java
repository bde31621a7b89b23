package com.meltarix.portal.android.onlinestorage.mediabackup.advertising;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;

import javax.inject.Inject;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

/**
 * Reads the newest photo and its thumbnail from the external image store; callers must hold
 * storage read permission, since the lint check is suppressed.
 */
public class AutoBackupMediaStore {

    private final Context context;

    @Inject
    public AutoBackupMediaStore(final Context context) {
        this.context = context;
    }

    /**
     * Queries the media store for the newest taken image and creates a database object which gives access to some of the images metadata. If no image is
     * available in the Media Store, null is returned.
     *
     * @return MediaStoreImage object if image available, null otherwise
     */
    @SuppressLint("MissingPermission")
    public MediaStoreImage getLastTakenImage() {
        // try-with-resources closes the cursor on every path and skips close when the query
        // returns null.
        try (Cursor newestPhotoCursor = queryMediaStoreForTheNewestPhoto()) {
            // A null cursor or an empty result both end in null, never an exception.
            if (newestPhotoCursor != null && newestPhotoCursor.moveToNext()) {
                return new MediaStoreImage(newestPhotoCursor);
            }
            return null;
        }
    }

    /**
     * Selects one row, ordered by _id rather than datetaken, so "newest" means the most recently
     * inserted row whose taken time is above zero.
     */
    private Cursor queryMediaStoreForTheNewestPhoto() {
        ContentResolver contentResolver = context.getContentResolver();
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // These column names must match the @Column fields of MediaStoreImage for the mapping to
        // fill them.
        String[] projection = new String[] { "_id", "_data", "date_added", "datetaken"};
        return contentResolver.query(external, projection, "datetaken > ? ", new String[] { "0" }, "_id DESC LIMIT 1");
    }

    /**
     * Returns the scaled down thumbnail of the last taken image
     *
     * @return Bitmap containing a scaled  down version of the last taken image
     */
    @SuppressLint("MissingPermission")
    public Bitmap getBitmapForMediaStoreId(long lastTakenImageId) {
        // May return null when no thumbnail can be produced for the id.
        return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), lastTakenImageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }


    /**
     * MediaStoreImage is the database representation of an image which was retrieved from the MediaStore.
     */
    public static class MediaStoreImage {

        @Column(Images.Media._ID)
        private long id;

        @Column(Images.Media.DATE_ADDED)
        private long dateAdded;

        @Column(Images.Media.DATE_TAKEN)
        private long dateTaken;

        @Column(Images.Media.DATA)
        private String url;

        /**
         * Fills the fields from the cursor's current row; the cursor must already be positioned on
         * a row.
         */
        MediaStoreImage(final Cursor cursor) {
            MicroOrm microOrm = new MicroOrm();
            microOrm.fromCursor(cursor, this);
        }

        /**
         * Builds an image without a cursor; note dateTaken comes before dateAdded in the argument
         * order.
         */
        public MediaStoreImage(final long id, final long dateTaken, final long dateAdded, final String url) {
            this.id = id;
            this.dateTaken = dateTaken;
            this.dateAdded = dateAdded;
            this.url = url;
        }

        public long getId() {
            return id;
        }

        public long getDateTaken() {
            return dateTaken;
        }

        public long getDateAdded() {
            return dateAdded;
        }

        public String getUrl() {
            return url;
        }
    }
}
