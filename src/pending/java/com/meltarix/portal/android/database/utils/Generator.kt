/*
 * Builds Room entity rows with fixed or random field values, so a caller can make a mail, ad mail,
 * attachment, folder or virtual folder row by passing only the arguments it cares about. adEntity
 * passes its values to mailEntity, which fills every other MailEntity column with constants or
 * with random text from randomString. Calls share no state beyond the read-only character pool.
 * Default values such as Date().time and the random strings are worked out again on each call, so
 * two rows made with defaults get different subjects and timestamps.
 */
package com.meltarix.portal.android.database.utils

import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.MessageType
import java.util.Date

object Generator {

    /**
     * Pool of letters, digits and a few punctuation characters; randomString picks from it with
     * replacement, so a character can repeat.
     */
    private val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9') + '!' + '§' + '$' + '%' + '&' + '/' + '(' + ')'
    /**
     * Result is the prefix followed by length random characters, e.g. "mail db subject" (15
     * characters) plus the default 100 gives a 115-character subject; a null prefix becomes the
     * text "null" under Kotlin's String?.plus.
     */
    private fun randomString(
        prefix: String? = "",
        length: Int = 100
    ) = prefix + (1..length)
        .map { allowedChars.random() }
        .joinToString("")

    /**
     * Ad defaults differ from mailEntity: folderId is Long.MAX_VALUE, mailType comes from
     * MessageType.EMAIL_AD, bodyDownloaded is 1, and from and sender are empty rather than random.
     * Columns not listed here, such as textBody, preview, hasAttachments and groupIds, keep
     * mailEntity's defaults. A null accountUid is replaced before the call, so accountId 1 gives
     * "1".
     */
    fun adEntity(
        id: Long = 56,
        remoteMailUid: String = "7b1e4bc5-f980-40ba-9cb1-f2615e4065b8",
        accountId: Long = 1,
        accountUid: String? = "5a16b43-60f2-48cf-9518-494dce690a3f",
        from: String = "",
        sender: String = "",
        folderId: Long = Long.MAX_VALUE,
        isStarred: Boolean = false,
        isHidden: Int = 0,
        mailType: String = MessageType.EMAIL_AD.text,
        date: Long = Date().time,
        internalDate: Long = Date().time,
        bodyDownloaded: Int = 1,
        isUnread: Boolean = false
    ) = mailEntity(
        id = id,
        remoteMailUid = remoteMailUid,
        accountId = accountId,
        accountUid = accountUid ?: accountId.toString(),
        from = from,
        sender = sender,
        folderId = folderId,
        isStarred = isStarred,
        isHidden = isHidden,
        mailType = mailType,
        date = date,
        internalDate = internalDate,
        bodyDownloaded = bodyDownloaded,
        isUnread = isUnread
    )

    /**
     * previewDownloaded is always 2, so MailEntity.toMail turns these rows into textBodyDownloaded
     * 2. isNew is stored as isIncomplete, and a null accountUid falls back to the account id as
     * text, so the default 123 gives "123". Priority 3 and syncStatus 0 are fixed and cannot be
     * overridden here.
     */
    @Suppress("LongParameterList")
    fun mailEntity(
        id: Long = 42,
        remoteMailUid: String = "42",
        accountId: Long = 123,
        accountUid: String? = null,
        from: String = randomString("mail db from"),
        sender: String = randomString("mail db sender"),
        folderId: Long = 1,
        isStarred: Boolean = false,
        isHidden: Int = 0,
        mailType: String = "email",
        date: Long = Date().time,
        internalDate: Long = Date().time,
        bodyDownloaded: Int = 5,
        isUnread: Boolean = false,
        isNew: Boolean = true,
        textBody: String? = randomString("preeeeeview"),
        hasAttachments: Boolean = true,
        preview: String? = randomString("preeeeeview "),
        groupIds: List<String> = emptyList(),
        trustedCheckId: String? = null,
        trustedLogoId: String? = null,
        sealUri: String? = null,
        brandAvatarUri: String? = null

    ) = MailEntity(
        id = id,
        textBody = textBody,
        priority = 3,
        internalDate = internalDate,
        date = date,
        folderId = folderId,
        preview = preview,
        sender = sender,
        from = from,
        remoteMailUid = remoteMailUid,
        accountId = accountId,
        accountUid = accountUid ?: accountId.toString(),
        syncStatus = 0,
        dispositionNotificationExpected = true,
        to = "some@recipient.de",
        cc = "cc@recipient.de",
        bcc = "bcc@recipient.de",
        bodyUri = "some/body/uri",
        header = "",
        isHidden = isHidden,
        bodyDownloaded = bodyDownloaded,
        mailBodyUri = null,
        mailSenderId = null,
        hasImages = false,
        isUnread = isUnread,
        isForwarded = false,
        isAnswered = false,
        replyTo = null,
        subject = randomString("mail db subject"),
        isStarred = isStarred,
        hasNonInlineAttachments = false,
        hasAttachments = hasAttachments,
        hasDisplayParts = true,
        mailType = mailType,
        sealUri = sealUri,
        isTrusted = false,
        trustedLogoId = trustedLogoId,
        trustedCheckId = trustedCheckId,
        contentTrusted = false,
        hasHtmlDisplayPart = false,
        shouldShowPictures = false,
        hasRecipient = false,
        isIncomplete = isNew,
        brandAvatarUri = brandAvatarUri,
        previewDownloaded = 2,
        groupIds = groupIds
    )

