/*
 * Reports whether a download succeeded, optionally with the attachment representation, null by
 * default.
 */
package com.meltarix.portal.android.mail.compose.data

import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

class AttachmentDownloadResult(
    val success: Boolean,
    val composeAttachmentRepresentation: ComposeAttachmentRepresentation? = null
)
