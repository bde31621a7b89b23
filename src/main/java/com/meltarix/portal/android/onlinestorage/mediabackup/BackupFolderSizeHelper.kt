package com.meltarix.portal.android.onlinestorage.mediabackup

import android.content.Context
import android.provider.MediaStore
import timber.log.Timber

/**
 * Helper to find out the sizes of backup folders.
 */
class BackupFolderSizeHelper (
        private val appContext: Context
) {

    /**
     * Calculates the sizes for all Folders (bucket) with the given bucketIds.
     * Returns the result as map with the bucketId as key and the size in bytes as value.
     *
     * Folders which are not found via the MediaStore are not included in the result,
     * so getOrElse should be used to get the result.
     *
     * If the param is not given, or is an empty set all Folders are used for the calculation.
     */
    @JvmOverloads
    fun calculateBucketSizesFor(bucketIds: Set<Long> = emptySet()): Map<Long, Long> {
        val projection = arrayOf(
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Images.Media.BUCKET_ID
        )

        // When both values stay null, the query is unfiltered and sums sizes for every bucket in
        // the external files table.
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (bucketIds.isNotEmpty()) {
            // There is one placeholder per id. For example, the set {5, 9} gives "bucket_id IN
            // (?,?)" with the arguments "5" and "9".
            selection = MediaStore.Images.Media.BUCKET_ID + " IN " +
                    "(" + bucketIds.map { "?" }.joinToString(",") + ")"
            selectionArgs = bucketIds.map { it.toString() }.toTypedArray()
        }

        val filesUri = MediaStore.Files.getContentUri("external")
        val bucketSizes = mutableMapOf<Long, Long>()

        try {
            val cursor = appContext.contentResolver.query(
                    filesUri,
                    projection,
                    selection,
                    selectionArgs,
                    null
            )

            cursor?.use {
                val sizeIndex = it.getColumnIndexOrThrow(projection[0])
                val bucketIndex = it.getColumnIndexOrThrow(projection[1])

                while (it.moveToNext()) {
                    val size = it.getLong(sizeIndex)
                    val bucketId = it.getLong(bucketIndex)

                    // Each row adds its size to its bucket total. For example, rows of 100 and 250
                    // in bucket 7 give 7 -> 350.
                    val currentSize = bucketSizes[bucketId] ?: 0L
                    bucketSizes[bucketId] = currentSize + size
                }
            }
        } catch (throwable: Throwable) {
            Timber.w(throwable, "Failed to get folder sizes")
        }

        return bucketSizes
    }
}
