/*
 * Error callback that logs a failed attachment load at error level, tagged with the mail id it was
 * built with.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

internal class ComposeViewModelComposeLoadAndAddMailAttachmentsDisposableClosure2(
    private val mailId: Long
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed loading mail attachments for mailId $mailId")
    }
}
