package com.meltarix.portal.android.database.utils

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.commons.core.Mail

/**
 * Maps a list row onto Mail. Unlike MailEntity.toMail, brandAvatarUri, groupIds and senderTokenId
 * are not set here, so they keep whatever defaults Mail declares.
 */
fun MailListEntity.toMail() = Mail(
    id = id,
    remoteId = remoteMailUid,
    folderId = folderId,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    sentDate = date,
    sentDateOrig = internalDate,
    priority = priority,
    dispositionNotificationExpected = dispositionNotificationExpected,
    bodyUrl = bodyUri,
    preview = preview,
    isHasAttachments = hasAttachments,
    isHasNonInlineAttachments = hasNonInlineAttachments,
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
    mailBodyLink = mailBodyUri,
    pgpType = pgpType,
    hasImages = hasImages,
    isHasHtmlDisplayPart = hasHtmlDisplayPart,
    isHasDisplayParts = hasDisplayParts,
    mailType = mailType,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    previewDownloaded = previewDownloaded?.toInt() ?: 2,
    isBodyAndSubjectTrusted = contentTrusted
)

/**
 * Full mapping from a stored mail. Field names differ between the two types: date becomes
 * sentDate, internalDate becomes sentDateOrig, contentTrusted becomes isBodyAndSubjectTrusted, and
 * mailSenderId becomes senderTokenId.
 */
fun MailEntity.toMail() = Mail(
    id = id,
    remoteId = remoteMailUid,
    folderId = folderId,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    sentDate = date,
    sentDateOrig = internalDate,
    priority = priority,
    dispositionNotificationExpected = dispositionNotificationExpected,
    bodyUrl = bodyUri,
    preview = preview,
    isHasAttachments = hasAttachments,
    isHasNonInlineAttachments = hasNonInlineAttachments,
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
    mailBodyLink = mailBodyUri,
    pgpType = pgpType,
    hasImages = hasImages,
    isHasHtmlDisplayPart = hasHtmlDisplayPart,
    isHasDisplayParts = hasDisplayParts,
    mailType = mailType,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    previewDownloaded = previewDownloaded?.toInt() ?: 2,
    brandAvatarUri = brandAvatarUri,
    isBodyAndSubjectTrusted = contentTrusted,
    groupIds = groupIds,
    senderTokenId = mailSenderId
)
