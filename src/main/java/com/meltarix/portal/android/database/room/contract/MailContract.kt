/*
 * Collects the mail table's column names, index names and ready-made comma-separated projections,
 * so SQL strings can refer to them by constant. Several property names differ from their column
 * values, so raw queries must use the constant values and not the property names. The three
 * projection strings list columns in one shared order but cover different sets: the full list, the
 * full list without the text body, and a table-qualified subset for mail_extended_view.
 */
package com.meltarix.portal.android.database.room.contract

import android.net.Uri

/**
 * Contract for Mail, static mail db references.
 */
@Suppress("UndocumentedPublicClass")
object MailContract {
    const val id = "_id"
    const val remoteMailUid = "remote_mail_uid"
    const val folderId = "folderId"
    const val folderPath = "folderPath"
    const val folderType = "folderType"
    const val accountId = "account_id"
    const val accountUid = "account_uid"
    const val subject = "subject"
    const val sender = "sender"
    /**
     * The stored column is email_from, so the name does not collide with the SQL keyword FROM.
     */
    const val from = "email_from"
    const val replyTo = "replyTo"
    /**
     * Likewise stored as email_to rather than to.
     */
    const val to = "email_to"
    const val cc = "cc"
    const val bcc = "bcc"
    const val date = "date"
    const val internalDate = "internalDate"
    const val priority = "priority"
    const val dispositionNotificationExpected = "dispositionNotificationExpected"
    const val preview = "preview"

    /**
     * Holds the column named body; this is separate from mailBodyUri, whose column is mailBodyURI.
     */
    const val localBodyUri = "body"

    const val hasAttachments = "hasAttachments"

    const val hasNonInlineAttachments = "hasNonInlineAttachments"
    const val isUnread = "isUnread"
    const val isForwarded = "isForwarded"
    const val isAnswered = "isAnswered"
    const val isStarred = "isStarred"
    const val syncStatus = "syncStatus"

    @Deprecated("DB field is not being used anymore. Take isSyncEnabled boolean from Folder table instead.")
    const val isSynced = "isSynced"

    const val isVisible = "isVisible"
    const val isHidden = "isHidden"
    const val virtualFolderType = "virtualFolderType"
    const val sealUri = "sealUri"
    /**
     * Property isTrusted maps to the column trusted, which is the name used in every projection
     * below.
     */
    const val isTrusted = "trusted"
    const val trustedLogoId = "trustedLogoId"
    const val trustedCheckId = "trustedCheckId"
    const val shouldShowPictures = "shouldShowPictures"
    const val bodyDownloaded = "bodyDownloaded"
    /**
     * Snake_case, unlike its camelCase neighbours, so the exact string matters when writing raw
     * queries.
     */
    const val previewDownloaded = "preview_downloaded"

    const val mailBodyUri = "mailBodyURI"

    const val pgpType = "pgpType"

    const val hasImages = "hasImages"

    const val hasHtmlDisplayPart = "hasHtmlDisplayPart"

    const val hasDisplayParts = "hasDisplayParts"
    const val mailType = "mailType"
    const val isOneClickNewsletterUnsubscription = "isOneClickNewsletterUnsubscription"
    const val newsletterUnsubscribeUri = "newsletterUnsubscribeUri"
    const val isNew = "isNew"
    const val brandAvatarUri = "brandAvatarUri"
    const val contentTrusted = "contentTrusted"
    const val groupIds = "groupIds"
    /**
     * The column is textbody in lower case; it is the last entry of allFields and the one column
     * allFieldsWithoutTextBody leaves out.
     */
    const val textBody = "textbody"
    const val mailSenderId = "mail_sender_id"

    const val accountUidRemoteMailUidIndex = "index_mail_account_uid_remote_mail_uid"
    const val idIndex = "trusteddialogimages__id_idx"

    /**
     * All 51 columns as one SELECT list, including the deprecated isSynced; virtualFolderType is
     * not among them, and body comes before preview here.
     */
    const val allFields = "_id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, sender, " +
        "email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, " +
        "body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, " +
        "isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, " +
        "preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, " +
        "newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id, textbody"

    /**
     * The same first 50 columns in the same order as allFields, stopping before textbody, for
     * queries that need every column except the text body.
     */
    const val allFieldsWithoutTextBody = "_id, remote_mail_uid, folderId, folderPath, folderType, account_id, account_uid, subject, " +
        "sender, email_from, replyTo, email_to, cc, bcc, date, internalDate, priority, dispositionNotificationExpected, " +
        "body, preview, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded, isAnswered, isStarred, syncStatus, " +
        "isSynced, isVisible, isHidden, sealUri, trusted, trustedLogoId, trustedCheckId, shouldShowPictures, bodyDownloaded, " +
        "preview_downloaded, mailBodyURI, pgpType, hasImages, hasHtmlDisplayPart, hasDisplayParts, mailType, isOneClickNewsletterUnsubscription, " +
        "newsletterUnsubscribeUri, isNew, brandAvatarUri, contentTrusted, groupIds, mail_sender_id"

    /**
     * Every column is qualified with mail_extended_view, so the list stays unambiguous when
     * another table in the query has a column of the same name, such as _id. Besides subject,
     * preview and sender, it also ends at brandAvatarUri, so contentTrusted, groupIds,
     * mail_sender_id and textbody are left out as well.
     */
    const val allFieldsWithoutSubjectPreviewAndSender = "mail_extended_view._id, mail_extended_view.remote_mail_uid, mail_extended_view.folderId, " +
        "mail_extended_view.folderPath, mail_extended_view.folderType, mail_extended_view.account_id, mail_extended_view.account_uid, " +
        "mail_extended_view.email_from, mail_extended_view.replyTo, mail_extended_view.email_to, mail_extended_view.cc, mail_extended_view.bcc, " +
        "mail_extended_view.date, mail_extended_view.internalDate, mail_extended_view.priority, mail_extended_view.dispositionNotificationExpected, " +
        "mail_extended_view.body, mail_extended_view.hasAttachments, mail_extended_view.hasNonInlineAttachments, mail_extended_view.isUnread, " +
        "mail_extended_view.isForwarded, mail_extended_view.isAnswered, mail_extended_view.isStarred, mail_extended_view.syncStatus, " +
        "mail_extended_view.isSynced, mail_extended_view.isVisible, mail_extended_view.isHidden, mail_extended_view.sealUri, mail_extended_view.trusted, " +
        "mail_extended_view.trustedLogoId, mail_extended_view.trustedCheckId, mail_extended_view.shouldShowPictures, mail_extended_view.bodyDownloaded, " +
        "mail_extended_view.preview_downloaded, mail_extended_view.mailBodyURI, mail_extended_view.pgpType, mail_extended_view.hasImages, " +
        "mail_extended_view.hasHtmlDisplayPart, mail_extended_view.hasDisplayParts, mail_extended_view.mailType, mail_extended_view.isOneClickNewsletterUnsubscription, " +
        "mail_extended_view.newsletterUnsubscribeUri, mail_extended_view.isNew, mail_extended_view.brandAvatarUri"

    /**
     * A relative URI with only a path, with no scheme or authority.
     */
    internal val MAIL_URI = Uri.parse("/mail")
}
