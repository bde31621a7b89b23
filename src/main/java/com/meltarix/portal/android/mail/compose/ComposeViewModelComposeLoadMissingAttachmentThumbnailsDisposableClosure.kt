/*
 * Per-result callback for thumbnail downloads. Each successful result that carries a
 * representation is appended to the list the creator passed in, so the creator sees the additions.
 * Failed results are only logged at debug level.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.AttachmentDownloadResult
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

import timber.log.Timber

internal class ComposeViewModelComposeLoadMissingAttachmentThumbnailsDisposableClosure(
    private val attachmentsWithThumbs: MutableList<ComposeAttachmentRepresentation>
) : (AttachmentDownloadResult) -> Unit {
    override fun invoke(result: AttachmentDownloadResult) {
        if (result.success) {
            // A successful result without a representation is dropped without any log entry.
            result.composeAttachmentRepresentation?.let {
                attachmentsWithThumbs.add(it)
            }
        } else {
            Timber.d("Thumbnail download failed: $result")
        }
    }
}
