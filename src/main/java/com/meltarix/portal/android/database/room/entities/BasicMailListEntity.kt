/*
 * Holds one row of mail-list data for the Room persistence library. Each constructor property maps
 * to a column named after the property, unless @ColumnInfo gives another name such as sync_status
 * or attachments. Properties without defaults must be passed when the object is built. Flags,
 * trust, newsletter and folder fields and the id fall back to false, null or zero. Because this is
 * a data class, equals, hashCode and copy() cover every property, including id.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * Room stores each Boolean property as an integer column holding 0 or 1. syncStatus, isHidden and
 * bodyDownloaded are plain Int columns instead, so code that reads them compares numbers rather
 * than true or false. With autoGenerate, an id of 0 counts as unset, so Room assigns the key when
 * the row is inserted.
 */
data class BasicMailListEntity(
    @ColumnInfo
    var remoteMailUid: String,

    @ColumnInfo
    var folderId: Long,

    @ColumnInfo
    var accountUid: String,

    @ColumnInfo
    var accountId: Long,

    @ColumnInfo
    var subject: String?,

    @ColumnInfo
    var sender: String,
    @ColumnInfo
    var from: String?,
    @ColumnInfo
    var replyTo: String?,
    @ColumnInfo
    var to: String?,
    @ColumnInfo
    var cc: String?,
    @ColumnInfo
    var bcc: String?,
    @ColumnInfo
    var date: Long?,

    @ColumnInfo
    var priority: Int?,

    @ColumnInfo
    var bodyUri: String?,

    @ColumnInfo
    var preview: String?,

    @ColumnInfo(name = "sync_status")
    var syncStatus: Int,
    @ColumnInfo(name = "ishidden")
    var isHidden: Int,
    @ColumnInfo(name = "body_downloaded")
    var bodyDownloaded: Int,

    @ColumnInfo(name = "preview_downloaded")
    var previewDownloaded: Int?,

    @ColumnInfo(name = "mail_body_uri")
    var mailBodyUri: String?,

    @ColumnInfo
    var pgpType: String?,

    @ColumnInfo(name = "mail_type")
    var mailType: String,

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo
    var internalDate: Long = 0L,

    @ColumnInfo
    var dispositionNotificationExpected: Boolean = false,

    @ColumnInfo(name = "attachments")
    var hasAttachments: Boolean = false,

    @ColumnInfo(name = "has_non_inline_attachments")
    var hasNonInlineAttachments: Boolean = false,
    @ColumnInfo(name = "unread")
    var isUnread: Boolean = false,
    @ColumnInfo(name = "forward")
    var isForwarded: Boolean = false,
    @ColumnInfo(name = "answered")
    var isAnswered: Boolean = false,
    @ColumnInfo
    var isStarred: Boolean = false,
    @ColumnInfo
    var isSynced: Boolean = false,
    @ColumnInfo
    var isVisible: Boolean = false,

    @ColumnInfo
    var sealUri: String? = null,

    @ColumnInfo(name = "trusted")
    var isTrusted: Boolean = false,

    @ColumnInfo
    var trustedLogoId: String? = null,

    @ColumnInfo
    var trustedCheckId: String? = null,

    @ColumnInfo
    var shouldShowPictures: Boolean = false,

    @ColumnInfo
    var hasImages: Boolean = false,

    @ColumnInfo
    var hasHtmlDisplayPart: Boolean = false,

    @ColumnInfo
    var hasDisplayParts: Boolean = false,

    @ColumnInfo
    var isOneClickNewsletterUnsubscription: Boolean = false,

    @ColumnInfo
    var newsletterUnsubscribeUri: String? = null,

    @ColumnInfo
    var folderName: String? = null,

    @ColumnInfo
    var folderType: String? = null,

    @ColumnInfo
    var isNew: Boolean = false,

    @ColumnInfo
    var brandAvatarUri: String? = null
)
