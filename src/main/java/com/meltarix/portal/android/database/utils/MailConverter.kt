package com.meltarix.portal.android.database.utils

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.commons.core.Mail

/**
 * Maps a list row onto Mail. Unlike MailEntity.toMail, brandAvatarUri, groupIds and mailSenderId
 * are not set here, so they keep whatever defaults Mail declares.
 */
fun MailListEntity.toMail() = Mail(
    id = id,
    uid = remoteMailUid,
    folderId = folderId,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    internalDate = internalDate,
    priority = priority,
    dispositionNotificationExpected = dispositionNotificationExpected,
    localBodyUri = bodyUri,
    preview = preview,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    syncStatus = syncStatus,
    isHidden = isHidden,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    bodyDownloaded = bodyDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    mailType = mailType,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    textBodyDownloaded = previewDownloaded?.toInt() ?: 2,
    contentTrusted = contentTrusted
)

/**
 * Full mapping from a stored mail. Field names differ between the two types: remoteMailUid becomes
 * uid, bodyUri becomes localBodyUri, and previewDownloaded becomes textBodyDownloaded.
 */
fun MailEntity.toMail() = Mail(
    id = id,
    uid = remoteMailUid,
    folderId = folderId,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    internalDate = internalDate,
    priority = priority,
    dispositionNotificationExpected = dispositionNotificationExpected,
    localBodyUri = bodyUri,
    preview = preview,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    syncStatus = syncStatus,
    isHidden = isHidden,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    bodyDownloaded = bodyDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    mailType = mailType,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    textBodyDownloaded = previewDownloaded?.toInt() ?: 2,
    brandAvatarUri = brandAvatarUri,
    contentTrusted = contentTrusted,
    groupIds = groupIds,
    mailSenderId = mailSenderId
)
