/*
 * Converts a stored attachment row into the compose screen's attachment model. It maps the numeric
 * status, turns the string URIs into Uri objects, adds the Base64-encoded size and builds a
 * thumbnail only for images.
 */
package com.meltarix.portal.android.mail.compose.attachment

import android.net.Uri
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.entity.AttachmentHelper
import java.util.UUID

class AttachmentEntityConverter(
    private val attachmentHelper: AttachmentHelper,
    private val thumbnailGenerator: ThumbnailGenerator
) {

    fun convertFromAttachmentEntity(
        attachmentEntity: AttachmentEntity,
        attachmentSource: AttachmentSource
    ): ComposeAttachmentRepresentation {
        val uri = Uri.parse(attachmentEntity.uri) ?: Uri.parse("")
        // A null local path becomes an empty Uri. That empty Uri is still stored as the local
        // path, and for images it is also handed to the thumbnail generator.
        val localPathUri = attachmentEntity.localPathUri?.let { Uri.parse(it) } ?: Uri.parse("")
        // 1 = not downloaded, 3 = download in progress, anything else counts as downloaded
        val status = when (attachmentEntity.status) {
            1 -> AttachmentStatus.NOT_DOWNLOADED
            3 -> AttachmentStatus.IN_PROGRESS
            else -> AttachmentStatus.DOWNLOADED
        }

        // Image detection uses the MIME type derived from the file name, not the stored
        // contentType. A null name is checked as an empty string.
        val isImage = attachmentHelper.getMimeTypeFromFileName(attachmentEntity.name.orEmpty()).startsWith("image/")
        // Every call creates a new random UUID, so converting the same entity twice gives two
        // representations with different identifiers.
        return ComposeAttachmentRepresentation(
            attachmentEntity.name,
            attachmentEntity.id,
            attachmentEntity.contentType,
            attachmentEntity.size,
            attachmentHelper.calculateBase64Size(attachmentEntity.size),
            uri,
            localPathUri,
            if (isImage) thumbnailGenerator.generateImageThumbnail(localPathUri) else Uri.EMPTY,
            UUID.randomUUID().toString(),
            attachmentSource,
            status
        )
    }
}
