/*
 * Builds Mail, MailFolder and GenericOrderMetaEntity instances filled with fixed default values.
 * Only the fields callers want to vary are exposed as parameters.
 */
package com.meltarix.portal.ui.utils

import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.MessageType
import java.util.Date

object MailGenerator {

    /**
     * These match the default accountId and folderId of mail and the accountId set in mailFolder.
     */
    const val accountId = 1L
    const val folderId = 1L

    /**
     * Fields that are not parameters, such as subject, dates and seal flags, are always the same.
     * isUnread and isStarred set only the local flags, while the server-side flags stay fixed.
     */
    fun mail(
        id: Long = 0L,
        accountId: Long = 1L,
        uid: String = "uid",
        folderId: Long = 1L,
        to: String = "to",
        cc: String = "cc",
        bcc: String = "bcc",
        localBodyUri: String = "file:///body.html",
        replyTo: String = "replyTo",
        from: String = "from",
        sender: String = "sender",
        bodyDownloaded: Int = 0,
        mailBodyUri: String = "mailBodyUri",
        mailType: String = MessageType.EMAIL.text,
        isStarred: Boolean = true,
        isUnread: Boolean = true,
        isHidden: Int = 0
    ) = Mail(
        id = id,
        uid = uid,
        folderId = folderId,
        accountId = accountId,
        isHidden = isHidden,
        subject = "subject",
        receivedDate = 12345678,
        mailSender = sender,
        mailFrom = from,
        mailReplyTo = replyTo,
        mailTo = to,
        mailCC = cc,
        mailBCC = bcc,
        sentDate = 12345678,
        osFolderType = 0,
        containsAttachments = false,
        bodyLocalUri = localBodyUri,
        bodyDetails = "preview",
        isNotificationTicker = true,
        isSpam = false,
        isUnReadLocal = isUnread,
        isUnReadServer = true,
        isShowRemoteImages = true,
        isStarredLocal = isStarred,
        isStarredServer = 0,
        containsInlineAttachments = false,
        bodySealUri = "sealUri",
        isSealed = true,
        trustedLogoId = "trustedLogoId",
        signatureCheckId = "trustedCheckId",
        isSignatureChecked = false,
        bodyDownloaded = bodyDownloaded,
        mailBodyUrl = mailBodyUri,
        pgpInlineProcessed = "pgpType",
        decryptionError = false,
        decryptionSealError = false,
        shouldReplaceInlineAttachmentsPlaceholders = false,
        mailType = mailType,
        targetEmail = "",
        hasTrackingData = false,
        unreadCount = 1
    )

    /**
     * Without a uid, the uid is derived from id, so id 7 gives uuid7.
     */
    fun mailFolder(
        id: Long,
        unreadCount: Long = 0L,
        messageCount: Long = 5L,
        type: FolderType = FolderType.ImapFolder.Default,
        uid: String? = null
    ) = MailFolder(
        id = id,
        uid = uid ?: "uuid$id",
        accountId = 1,
        accountUuid = "accountUuid",
        name = "mailFolderName",
        path = "mailFolderName,",
        unreadCount = unreadCount,
        messageCount = messageCount,
        type = type
    )

    /**
     * With isAd false, the mail type is picked at random from three values, so results differ
     * between calls. receivedDate is the current time; id fills uid and accountUuid fills
     * accountId.
     */
    fun getOrderAdMeta(id: String, accountUuid: String, isAd: Boolean = true) = GenericOrderMetaEntity(
        uid = id,
        accountId = accountUuid,
        mailType = if (isAd) "emailAd" else listOf("mail", "order", "shipment").random(),
        emailReference = "referenceId",
        receivedDate = Date()
    )
}
