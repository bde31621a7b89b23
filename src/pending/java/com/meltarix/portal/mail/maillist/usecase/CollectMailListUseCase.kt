package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView

/**
 * Drops signature attachments (PKCS#7 content type or .p7s file name) from every mail's attachment list.
 */
private fun Map<Long, List<MailListAttachmentView.DataItem>>.filterEncrypted(): Map<Long, List<MailListAttachmentView.DataItem>> {
    // Builds a new map rather than changing the input; every mail id is kept, even when all its
    // attachments are filtered out and its list becomes empty.
    val filteredAttachments = mutableMapOf<Long, List<MailListAttachmentView.DataItem>>()
    this.forEach { (mailId, attachments) ->
        filteredAttachments[mailId] =
            attachments.filter {
                // Content type is matched ignoring case, but the .p7s suffix is case-sensitive, so
                // a file named "SMIME.P7S" with another content type is kept.
                !it.contentType.equals("application/pkcs7-signature", ignoreCase = true) && !it.fileName.endsWith(".p7s")
            }
    }
    // Entry order follows the source map, because mutableMapOf keeps insertion order.
    return filteredAttachments
}

/**
 * Create the PibaAdProperties for the given mail and inbox ad
 */
private fun pibaAdPropertiesFor(
    mailDbEntity: MailListEntity,
    inboxAdData: InboxAdData,
): PibaAdProperties =
    PibaAdProperties(
        accountId = mailDbEntity.accountId,
        folderId = mailDbEntity.folderId,
        mailType = mailDbEntity.mailType,
        mailId = mailDbEntity.id,
        uuid = inboxAdData.uuid,
        apiUrl = inboxAdData.contentUrl,
        showAdDetails = inboxAdData.showVisuals,
        isUnread = mailDbEntity.isUnread,
    )
