/*
 * Turns the attachment entries of a REST message header response into AttachmentEntity rows for
 * one mail. The public method numbers the attachments by their list position and hands each one to
 * the private overload. The overload strips the content type parameters and fills in the entity,
 * leaving the part id and local path empty and the content URI null.
 */
package com.meltarix.portal.adapter

import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.network.responses.RestMessageHeaderResponse
import dagger.Reusable

@Reusable
class TrinityAttachmentConverter {

    /**
     * @param trinityMailAttachments attachments from the Trinity REST api
     * @param mailId should correspond to the mail which contains the given attachments
     */
    fun convertToAttachmentEntity(trinityMailAttachments: List<RestMessageHeaderResponse.MessageAttachment>, mailId: Long): List<AttachmentEntity> {
        return trinityMailAttachments.mapIndexed { index, trinityMailAttachment ->
            val attachmentId = -index - 1 // attachment ids count down from -1
            convertToAttachmentEntity(trinityMailAttachment, mailId, attachmentId)
        }
    }

    private fun convertToAttachmentEntity(trinityMailAttachment: RestMessageHeaderResponse.MessageAttachment, mailId: Long, attachmentId: Int): AttachmentEntity {
        // removing content type parameters, keeping only the part before the first ';'
        val contentType = trinityMailAttachment.contentType
                .takeIf { ";" in it }
                ?.split(";".toRegex())
                ?.toTypedArray()
                ?.elementAt(0)
                ?: trinityMailAttachment.contentType

        return AttachmentEntity(
                mailId = mailId,
                mimeType = contentType,
                name = trinityMailAttachment.filename,
                size = trinityMailAttachment.estimatedSize.toLong(),
                downloadState = 1,
                partId = PART_ID,
                contentUri = null,
                serverId = trinityMailAttachment.temporaryURIfactoryURI,
                localPath = "",
                accessUri = trinityMailAttachment.attachmentURI,
                attachmentId = attachmentId,
                contentId = trinityMailAttachment.contentId,
                isInline = trinityMailAttachment.inline
        )
    }

    private companion object {
        const val PART_ID: String = ""
    }
}
