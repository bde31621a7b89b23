/*
 * Pairs a copy status with the Uri involved, plus an optional attachment representation that
 * defaults to null.
 */
package com.meltarix.portal.android.mail.compose.data

import android.net.Uri

import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

data class AttachmentCopyResult(
    val status: AttachmentCopyResultStatus,
    val uri: Uri,
    val composeAttachmentRepresentation: ComposeAttachmentRepresentation? = null
)
