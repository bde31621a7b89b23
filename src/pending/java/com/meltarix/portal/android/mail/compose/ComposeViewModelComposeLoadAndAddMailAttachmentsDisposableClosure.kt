/*
 * Success callback for a mail's attachment load. It places the loaded attachments ahead of the
 * view model's current ones and publishes the merged list.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

import timber.log.Timber

internal class ComposeViewModelComposeLoadAndAddMailAttachmentsDisposableClosure(
    private val mailId: Long,
    private val viewModel: ComposeViewModelCompose
) : (List<ComposeAttachmentRepresentation>) -> Unit {
    override fun invoke(list: List<ComposeAttachmentRepresentation>) {
        Timber.i("Loaded attachments for mailId: $mailId")

        val existingAttachments = viewModel._composeAttachments.value ?: emptyList()

        // For example, loaded [A, B] plus existing [C] gives [A, B, C]. Duplicates are not
        // removed.
        val newUnmodifiedAttachments = list + existingAttachments

        viewModel.setComposeAttachmentsWithPost(newUnmodifiedAttachments)
        // Only the newly loaded URIs are recorded here, not those of the existing attachments.
        viewModel.previousAttachmentsUris = list.map { it.uri }

        viewModel.loadMissingAttachmentThumbnails(newUnmodifiedAttachments)
    }
}
