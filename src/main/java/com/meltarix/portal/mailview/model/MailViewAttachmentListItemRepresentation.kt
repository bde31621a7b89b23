/*
 * Builds a read-only list-row model from an attachment. The companion converter maps attachments
 * one to one, and every row starts with the save icon in NORMAL unless a state is given.
 */
package com.meltarix.portal.mailview.model

import android.net.Uri

data class MailViewAttachmentListItemRepresentation(
    val attachmentId: Long,
    val accountId: Long,
    val mailId: Long,
    val fileName: String,
    val fileSize: Long,
    val contentType: String,
    val attachmentUri: String?,
    val temporaryUri: String?,
    val localPathUri: Uri?,
    val saveToFileIconState: MailViewSaveToFileIconState = MailViewSaveToFileIconState.NORMAL
) {

    companion object Converter {
        /**
         * Keeps input order and returns an empty list for empty input. Values are copied at
         * conversion time, so later changes to an attachment's var fields don't show up in the
         * row.
         */
        fun fromAttachmentList(attachmentList: List<MailViewAttachment>): List<MailViewAttachmentListItemRepresentation> {
            val listItems = mutableListOf<MailViewAttachmentListItemRepresentation>()
            for (attachment in attachmentList) {
                // The attachment's id fills attachmentId, and temporaryUriFactoryUri fills
                // temporaryUri.
                listItems += MailViewAttachmentListItemRepresentation(
                    attachment.id,
                    attachment.accountId,
                    attachment.mailId,
                    attachment.name,
                    attachment.size,
                    attachment.contentType,
                    attachment.attachmentUri,
                    attachment.temporaryUriFactoryUri,
                    attachment.attachmentLocalPathUri
                )
            }
            return listItems
        }
    }
}
