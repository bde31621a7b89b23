package com.meltarix.portal.android.mail.tracking.helper

import kotlin.jvm.JvmStatic

/**
 * Helper class to send attachment data analytics
 */
object AttachmentTrackerHelper {

    private val TRACKED_ATTACHMENT_SIZES = sortedSetOf<Number>(
        0L,
        1L,
        2L,
        5L,
        10L,
        20L,
        25L,
        50L,
        100L,
        200L,
        500L,
        1000L,
        2000L,
        5000L,
        10_000L,
        20_000L
    )

    const val MEBIBYTE = 1024 * 1024

    /**
     * Clusters the attachment size in Mebibyte according to the known attachment sizes
     * this results in much fewer different entries in Piwik.
     * Note: The clustered size does not represent the attachment size being uploaded accurately,
     * it is just a best guess.
     */
    @JvmStatic
    fun clusterAttachmentSize(attachmentSizeInBytes: Number): String {
        // Integer division rounds down to whole MiB. For example, 3.5 MiB becomes 3, and the floor
        // lookup then gives 2 ("attachmentsize=2").
        val floor = attachmentSizeInBytes.toLong() / MEBIBYTE
        // This is the largest bucket not above the size. Anything 20000 MiB or larger maps to
        // 20000.
        val higherRoundedInMegabyte = TRACKED_ATTACHMENT_SIZES.floor(floor)
        // A negative size has no bucket below it, so it is reported as 0.
        return "attachmentsize=${higherRoundedInMegabyte ?: 0}"
    }
}
