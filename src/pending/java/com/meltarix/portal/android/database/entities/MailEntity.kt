/*
 * Room entity for the "mail" table, where each row holds one message with its header fields, state
 * flags, body and preview locations and category flags. Two foreign keys tie rows to account and
 * folder rows. Deleting either parent clears the link instead of deleting the mail. The (uid,
 * folderId) index serves lookups of a message by uid within a folder.
 */
package com.meltarix.portal.android.database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Because of SET_NULL, a mail row can outlive its folder or account, so readers must handle a null
 * folderId or accountId. The (uid, folderId) index is not unique, so the schema alone does not
 * stop the same uid appearing twice in a folder.
 */
@Entity(
    tableName = "mail",
    indices = [Index("uid", "folderId"), Index("folderId")],
    foreignKeys = [
        ForeignKey(
            entity = MailboxAccountEntity::class,
            parentColumns = ["id"],
            childColumns = ["accountId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = MailboxFolderEntity::class,
            parentColumns = ["id"],
            childColumns = ["folderId"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
)
@Suppress("LongParameterList")
@Keep
data class MailEntity(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var uid: String,
    var folderId: Long?,
    var accountId: Long?,
    var subject: String?,
    var sender: String?,
    var from: String?,
    var replyTo: String?,
    var to: String?,
    var cc: String?,
    var bcc: String?,
    var date: Long?,
    var internalDate: Long = 0L,
    var priority: Int?,
    var dispositionNotificationRequested: Boolean = false,
    var dispositionNotificationExpected: Boolean = false,
    @Deprecated("new date formatting pipeline will be used")
    var dateDateFormatted: String?,
    @Deprecated("new date formatting pipeline will be used")
    var dateTimeFormatted: String?,
    var bodyUri: String?,
    var signature: String?,
    var quotedBody: String?,
    var preview: String?,
    var textBody: String?,
    var hasAttachments: Boolean = false,
    var hasNonInlineAttachments: Boolean = false,
    var isUnread: Boolean = false,
    var isForwarded: Boolean = false,
    var isAnswered: Boolean = false,
    var isStarred: Boolean = false,
    var syncStatus: Int?,
    var isSynced: Boolean = false,
    var isVisible: Boolean = false,
    var isHidden: Int?,
    var sealUri: String? = null,
    var isTrusted: Boolean = false,
    var trustedLogoId: String? = null,
    var trustedCheckId: String? = null,
    var shouldShowPictures: Boolean = false,
    var bodyDownloaded: Int?,
    var previewDownloaded: Int?,
    var mailBodyUri: String?,
    var pgpType: String?,
    var hasImages: Boolean = false,
    var hasHtmlDisplayPart: Boolean = false,
    var hasDisplayParts: Boolean = false,
    var mailType: String?,
    var isShopping: Boolean = false,
    var isNewsletter: Boolean = false,
    var isOneClickNewsletterUnsubscription: Boolean = false,
    var newsletterUnsubscribeUri: String? = null,
    var isEnergyMail: Boolean = false,
    var energyProviderClass: String? = null,
    var isSocialMedia: Boolean = false,
    var isDating: Boolean = false,
    var isImportant: Boolean = false,
) {

    // pgpType is a plain String column, so matching it against this enum must use value
    // ("pgp/mime"), not the constant name MIME.
    enum class PgpType(val value: String) {
        MIME("pgp/mime"),
    }
}
