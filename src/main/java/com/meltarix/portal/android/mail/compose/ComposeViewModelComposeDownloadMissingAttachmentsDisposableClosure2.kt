/*
 * Error handler that logs a failed attachment load as an error, tagged with the captured mail id.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

class ComposeViewModelComposeDownloadMissingAttachmentsDisposableClosure2(private val mailId: Long) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed loading mail attachments for mailId $mailId")
    }
}
