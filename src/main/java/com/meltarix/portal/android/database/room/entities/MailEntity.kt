/*
 * Models a stored mail row in the Room table "messageentity" and converts between it, other mail
 * shapes and ContentValues. The top-level converters copy fields one to one, and any field a
 * converter does not pass falls back to its constructor default. Keyed values enter in two ways:
 * ContentValues.toMailEntity builds a fresh row with id 0, while updateByValues patches an
 * existing instance only for the keys present. Both read literal keys that must match what their
 * producers write. Several keys follow @ColumnInfo names such as remote_mail_uid or mailBodyURI
 * rather than property names, so renaming a column means checking these keys too.
 */
package com.meltarix.portal.android.database.room.entities

import android.content.ContentValues
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Runs update on this ContentValues only when it contains a key for column. A key that is present
 * with a null value still counts as present, since containsKey checks the key and not its value.
 */
private fun ContentValues.updateWhenPresent(column: String, update: ContentValues.() -> Unit) {
    if (containsKey(column)) {
        update()
    }
}

/**
 * Copies every field the two types share. virtualFolderTypes, isSynced, contentTrusted, groupIds
 * and mailSenderId are not passed, so the result holds their defaults of null, false, false, an
 * empty list and null.
 */
fun MailNoVFTEntity.toMailEntity() = MailEntity(
    id = id,
    remoteMailUid = remoteMailUid,
    folderId = folderId,
    accountUid = accountUid,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    priority = priority,
    bodyUri = bodyUri,
    preview = preview,
    syncStatus = syncStatus,
    isHidden = isHidden,
    bodyDownloaded = bodyDownloaded,
    previewDownloaded = previewDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    mailType = mailType,
    internalDate = internalDate,
    dispositionNotificationExpected = dispositionNotificationExpected,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    isVisible = isVisible,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    folderName = folderName,
    folderType = folderType,
    isNew = isNew,
    brandAvatarUri = brandAvatarUri,
    textBody = textBody
)

/**
 * Copies the same fields as the MailNoVFTEntity converter, but textBody is always set to an empty
 * string instead of being read from the source. isSynced is not passed, so it stays false here,
 * even though toMailListEntity below copies it from the same type.
 */
fun BasicMailListEntity.toMailEntity() = MailEntity(
    id = id,
    remoteMailUid = remoteMailUid,
    folderId = folderId,
    accountUid = accountUid,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    priority = priority,
    bodyUri = bodyUri,
    preview = preview,
    syncStatus = syncStatus,
    isHidden = isHidden,
    bodyDownloaded = bodyDownloaded,
    previewDownloaded = previewDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    mailType = mailType,
    internalDate = internalDate,
    dispositionNotificationExpected = dispositionNotificationExpected,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    isVisible = isVisible,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    folderName = folderName,
    folderType = folderType,
    isNew = isNew,
    brandAvatarUri = brandAvatarUri,
    textBody = ""
)

/**
 * Builds a list row from the same basic fields and this time carries isSynced. virtualFolderTypes
 * and contentTrusted are not passed, so they take whatever defaults MailListEntity declares.
 */
fun BasicMailListEntity.toMailListEntity() = MailListEntity(
    id = id,
    remoteMailUid = remoteMailUid,
    folderId = folderId,
    accountUid = accountUid,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    priority = priority,
    bodyUri = bodyUri,
    preview = preview,
    syncStatus = syncStatus,
    isHidden = isHidden,
    bodyDownloaded = bodyDownloaded,
    previewDownloaded = previewDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    mailType = mailType,
    internalDate = internalDate,
    dispositionNotificationExpected = dispositionNotificationExpected,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    isSynced = isSynced,
    isVisible = isVisible,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    folderName = folderName,
    folderType = folderType,
    isNew = isNew,
    brandAvatarUri = brandAvatarUri
)

