package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType

/**
 * An attachment of a draft as the compose screen and the upload see it. attachmentUri is rewritten
 * before upload (remote uri for cloud and forwarded attachments).
 */
data class AttachmentRepresentation(
    val id: Long? = null,
    val name: String?,
    var attachmentUri: String?,
    val thumbnailUri: String? = null,
    val size: Long?,
    val contentType: String?,
    val draftSourceType: DraftAttachmentSourceType?
)
