package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.converters.StringListConverter
import com.meltarix.portal.android.database.room.entities.MailEntity
import kotlin.reflect.KClass

// Room implementation of MailDao: the converter list, and the adapters that insert, replace,
// delete and update MailEntity rows.
@Suppress("ktlint", "detekt")
class MailDao_Impl(
    private val db: RoomDatabase,
) : MailDao() {
    /**
     * This single converter instance is shared by all three write adapters that bind groupIds.
     */
    private val stringListConverter = StringListConverter()

    /**
     * An empty list here means no converter has to be supplied from outside when the database is
     * built. StringListConverter is constructed directly in this class.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Every parameter position must match the column list in createQuery, with 1-based indexes
     * from textbody at 1 to mail_sender_id at 52. Adding or reordering a column means shifting
     * every later bindXxx index, or values land in the wrong columns without any error.
     */
    private val __insertAdapterOfMailEntity =
        object : EntityInsertAdapter<MailEntity>() {
            // nullif(?, 0) stores an _id of 0 as NULL, so SQLite assigns a new row id.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `mail` (`textbody`,`remote_mail_uid`,`folderId`,`account_uid`,`account_id`,`subject`,`sender`,`email_from`,`replyTo`,`email_to`,`cc`,`bcc`,`date`,`priority`,`body`,`preview`,`syncStatus`,`isHidden`,`bodyDownloaded`,`preview_downloaded`,`mailBodyURI`,`pgpType`,`mailType`,`_id`,`virtualFolderType`,`internalDate`,`dispositionNotificationExpected`,`hasAttachments`,`hasNonInlineAttachments`,`isUnread`,`isForwarded`,`isAnswered`,`isStarred`,`isSynced`,`isVisible`,`sealUri`,`trusted`,`trustedLogoId`,`trustedCheckId`,`shouldShowPictures`,`hasImages`,`hasHtmlDisplayPart`,`hasDisplayParts`,`isOneClickNewsletterUnsubscription`,`newsletterUnsubscribeUri`,`folderPath`,`folderType`,`isNew`,`brandAvatarUri`,`contentTrusted`,`groupIds`,`mail_sender_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                val _tmpTextBody = entity.textBody
                if (_tmpTextBody == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpTextBody)
                }
                // remoteMailUid, accountUid, sender and mailType are bound without a null check.
                // The entity therefore has to give non-null values for columns 2, 4, 7 and 23.
                statement.bindText(2, entity.remoteMailUid)
                statement.bindLong(3, entity.folderId)
                statement.bindText(4, entity.accountUid)
                statement.bindLong(5, entity.accountId)
                val _tmpSubject = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpSubject)
                }
                statement.bindText(7, entity.sender)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpFrom)
                }
                val _tmpReplyTo = entity.replyTo
                if (_tmpReplyTo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpReplyTo)
                }
                // `to` and `from` are stored as email_to and email_from.
                val _tmpTo = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTo)
                }
                val _tmpCc = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCc)
                }
                val _tmpBcc = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpBcc)
                }
                val _tmpDate = entity.date
                if (_tmpDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDate)
                }
                val _tmpPriority = entity.priority
                if (_tmpPriority == null) {
                    statement.bindNull(14)
                } else {
                    // priority is nullable. A null priority becomes a NULL column instead of a
                    // default number, so queries that sort or filter on it have to handle NULL.
                    statement.bindLong(14, _tmpPriority.toLong())
                }
                // bodyUri goes into the `body` column, while mailBodyUri at position 21 goes into
                // `mailBodyURI`. These are two separate columns.
                val _tmpBodyUri = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBodyUri)
                }
                val _tmpPreview = entity.preview
                if (_tmpPreview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPreview)
                }
                // syncStatus, isHidden and bodyDownloaded are widened with toLong and stored as
                // plain integers. Unlike the boolean flags below, any value is passed through
                // unchanged rather than mapped to 1 or 0.
                statement.bindLong(17, entity.syncStatus.toLong())
                statement.bindLong(18, entity.isHidden.toLong())
                statement.bindLong(19, entity.bodyDownloaded.toLong())
                val _tmpPreviewDownloaded = entity.previewDownloaded
                if (_tmpPreviewDownloaded == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmpPreviewDownloaded.toLong())
                }
                val _tmpMailBodyUri = entity.mailBodyUri
                if (_tmpMailBodyUri == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpMailBodyUri)
                }
                val _tmpPgpType = entity.pgpType
                if (_tmpPgpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpPgpType)
                }
                statement.bindText(23, entity.mailType)
                // This is the placeholder wrapped in nullif(?, 0) in the query. Binding 0 here
                // therefore inserts a NULL _id, and SQLite assigns a fresh row id, so a new entity
                // with id 0 never collides with an existing row.
                statement.bindLong(24, entity.id)
                // virtualFolderTypes is written to the singular column `virtualFolderType`.
                val _tmpVirtualFolderTypes = entity.virtualFolderTypes
                if (_tmpVirtualFolderTypes == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpVirtualFolderTypes)
                }
                statement.bindLong(26, entity.internalDate)
                // Non-null booleans are stored as the integers 1 and 0. For example, an entity
                // with isUnread = true writes 1 into `isUnread`.
                statement.bindLong(27, if (entity.dispositionNotificationExpected) 1L else 0L)
                statement.bindLong(28, if (entity.hasAttachments) 1L else 0L)
                statement.bindLong(29, if (entity.hasNonInlineAttachments) 1L else 0L)
                statement.bindLong(30, if (entity.isUnread) 1L else 0L)
                statement.bindLong(31, if (entity.isForwarded) 1L else 0L)
                statement.bindLong(32, if (entity.isAnswered) 1L else 0L)
                statement.bindLong(33, if (entity.isStarred) 1L else 0L)
                statement.bindLong(34, if (entity.isSynced) 1L else 0L)
                statement.bindLong(35, if (entity.isVisible) 1L else 0L)
                val _tmpSealUri = entity.sealUri
                if (_tmpSealUri == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpSealUri)
                }
                statement.bindLong(37, if (entity.isTrusted) 1L else 0L)
                val _tmpTrustedLogoId = entity.trustedLogoId
                if (_tmpTrustedLogoId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmpTrustedLogoId)
                }
                val _tmpTrustedCheckId = entity.trustedCheckId
                if (_tmpTrustedCheckId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTrustedCheckId)
                }
                statement.bindLong(40, if (entity.shouldShowPictures) 1L else 0L)
                statement.bindLong(41, if (entity.hasImages) 1L else 0L)
                statement.bindLong(42, if (entity.hasHtmlDisplayPart) 1L else 0L)
                statement.bindLong(43, if (entity.hasDisplayParts) 1L else 0L)
                statement.bindLong(44, if (entity.isOneClickNewsletterUnsubscription) 1L else 0L)
                val _tmpNewsletterUnsubscribeUri = entity.newsletterUnsubscribeUri
                if (_tmpNewsletterUnsubscribeUri == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpNewsletterUnsubscribeUri)
                }
                // The entity field folderName is written to the column `folderPath`. A search by
                // column name will not find this mapping under the property's name.
                val _tmpFolderName = entity.folderName
                if (_tmpFolderName == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpFolderName)
                }
                val _tmpFolderType = entity.folderType
                if (_tmpFolderType == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpFolderType)
                }
                statement.bindLong(48, if (entity.isNew) 1L else 0L)
                val _tmpBrandAvatarUri = entity.brandAvatarUri
                if (_tmpBrandAvatarUri == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindText(49, _tmpBrandAvatarUri)
                }
                val _tmpContentTrusted = entity.contentTrusted
                // contentTrusted has three states: null stays NULL in the column, while true and
                // false are stored as 1 and 0. Readers must treat NULL as a separate value and not
                // as false.
                val _tmp: Int? =
                    if (_tmpContentTrusted == null) null else if (_tmpContentTrusted) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmp.toLong())
                }
                // groupIds is never bound as NULL. The converter always turns the list into a
                // single string for column 51, so how an empty list comes out is decided by the
                // converter.
                val _tmp_1: String = stringListConverter.fromStringList(entity.groupIds)
                statement.bindText(51, _tmp_1)
                val _tmpMailSenderId = entity.mailSenderId
                if (_tmpMailSenderId == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmpMailSenderId)
                }
            }
        }

    private val __insertOrReplaceAdapterOfMailEntity =
        object : EntityInsertAdapter<MailEntity>() {
            // Unlike the IGNORE adapter, REPLACE deletes any row that conflicts on a unique key
            // before inserting. So a row with the same _id is overwritten in full, not merged. An
            // _id of 0 still goes through nullif and becomes a new row.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `mail` (`textbody`,`remote_mail_uid`,`folderId`,`account_uid`,`account_id`,`subject`,`sender`,`email_from`,`replyTo`,`email_to`,`cc`,`bcc`,`date`,`priority`,`body`,`preview`,`syncStatus`,`isHidden`,`bodyDownloaded`,`preview_downloaded`,`mailBodyURI`,`pgpType`,`mailType`,`_id`,`virtualFolderType`,`internalDate`,`dispositionNotificationExpected`,`hasAttachments`,`hasNonInlineAttachments`,`isUnread`,`isForwarded`,`isAnswered`,`isStarred`,`isSynced`,`isVisible`,`sealUri`,`trusted`,`trustedLogoId`,`trustedCheckId`,`shouldShowPictures`,`hasImages`,`hasHtmlDisplayPart`,`hasDisplayParts`,`isOneClickNewsletterUnsubscription`,`newsletterUnsubscribeUri`,`folderPath`,`folderType`,`isNew`,`brandAvatarUri`,`contentTrusted`,`groupIds`,`mail_sender_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                val _tmpTextBody = entity.textBody
                if (_tmpTextBody == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpTextBody)
                }
                statement.bindText(2, entity.remoteMailUid)
                statement.bindLong(3, entity.folderId)
                statement.bindText(4, entity.accountUid)
                statement.bindLong(5, entity.accountId)
                val _tmpSubject = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpSubject)
                }
                statement.bindText(7, entity.sender)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpFrom)
                }
                val _tmpReplyTo = entity.replyTo
                if (_tmpReplyTo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpReplyTo)
                }
                val _tmpTo = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTo)
                }
                val _tmpCc = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCc)
                }
                val _tmpBcc = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpBcc)
                }
                val _tmpDate = entity.date
                if (_tmpDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDate)
                }
                val _tmpPriority = entity.priority
                if (_tmpPriority == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPriority.toLong())
                }
                val _tmpBodyUri = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBodyUri)
                }
                val _tmpPreview = entity.preview
                if (_tmpPreview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPreview)
                }
                statement.bindLong(17, entity.syncStatus.toLong())
                statement.bindLong(18, entity.isHidden.toLong())
                statement.bindLong(19, entity.bodyDownloaded.toLong())
                val _tmpPreviewDownloaded = entity.previewDownloaded
                if (_tmpPreviewDownloaded == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmpPreviewDownloaded.toLong())
                }
                val _tmpMailBodyUri = entity.mailBodyUri
                if (_tmpMailBodyUri == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpMailBodyUri)
                }
                val _tmpPgpType = entity.pgpType
                if (_tmpPgpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpPgpType)
                }
                statement.bindText(23, entity.mailType)
                statement.bindLong(24, entity.id)
                val _tmpVirtualFolderTypes = entity.virtualFolderTypes
                if (_tmpVirtualFolderTypes == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpVirtualFolderTypes)
                }
                statement.bindLong(26, entity.internalDate)
                statement.bindLong(27, if (entity.dispositionNotificationExpected) 1L else 0L)
                statement.bindLong(28, if (entity.hasAttachments) 1L else 0L)
                statement.bindLong(29, if (entity.hasNonInlineAttachments) 1L else 0L)
                statement.bindLong(30, if (entity.isUnread) 1L else 0L)
                statement.bindLong(31, if (entity.isForwarded) 1L else 0L)
                statement.bindLong(32, if (entity.isAnswered) 1L else 0L)
                statement.bindLong(33, if (entity.isStarred) 1L else 0L)
                statement.bindLong(34, if (entity.isSynced) 1L else 0L)
                statement.bindLong(35, if (entity.isVisible) 1L else 0L)
                val _tmpSealUri = entity.sealUri
                if (_tmpSealUri == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpSealUri)
                }
                statement.bindLong(37, if (entity.isTrusted) 1L else 0L)
                val _tmpTrustedLogoId = entity.trustedLogoId
                if (_tmpTrustedLogoId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmpTrustedLogoId)
                }
                val _tmpTrustedCheckId = entity.trustedCheckId
                if (_tmpTrustedCheckId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTrustedCheckId)
                }
                statement.bindLong(40, if (entity.shouldShowPictures) 1L else 0L)
                statement.bindLong(41, if (entity.hasImages) 1L else 0L)
                statement.bindLong(42, if (entity.hasHtmlDisplayPart) 1L else 0L)
                statement.bindLong(43, if (entity.hasDisplayParts) 1L else 0L)
                statement.bindLong(44, if (entity.isOneClickNewsletterUnsubscription) 1L else 0L)
                val _tmpNewsletterUnsubscribeUri = entity.newsletterUnsubscribeUri
                if (_tmpNewsletterUnsubscribeUri == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpNewsletterUnsubscribeUri)
                }
                val _tmpFolderName = entity.folderName
                if (_tmpFolderName == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpFolderName)
                }
                val _tmpFolderType = entity.folderType
                if (_tmpFolderType == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpFolderType)
                }
                statement.bindLong(48, if (entity.isNew) 1L else 0L)
                val _tmpBrandAvatarUri = entity.brandAvatarUri
                if (_tmpBrandAvatarUri == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindText(49, _tmpBrandAvatarUri)
                }
                val _tmpContentTrusted = entity.contentTrusted
                val _tmp: Int? =
                    if (_tmpContentTrusted == null) null else if (_tmpContentTrusted) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmp.toLong())
                }
                val _tmp_1: String = stringListConverter.fromStringList(entity.groupIds)
                statement.bindText(51, _tmp_1)
                val _tmpMailSenderId = entity.mailSenderId
                if (_tmpMailSenderId == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmpMailSenderId)
                }
            }
        }

    private val __deleteAdapterOfMailEntity =
        object : EntityDeleteOrUpdateAdapter<MailEntity>() {
            // Only the _id is used for matching, so the other fields of the entity passed in have
            // no effect on which row is deleted. An entity whose id matches no row deletes
            // nothing.
            protected override fun createQuery(): String = "DELETE FROM `mail` WHERE `_id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    private val __updateAdapterOfMailEntity =
        object : EntityDeleteOrUpdateAdapter<MailEntity>() {
            // The SET list also writes `_id`, from the same entity.id that is bound to the WHERE
            // clause, so the key of the row stays the same. OR ABORT makes a constraint violation
            // fail the statement instead of silently skipping or replacing.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `mail` SET `textbody` = ?,`remote_mail_uid` = ?,`folderId` = ?,`account_uid` = ?,`account_id` = ?,`subject` = ?,`sender` = ?,`email_from` = ?,`replyTo` = ?,`email_to` = ?,`cc` = ?,`bcc` = ?,`date` = ?,`priority` = ?,`body` = ?,`preview` = ?,`syncStatus` = ?,`isHidden` = ?,`bodyDownloaded` = ?,`preview_downloaded` = ?,`mailBodyURI` = ?,`pgpType` = ?,`mailType` = ?,`_id` = ?,`virtualFolderType` = ?,`internalDate` = ?,`dispositionNotificationExpected` = ?,`hasAttachments` = ?,`hasNonInlineAttachments` = ?,`isUnread` = ?,`isForwarded` = ?,`isAnswered` = ?,`isStarred` = ?,`isSynced` = ?,`isVisible` = ?,`sealUri` = ?,`trusted` = ?,`trustedLogoId` = ?,`trustedCheckId` = ?,`shouldShowPictures` = ?,`hasImages` = ?,`hasHtmlDisplayPart` = ?,`hasDisplayParts` = ?,`isOneClickNewsletterUnsubscription` = ?,`newsletterUnsubscribeUri` = ?,`folderPath` = ?,`folderType` = ?,`isNew` = ?,`brandAvatarUri` = ?,`contentTrusted` = ?,`groupIds` = ?,`mail_sender_id` = ? WHERE `_id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: MailEntity,
            ) {
                val _tmpTextBody = entity.textBody
                if (_tmpTextBody == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpTextBody)
                }
                statement.bindText(2, entity.remoteMailUid)
                statement.bindLong(3, entity.folderId)
                statement.bindText(4, entity.accountUid)
                statement.bindLong(5, entity.accountId)
                val _tmpSubject = entity.subject
                if (_tmpSubject == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpSubject)
                }
                statement.bindText(7, entity.sender)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpFrom)
                }
                val _tmpReplyTo = entity.replyTo
                if (_tmpReplyTo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpReplyTo)
                }
                val _tmpTo = entity.to
                if (_tmpTo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTo)
                }
                val _tmpCc = entity.cc
                if (_tmpCc == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCc)
                }
                val _tmpBcc = entity.bcc
                if (_tmpBcc == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpBcc)
                }
                val _tmpDate = entity.date
                if (_tmpDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpDate)
                }
                val _tmpPriority = entity.priority
                if (_tmpPriority == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPriority.toLong())
                }
                val _tmpBodyUri = entity.bodyUri
                if (_tmpBodyUri == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBodyUri)
                }
                val _tmpPreview = entity.preview
                if (_tmpPreview == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPreview)
                }
                statement.bindLong(17, entity.syncStatus.toLong())
                statement.bindLong(18, entity.isHidden.toLong())
                statement.bindLong(19, entity.bodyDownloaded.toLong())
                val _tmpPreviewDownloaded = entity.previewDownloaded
                if (_tmpPreviewDownloaded == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmpPreviewDownloaded.toLong())
                }
                val _tmpMailBodyUri = entity.mailBodyUri
                if (_tmpMailBodyUri == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpMailBodyUri)
                }
                val _tmpPgpType = entity.pgpType
                if (_tmpPgpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpPgpType)
                }
                statement.bindText(23, entity.mailType)
                statement.bindLong(24, entity.id)
                val _tmpVirtualFolderTypes = entity.virtualFolderTypes
                if (_tmpVirtualFolderTypes == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpVirtualFolderTypes)
                }
                statement.bindLong(26, entity.internalDate)
                statement.bindLong(27, if (entity.dispositionNotificationExpected) 1L else 0L)
                statement.bindLong(28, if (entity.hasAttachments) 1L else 0L)
                statement.bindLong(29, if (entity.hasNonInlineAttachments) 1L else 0L)
                statement.bindLong(30, if (entity.isUnread) 1L else 0L)
                statement.bindLong(31, if (entity.isForwarded) 1L else 0L)
                statement.bindLong(32, if (entity.isAnswered) 1L else 0L)
                statement.bindLong(33, if (entity.isStarred) 1L else 0L)
                statement.bindLong(34, if (entity.isSynced) 1L else 0L)
                statement.bindLong(35, if (entity.isVisible) 1L else 0L)
                val _tmpSealUri = entity.sealUri
                if (_tmpSealUri == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpSealUri)
                }
                statement.bindLong(37, if (entity.isTrusted) 1L else 0L)
                val _tmpTrustedLogoId = entity.trustedLogoId
                if (_tmpTrustedLogoId == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindText(38, _tmpTrustedLogoId)
                }
                val _tmpTrustedCheckId = entity.trustedCheckId
                if (_tmpTrustedCheckId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpTrustedCheckId)
                }
                statement.bindLong(40, if (entity.shouldShowPictures) 1L else 0L)
                statement.bindLong(41, if (entity.hasImages) 1L else 0L)
                statement.bindLong(42, if (entity.hasHtmlDisplayPart) 1L else 0L)
                statement.bindLong(43, if (entity.hasDisplayParts) 1L else 0L)
                statement.bindLong(44, if (entity.isOneClickNewsletterUnsubscription) 1L else 0L)
                val _tmpNewsletterUnsubscribeUri = entity.newsletterUnsubscribeUri
                if (_tmpNewsletterUnsubscribeUri == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmpNewsletterUnsubscribeUri)
                }
                val _tmpFolderName = entity.folderName
                if (_tmpFolderName == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmpFolderName)
                }
                val _tmpFolderType = entity.folderType
                if (_tmpFolderType == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpFolderType)
                }
                statement.bindLong(48, if (entity.isNew) 1L else 0L)
                val _tmpBrandAvatarUri = entity.brandAvatarUri
                if (_tmpBrandAvatarUri == null) {
                    statement.bindNull(49)
                } else {
                    statement.bindText(49, _tmpBrandAvatarUri)
                }
                val _tmpContentTrusted = entity.contentTrusted
                val _tmp: Int? =
                    if (_tmpContentTrusted == null) null else if (_tmpContentTrusted) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindLong(50, _tmp.toLong())
                }
                val _tmp_1: String = stringListConverter.fromStringList(entity.groupIds)
                statement.bindText(51, _tmp_1)
                val _tmpMailSenderId = entity.mailSenderId
                if (_tmpMailSenderId == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmpMailSenderId)
                }
                // This is the 53rd placeholder, the one in WHERE `_id` = ?. It repeats the id
                // bound at 24, because SET and WHERE each take their own parameter.
                statement.bindLong(53, entity.id)
            }
        }
}