fun MailEntity.toMailListEntity() = MailListEntity(
    id = id,
    remoteMailUid = remoteMailUid,
    folderId = folderId,
    accountUid = accountUid,
    accountId = accountId,
    subject = subject,
    sender = sender,
    from = from,
    replyTo = replyTo,
    to = to,
    cc = cc,
    bcc = bcc,
    date = date,
    priority = priority,
    bodyUri = bodyUri,
    preview = preview,
    syncStatus = syncStatus,
    isHidden = isHidden,
    bodyDownloaded = bodyDownloaded,
    previewDownloaded = previewDownloaded,
    mailBodyUri = mailBodyUri,
    pgpType = pgpType,
    mailType = mailType,
    virtualFolderTypes = virtualFolderTypes,
    internalDate = internalDate,
    dispositionNotificationExpected = dispositionNotificationExpected,
    hasAttachments = hasAttachments,
    hasNonInlineAttachments = hasNonInlineAttachments,
    isUnread = isUnread,
    isForwarded = isForwarded,
    isAnswered = isAnswered,
    isStarred = isStarred,
    isSynced = isSynced,
    isVisible = isVisible,
    sealUri = sealUri,
    isTrusted = isTrusted,
    trustedLogoId = trustedLogoId,
    trustedCheckId = trustedCheckId,
    shouldShowPictures = shouldShowPictures,
    hasImages = hasImages,
    hasHtmlDisplayPart = hasHtmlDisplayPart,
    hasDisplayParts = hasDisplayParts,
    isOneClickNewsletterUnsubscription = isOneClickNewsletterUnsubscription,
    newsletterUnsubscribeUri = newsletterUnsubscribeUri,
    folderName = folderName,
    folderType = folderType,
    isNew = isNew,
    brandAvatarUri = brandAvatarUri,
    contentTrusted = contentTrusted
)

