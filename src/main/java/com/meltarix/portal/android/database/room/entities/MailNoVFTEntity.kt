/*
 * Holds one mail message as a flat, mutable data class with no methods of its own. It carries the
 * message's addresses, folder and account keys, body and preview locations, download and sync
 * state, and display flags.
 */
package com.meltarix.portal.android.database.room.entities

/**
 * Every parameter up to mailType has no default and must be passed, though many of them accept
 * null. The rest default to 0L, false or null. Because this is a data class, equals, hashCode and
 * copy cover every constructor property. Changing any var therefore changes the hash.
 */
data class MailNoVFTEntity(

    var textBody: String?,

    var remoteMailUid: String,

    var folderId: Long,
    var accountUid: String,
    var accountId: Long,

    var subject: String?,
    var sender: String,
    var from: String?,
    var replyTo: String?,
    var to: String?,
    var cc: String?,
    var bcc: String?,

    var date: Long?,
    var priority: Int?,

    var bodyUri: String?,
    var preview: String?,
    var syncStatus: Int,
    var isHidden: Int,

    var bodyDownloaded: Int,
    var previewDownloaded: Int?,
    var mailBodyUri: String?,
    var pgpType: String?,
    var mailType: String,

    var id: Long = 0L,
    var internalDate: Long = 0L,
    var dispositionNotificationExpected: Boolean = false,
    var hasAttachments: Boolean = false,
    var hasNonInlineAttachments: Boolean = false,
    var isUnread: Boolean = false,
    var isForwarded: Boolean = false,
    var isAnswered: Boolean = false,
    var isStarred: Boolean = false,
    @Deprecated("")
    var isSynced: Boolean = false,
    var isVisible: Boolean = false,
    var sealUri: String? = null,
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
    var isNew: Boolean = false,
    var brandAvatarUri: String? = null,
)
