/*
 * Maps a MIME type string to a coarse media category, each constant also carrying a matching
 * wildcard pattern.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

enum class MediaTypeLight(val mimeType: String) {
    IMAGE("image/*"),
    VIDEO("video/*"),
    UNKNOWN("*/*");

    companion object {
        fun fromMimeType(mimeType: String?): MediaTypeLight {
            // Matching is a case-sensitive prefix test, so "image/png" gives IMAGE but "Image/png"
            // or null gives UNKNOWN.
            return when {
                mimeType == null -> {
                    UNKNOWN
                }
                mimeType.startsWith("image/") -> {
                    IMAGE
                }
                mimeType.startsWith("video/") -> {
                    VIDEO
                }
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