@Entity(indices = [Index("mail_id")], tableName = "messageentity")
data class MailEntity(

    var textBody: String?,

    @ColumnInfo(name = "remote_mail_uid")
    var remoteMailUid: String,

    var folderId: Long,

    var accountUid: String,

    var accountId: Long,

    var subject: String?,

    var sender: String,

    @ColumnInfo(name = "email_from")
    var from: String?,

    var replyTo: String?,

    @ColumnInfo(name = "email_to")
    var to: String?,

    var cc: String?,

    var bcc: String?,

    var date: Long?,

    var priority: Int?,

    @ColumnInfo(name = "body")
    var bodyUri: String?,

    var preview: String?,

    var syncStatus: Int,

    var isHidden: Int,

    @ColumnInfo(name = "bodyDownloaded")
    var bodyDownloaded: Int,

    @ColumnInfo(name = "preview_downloaded")
    var previewDownloaded: Int?,

    @ColumnInfo(name = "mailBodyURI")
    var mailBodyUri: String?,

    var pgpType: String?,

    @ColumnInfo(name = "mailType")
    var mailType: String,

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "mail_id")
    var id: Long = 0,

    @ColumnInfo(name = "virtualFolderTypes")
    var virtualFolderTypes: String? = null,

    var internalDate: Long = 0L,

    var dispositionNotificationExpected: Boolean = false,

    var hasAttachments: Boolean = false,

    var hasNonInlineAttachments: Boolean = false,

    var isUnread: Boolean = false,

    var isForwarded: Boolean = false,

    var isAnswered: Boolean = false,

    var isStarred: Boolean = false,

    @Deprecated("Obsolete, syncStatus is used instead")
    var isSynced: Boolean = false,

    var isVisible: Boolean = false,

    @ColumnInfo(name = "sealUri")
    var sealUri: String? = null,

    @ColumnInfo(name = "trusted")
    var isTrusted: Boolean = false,

    var trustedLogoId: String? = null,

    var trustedCheckId: String? = null,

    var shouldShowPictures: Boolean = false,

    var hasImages: Boolean = false,

    var hasHtmlDisplayPart: Boolean = false,

    var hasDisplayParts: Boolean = false,

    var isOneClickNewsletterUnsubscription: Boolean = false,

    var newsletterUnsubscribeUri: String? = null,

    var folderName: String? = null,

    var folderType: String? = null,

    @ColumnInfo(name = "isNew")
    var isNew: Boolean = false,

    var brandAvatarUri: String? = null,

    @Ignore
    var contentTrusted: Boolean? = false,

    @Ignore
    var groupIds: List<String> = emptyList(),

    @ColumnInfo(name = "mail_sender_id")
    var mailSenderId: String? = null,

) {

    // pgpType on the row is stored as a plain String, not as this enum, so checking it against
    // MIME means comparing with value rather than with the constant itself.
    enum class PgpType(val value: String) {
        MIME("pgp/mime")
    }

    // Patches this instance in place from values. Each recognised key that is present overwrites
    // one property, and absent keys leave their property unchanged, so a caller can send only what
    // changed. Properties such as subject, sender, accountId, priority or pgpType have no key
    // here, so this method never changes them. For non-null properties like hasAttachments,
    // syncStatus or folderId, a present key must hold a convertible non-null value, because a null
    // from the getAs call fails Kotlin's null check on assignment.
    fun updateByValues(values: ContentValues) {
        if (values.containsKey("hasAttachments")) hasAttachments = values.getAsBoolean("hasAttachments")
        if (values.containsKey("hasNonInlineAttachments")) hasNonInlineAttachments =
            values.getAsBoolean("hasNonInlineAttachments")
        if (values.containsKey("isUnread")) isUnread = values.getAsBoolean("isUnread")
        if (values.containsKey("syncStatus")) syncStatus = values.getAsInteger("syncStatus")
        if (values.containsKey("isAnswered")) isAnswered = values.getAsBoolean("isAnswered")
        if (values.containsKey("isForwarded")) isForwarded = values.getAsBoolean("isForwarded")
        // Even remote_mail_uid can be replaced here, while the local id stays the same.
        if (values.containsKey("remote_mail_uid")) remoteMailUid = values.getAsString("remote_mail_uid")
        if (values.containsKey("bodyDownloaded")) bodyDownloaded = values.getAsInteger("bodyDownloaded")
        if (values.containsKey("preview_downloaded")) previewDownloaded = values.getAsInteger("preview_downloaded")
        // The key is "textbody" in lower case, the same key ContentValues.toMailEntity reads, not
        // the property name textBody.
        if (values.containsKey("textbody")) textBody = values.getAsString("textbody")
        if (values.containsKey("preview")) preview = values.getAsString("preview")
        if (values.containsKey("mailBodyURI")) mailBodyUri = values.getAsString("mailBodyURI")
        // body fills bodyUri, which is its @ColumnInfo name. It is separate from mailBodyURI
        // above, which fills mailBodyUri.
        if (values.containsKey("body")) bodyUri = values.getAsString("body")
        if (values.containsKey("hasImages")) hasImages = values.getAsBoolean("hasImages")
        if (values.containsKey("shouldShowPictures")) shouldShowPictures =
            values.getAsBoolean("shouldShowPictures")
        if (values.containsKey("isStarred")) isStarred = values.getAsBoolean("isStarred")
        if (values.containsKey("isVisible")) isVisible = values.getAsBoolean("isVisible")
        if (values.containsKey("isHidden")) isHidden = values.getAsInteger("isHidden")
        if (values.containsKey("folderId")) folderId = values.getAsLong("folderId")
        if (values.containsKey("dispositionNotificationExpected")) dispositionNotificationExpected =
            values.getAsBoolean("dispositionNotificationExpected")
        // Only the last "/"-separated segment of folderPath is kept. "Inbox/Work" gives "Work", a
        // path with no slash is kept whole, and a trailing slash as in "Inbox/" gives "". A null
        // value becomes "" through orEmpty before splitting.
        if (values.containsKey("folderPath")) folderName =
            values.getAsString("folderPath").orEmpty().split("/").last()
        // A null folderType is stored here as "", while ContentValues.toMailEntity keeps it as
        // null.
        if (values.containsKey("folderType")) folderType =
            values.getAsString("folderType").orEmpty()
        if (values.containsKey("isNew")) isNew = values.getAsBoolean("isNew")
        if (values.containsKey("brandAvatarUri")) brandAvatarUri =
            values.getAsString("brandAvatarUri")
        if (values.containsKey("mail_sender_id")) mailSenderId =
            values.getAsString("mail_sender_id")
    }

    // The converter lives in the companion, so callers reach it through MailEntity.Companion. Its
    // name does not clash with the top-level toMailEntity extensions on other types.
    companion object {
        /**
         * Builds a new row from keyed values with id left at 0, so inserting it gets a fresh id,
         * and virtualFolderTypes stays null. Some keys have fallbacks: a missing sender becomes
         * "", priority becomes -1, mailType becomes "email", preview_downloaded becomes 0, and
         * several flags become false. Others have none, among them remote_mail_uid, folderId,
         * account_uid, account_id, internalDate, syncStatus, isHidden, bodyDownloaded, isUnread
         * and isNew. If one of these is missing, its getAs call yields null and the construction
         * fails. The keys account_uid and account_id are read in snake case, unlike most keys.
         */
        fun ContentValues.toMailEntity(): MailEntity = MailEntity(
            remoteMailUid = getAsString("remote_mail_uid"),
            folderId = getAsLong("folderId"),
            folderName = getAsString("folderPath").orEmpty().split("/").last(),
            folderType = getAsString("folderType"),
            accountUid = getAsString("account_uid"),
            accountId = getAsLong("account_id"),
            subject = getAsString("subject"),
            sender = getAsString("sender") ?: "",
            from = getAsString("email_from"),
            replyTo = getAsString("replyTo"),
            to = getAsString("email_to"),
            cc = getAsString("cc"),
            bcc = getAsString("bcc"),
            date = getAsLong("date"),
            internalDate = getAsLong("internalDate"),
            priority = getAsInteger("priority") ?: -1,
            dispositionNotificationExpected = getAsBoolean("dispositionNotificationExpected") ?: false,
            bodyUri = getAsString("body"),
            preview = getAsString("preview"),
            textBody = getAsString("textbody"),
            hasAttachments = getAsBoolean("hasAttachments"),
            hasNonInlineAttachments = getAsBoolean("hasNonInlineAttachments") ?: false,
            isUnread = getAsBoolean("isUnread"),
            isForwarded = getAsBoolean("isForwarded"),
            isAnswered = getAsBoolean("isAnswered"),
            isStarred = getAsBoolean("isStarred"),
            syncStatus = getAsInteger("syncStatus"),
            isVisible = getAsBoolean("isVisible"),
            isHidden = getAsInteger("isHidden"),
            sealUri = getAsString("sealUri"),
            isTrusted = getAsBoolean("trusted") ?: false,
            trustedLogoId = getAsString("trustedLogoId"),
            trustedCheckId = getAsString("trustedCheckId"),
            shouldShowPictures = getAsBoolean("shouldShowPictures") ?: false,
            bodyDownloaded = getAsInteger("bodyDownloaded"),
            previewDownloaded = getAsInteger("preview_downloaded") ?: 0,
            mailBodyUri = getAsString("mailBodyURI"),
            pgpType = getAsString("pgpType"),
            hasImages = getAsBoolean("hasImages") ?: false,
            hasHtmlDisplayPart = getAsBoolean("hasHtmlDisplayPart") ?: false,
            hasDisplayParts = getAsBoolean("hasDisplayParts") ?: false,
            mailType = getAsString("mailType") ?: "email",
            isOneClickNewsletterUnsubscription = getAsBoolean("isOneClickNewsletterUnsubscription") ?: false,
            newsletterUnsubscribeUri = getAsString("newsletterUnsubscribeUri"),
            isNew = getAsBoolean("isNew"),
            brandAvatarUri = getAsString("brandAvatarUri"),
            mailSenderId = getAsString("mail_sender_id"),
        )
    }
}
