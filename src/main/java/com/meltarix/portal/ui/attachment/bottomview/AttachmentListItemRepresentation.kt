/*
 * Holds the data each attachment row displays and compares, and maps Attachment objects into it.
 * Rows built here always start in the NORMAL save icon state, and the adapter changes that state
 * later by copying.
 */
package com.meltarix.portal.ui.attachment.bottomview

import android.net.Uri

import com.meltarix.portal.ui.attachment.Attachment

data class AttachmentListItemRepresentation(
        val attachmentId: Long,
        val accountId: Long,
        val mailId: Long,
        val fileName: String,
        val fileSize: Long,
        val contentType: String,
        val attachmentUri: String?,
        val temporaryUri: String?,
        val localPathUri: Uri?,
        val saveToFileIconState: SaveToFileIconState = SaveToFileIconState.NORMAL
    ) {

        companion object Converter {
            /**
             * Produces one row per attachment in the same order, and an empty list yields an empty
             * list. temporaryUriFactoryUri feeds temporaryUri and attachmentLocalPathUri feeds
             * localPathUri.
             */
            fun fromAttachmentList(attachmentList: List<Attachment>): List<AttachmentListItemRepresentation> {
                return attachmentList.map {
                    AttachmentListItemRepresentation(
                            it.id,
                            it.accountId,
                            it.mailId,
                            it.name,
                            it.size,
                            it.contentType,
                            it.attachmentUri,
                            it.temporaryUriFactoryUri,
                            it.attachmentLocalPathUri
                    )

                }
            }
        }
    }
