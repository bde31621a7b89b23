/*
 * Holds one mail as a flat record: its remote uid, folder and account keys, header fields as
 * strings, local sync state and display flags. It has no behaviour of its own. Callers read and
 * set its mutable properties directly.
 */
package com.meltarix.portal.android.database.room.entities

/**
 * Being a data class, equality, hash and copy use every constructor property, so changing any
 * field changes how the object compares. Only the leading fields up to mailType must be supplied;
 * id and internalDate default to 0, the flags to false, and contentTrusted, though nullable,
 * defaults to false.
 */
data class MailListEntity(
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

        // localMailState
        var syncStatus: Int,
        var isHidden: Int,
        var bodyDownloaded: Int,
        var previewDownloaded: Int?,

        var mailBodyUri: String?,
        var pgpType: String?,
        var mailType: String,

        var id: Long = 0,
        var virtualFolderTypes: String? = null,
        var internalDate: Long = 0,
        var dispositionNotificationExpected: Boolean = false,
        var hasAttachments: Boolean = false,
        var hasNonInlineAttachments: Boolean = false,

        // mail phase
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

        // mail body info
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
        var contentTrusted: Boolean? = false
)
