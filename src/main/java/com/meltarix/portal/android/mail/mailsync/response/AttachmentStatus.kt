package com.meltarix.portal.android.mail.mailsync.response

/**
 * Plain Int codes for attachment download state, so they can be stored as numbers.
 */
object AttachmentStatus {
    /**
     * Status that indicates: attachment was not downloaded.
     */
    const val NOT_DOWNLOADED = 1
    /**
     * Status that indicates: attachment was successfully downloaded.
     */
    const val DOWNLOADED = 2
    /**
     * Status that indicates: attachment is in progress.
     */
    const val IN_PROGRESS = 3
}
