/*
 * Holds MediaStore image column names as static fields for querying the bucket id, bucket name,
 * path and capture date.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.os.Build
import android.provider.MediaStore

/**
 * Provides information about the folder that the device saves the pictures into.
 */
internal object MediaStoreColumns {
    @JvmField
    val BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID!!

    @JvmField
    val BUCKET_DISPLAY_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME!!

    /**
     * Android Q and later use the relative path column; earlier versions use the absolute file
     * path column, so the values differ in form by version.
     */
    @JvmField
    val RELATIVE_OR_ABSOLUTE_PATH = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.ImageColumns.RELATIVE_PATH!!
    } else {
        MediaStore.Images.ImageColumns.DATA!!
    }
    
    @JvmField
    val DATE_TAKEN = MediaStore.Images.ImageColumns.DATE_TAKEN!!
}
