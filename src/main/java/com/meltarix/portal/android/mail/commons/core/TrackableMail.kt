package com.meltarix.portal.android.mail.commons.core

import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo

/**
 * Extends the trust fields with the read, star and attachment state used for tracking.
 */
interface TrackableMail : TrustedMail {
    val isUnread: Boolean
    val hasAttachments: Boolean
    val isStarred: Boolean
    val uuid: String?

    /**
     * @param imagesUrl image URLs of the mail; [sealUri] and [brandAvatarUri] are appended
     * and blank entries are dropped.
     */
    fun toMailMessageInfo(imagesUrl: List<String>) = MailMessageInfo(
        uuid?.let { MailUriHelper.parseMailId(it) },
        isUnread,
        isStarred,
        hasAttachments,
        trustedCheckId,
        trustedLogoId,
        (imagesUrl + listOfNotNull(sealUri, brandAvatarUri)).filter { it.isNotBlank() },
    )
}
