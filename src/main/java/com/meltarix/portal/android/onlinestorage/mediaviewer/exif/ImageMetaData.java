/*
 * Holds one EXIF entry of a resource: its resource id, tag and value. It is built either from the
 * current row of a database cursor or from values given directly.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.database.Cursor;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;

public class ImageMetaData {
    private final String resourceId;
    private final String exifTag;
    private final String exifValue;

    /**
     * Reads the columns by name through BetterCursor from the cursor's current row. The caller
     * must position the cursor first.
     */
    public ImageMetaData(Cursor cursor) {
        BetterCursor betterCursor = new BetterCursor(cursor);
        this.resourceId = betterCursor.getString("resource_id");
        String exifTagHex = betterCursor.getString("exif_tag_hex");
        // A null tag becomes "" and any other tag is upper-cased, so "010f" and "010F" both end up
        // as "010F".
        this.exifTag = (exifTagHex == null) ? "" : exifTagHex.toUpperCase();
        this.exifValue = betterCursor.getString("exif_value");
    }

    /**
     * Stores the values as given. Unlike the cursor constructor, it neither upper-cases the tag
     * nor replaces null.
     */
    public ImageMetaData(String resourceId, String exifTag, String exifValue) {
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
        return "ImageMetaData{" +
                "resourceId='" + resourceId + '\'' +
                ", exifTag='" + exifTag + '\'' +
                ", exifValue='" + exifValue + '\'' +
                '}';
    }
}
