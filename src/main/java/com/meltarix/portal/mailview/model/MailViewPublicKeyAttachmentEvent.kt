/*
 * Pairs a Uri with its MailViewAttachment as one immutable value compared by content.
 */
package com.meltarix.portal.mailview.model

import android.net.Uri

data class MailViewPublicKeyAttachmentEvent(
    val uri: Uri,
    val attachment: MailViewAttachment
)
