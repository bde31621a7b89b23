/*
 * Maps MIME types to a coarse image, video or unknown category and back through a stored integer.
 * A null MIME type, one without an image/ or video/ prefix, or an integer with no match all fall
 * back to UNKNOWN.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

/**
 * Coarse media type derived from a MIME type, stored by its [intValue].
 */
public enum class MediaTypeLight(
    public val mimeType: String,
    public val intValue: Int,
) {
    UNKNOWN("*/*", 0),
    IMAGE("image/*", 1),
    VIDEO("video/*", 2),
    ;

    public companion object {
        public fun fromMimeType(mimeType: String?): MediaTypeLight {
            return when {
                mimeType == null -> UNKNOWN
                mimeType.startsWith("image/") -> IMAGE
                mimeType.startsWith("video/") -> VIDEO
                else -> UNKNOWN
            }
        }

        public fun fromIntValue(intValue: Int): MediaTypeLight {
            // This is a linear search over the three entries, so, for example, 5 yields UNKNOWN.
            return MediaTypeLight.entries.find {
                it.intValue == intValue
            } ?: UNKNOWN
        }
    }
}