    /**
     * mailId has no default and must be given; the other columns describe one fixed JPEG
     * attachment with loadingState 2.
     */
    fun attachmentEntity(id: Long = 0, mailId: Long) =
        AttachmentEntity(
            id = id,
            mailId = mailId,
            mimeType = "image/jpeg",
            name = "IMG123.jpg",
            size = 123L,
            loadingState = 2,
            temporaryUrl = "../../Mail/1683709253051303804/Attachment/MF8x/TemporaryUrl",
            path = "../../Mail/1683709253051303804/Attachment/MF8x",
            portalContactsLoadingState = 0,
            partId = "",
            isInline = false
        )

    /**
     * serverId is built from id, so id 7 gives "remoteFolderUid7". The folder type is stored as
     * folderType.value. lastMessageTimestamp and folderOrder are -1, and both timestamps are 0.
     */
    fun folderEntity(
        id: Long = 0,
        accountId: Long = 1,
        accountUid: String = "accountUid",
        unreadCount: Int = 0,
        totalMailCount: Int = 0,
        name: String = "name",
        path: String = "path",
        folderType: FolderType = FolderType.ImapFolder.Default,
        sortingPath: String = "sortingPath"

    ) = FolderEntity(
        id = id,
        accountId = accountId,
        accountUid = accountUid,
        unreadCount = unreadCount,
        name = name,
        path = path,
        type = folderType.value,
        hasAscendants = false,
        serverId = "remoteFolderUid$id",
        lastMessageTimestamp = -1,
        newMessagesCount = 0,
        isNotify = false,
        sortingPath = sortingPath,
        totalMailsCount = totalMailCount,
        etag = "etag",
        folderOrder = -1,
        lastCheckedAt = 0,
        lastUpdateAt = 0
    )

    /**
     * The remoteUid default uses the id parameter declared before it, so id 3 gives
     * "remoteFolderUid3". name and platformFolder both come from folderType.name, sortKey is
     * stored as syncKey and lastVisit as lastViewed.
     */
    fun virtualFolderEntity(
        id: Long = 0,
        accountId: Long = 1,
        accountUid: String = "accountUid",
        remoteUid: String = "remoteFolderUid$id",
        unreadCount: Int = 0,
        totalMailCount: Int = 0,
        folderType: FolderType.VirtualFolder = FolderType.SmartFolder.General,
        lastVisit: Long = 0,
        etag: String? = null,
        sortKey: Long? = null,
        syncPoint: Long = 0,
        newMessages: Int = 123

    ) = VirtualFolderEntity(
        name = folderType.name,
        id = id,
        accountId = accountId,
        lastViewed = lastVisit,
        platformFolder = folderType.name,
        query = "remoteQuery",
        accountUid = accountUid,
        eTag = etag,
        syncKey = sortKey,
        totalMailsCount = totalMailCount,
        unreadCount = unreadCount,
        serverId = remoteUid,
        newMessages = newMessages,
        syncPoint = syncPoint

    )
}
