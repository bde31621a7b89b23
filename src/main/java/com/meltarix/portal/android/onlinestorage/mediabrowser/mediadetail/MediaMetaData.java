/*
 * Holds one EXIF entry of a stored resource: the resource id, the tag and its value, read from a
 * database row or given directly.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import android.database.Cursor;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;

public class MediaMetaData {

    private final String resourceId;
    private final String exifTag;
    private final String exifValue;

    public MediaMetaData(Cursor btCursor) {
        BetterCursor cursor = new BetterCursor(btCursor);

        resourceId = cursor.getString("resource_id");
        String exifTagHex = cursor.getString("exif_tag_hex");
        // A missing tag becomes an empty string and any other is uppercased, so "a402" is stored
        // as "A402"; the id and value are kept as read, null included.
        exifTag = exifTagHex == null ? "" : exifTagHex.toUpperCase();
        exifValue = cursor.getString("exif_value");
    }

    /**
     * Stores the tag as given: unlike the cursor constructor it neither uppercases it nor turns
     * null into an empty string.
     */
    public MediaMetaData(String resourceId, String exifTag, String exifValue) {
        this.resourceId = resourceId;
        this.exifTag = exifTag;
        this.exifValue = exifValue;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getExifTag() {
        return exifTag;
    }

    public String getExifValue() {
        return exifValue;
    }

    @Override
    public String toString() {
        return "MediaMetaData{" +
                "resourceId='" + resourceId + '\'' +
                ", exifTag='" + exifTag + '\'' +
                ", exifValue='" + exifValue + '\'' +
                '}';
    }
}
