/*
 * Fetches attachment thumbnails for the compose screen by deriving a file id from the attachment's
 * URI, asking the network executor for a thumbnail, and wrapping the outcome in an
 * AttachmentDownloadResult.
 */
package com.meltarix.portal.android.mail.compose

import android.net.Uri
import com.meltarix.portal.android.mail.compose.data.AttachmentDownloadResult
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.di.ComposeScope
import com.meltarix.portal.android.mail.compose.rest.ComposeNetworkExecutor

@ComposeScope
class ComposeRepo internal constructor(
    private val composeNetworkExecutor: ComposeNetworkExecutor
) {

    //----------------------
    // ----- ATTACHMENT
    //----------------------

    /**
     * Downloads the thumbnail of an attachment and returns the attachment pointing to the downloaded thumbnail.
     */
    internal suspend fun downloadThumbnailForAttachment(
        accountId: Long,
        mailUri: String,
        attachment: ComposeAttachmentRepresentation,
        width: Int = 0,
        height: Int = 0,
    ): AttachmentDownloadResult {
        // The file id is the text after the URI's last slash, so ".../files/42" gives "42"; a URI
        // with no slash passes through whole.
        val fileId = attachment.uri.toString().substringAfterLast("/")
        val attachmentUri = attachment.uri.toString()

        val thumbnailUri = composeNetworkExecutor.downloadAttachmentThumbnail(
            accountId,
            mailUri,
            fileId,
            attachmentUri,
            width,
            height
        )

        // A null or Uri.EMPTY thumbnail both count as failure, and the failed result carries no
        // attachment.
        return if (thumbnailUri != null && thumbnailUri != Uri.EMPTY) {
            // The copy changes only the uri and leaves the passed attachment as it was.
            val updatedAttachment = attachment.copy(uri = thumbnailUri)
            AttachmentDownloadResult(true, updatedAttachment)
        } else {
            AttachmentDownloadResult(false)
        }
    }

}
