/*
 * Success handler for a mail's loaded attachments. It logs the mail id, posts the list to the view
 * model, then asks the view model to load the thumbnails the list lacks.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

import timber.log.Timber

class ComposeViewModelComposeDownloadMissingAttachmentsDisposableClosure(
    private val mailId: Long,
    private val viewModel: ComposeViewModelCompose
) : (List<ComposeAttachmentRepresentation>) -> Unit {
    override fun invoke(list: List<ComposeAttachmentRepresentation>) {
        Timber.i("Loaded attachments for mailId: $mailId")
        // Posting comes first, so the list is already set before thumbnail loading starts for
        // those same entries.
        viewModel.setComposeAttachmentsWithPost(list)
        viewModel.loadMissingAttachmentThumbnails(list)
    }
}
