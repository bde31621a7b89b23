/*
 * Holds one EXIF tag and value for a resource, built either from the current row of a database
 * cursor or from three given strings. The cursor constructor reads the resource_id, exif_tag_hex
 * and exif_value columns through BetterCursor. The string constructor stores its arguments exactly
 * as given.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.database.Cursor;

import com.meltarix.portal.android.lib.util.BetterCursor;

/**
 * Object representing image meta data from the database.
 */
public class ImageMetaData {

    private String resourceId;
    private String exifTag;
    private String exifValue;

    public ImageMetaData(Cursor cursor) {
        BetterCursor betterCursor = new BetterCursor(cursor);

        resourceId = betterCursor.getString("resource_id");

        // A null tag becomes "" and any other tag is upper-cased, so "a002" is stored as "A002".
        // Only the cursor path does this.
        String tmpExifTag = betterCursor.getString("exif_tag_hex");
        if (tmpExifTag == null) {
            tmpExifTag = "";
        } else {
            tmpExifTag = tmpExifTag.toUpperCase();
        }
        exifTag = tmpExifTag;

        exifValue = betterCursor.getString("exif_value");
    }

    public ImageMetaData(String resourceId, String tag, String value) {
        this.resourceId = resourceId;
        this.exifTag = tag;
        this.exifValue = value;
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
