package com.meltarix.portal.android.mail.mailsync.data

import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

class TrinityAttachmentConverter {

    /**
     * Converts the MessageAttachments from the network into a list of AttachmentEntity for db.
     * Attachment ids are assigned counting down from -1.
     */
    fun convertToAttachmentEntity(
        trinityMailAttachments: List<RestMessageHeaderResponse.MessageAttachment>,
        mailId: Long
    ): List<AttachmentEntity> {
        // The 10 is only an initial capacity. Any number of attachments fits, and an empty input
        // returns an empty list.
        val attachments: MutableList<AttachmentEntity> = ArrayList(10)
        // Ids count down from -1, so three attachments get -1, -2 and -3 in input order. Negative
        // ids presumably keep them apart from ids assigned elsewhere, but that is not shown here.
        var i = -1
        for (trinityMailAttachment in trinityMailAttachments) {
            attachments.add(convertToAttachmentEntity(trinityMailAttachment, mailId, i))
            i--
        }
        return attachments
    }

    /**
     * Converts a MessageAttachment from the network into an AttachmentEntity for db
     *
     */
    private fun convertToAttachmentEntity(
        trinityMailAttachment: RestMessageHeaderResponse.MessageAttachment,
        mailId: Long,
        attachmentId: Int
    ): AttachmentEntity {
        // The URIs below go through ensureDoubleBackPath, the same normalisation used for ids from
        // the id list response.
        var type = trinityMailAttachment.contentType
        // Keep only the mime type, dropping any parameters after ";"
        if (type.contains(
                ";"
            )
        ) {
            // For example, "text/plain; charset=utf-8" becomes "text/plain". The leading part is
            // kept as is, including any whitespace.
            type = type.split(";").toTypedArray()[0]
        }
        return AttachmentEntity(0L, mailId, type, trinityMailAttachment.filename, trinityMailAttachment.estimatedSize.toLong(),
            1, "", null, MailUriHelper.ensureDoubleBackPath(trinityMailAttachment.temporaryURIfactoryURI), "",
            MailUriHelper.ensureDoubleBackPath(trinityMailAttachment.attachmentURI), attachmentId, trinityMailAttachment.contentId, trinityMailAttachment.inline)
    }
}
