/*
 * Rebuilds the mail table in place, because SQLite's ALTER TABLE cannot change an existing table's
 * column definitions or constraints. The steps run in a fixed order: drop the extended view,
 * create a new table with the full column set, copy every row across, drop the old table, rename
 * the new one to mail, recreate the unique index and finally recreate the view. Each step relies
 * on the one before it, and a failure in any statement throws out of migrate.
 */
package com.meltarix.portal.android.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MailDatabase_AutoMigration_28_29_Impl : Migration(28, 29) {
    override fun migrate(connection: SQLiteConnection) {
        // Dropped first so that no view refers to mail while that table is dropped and its
        // replacement is renamed into place.
        connection.execSQL("DROP VIEW $MAIL_EXTENDED_VIEW_NAME")

        // Staging table named with a _new_ prefix so it can sit beside mail until the copy is
        // done. It carries every column, including contentTrusted and groupIds and the
        // AUTOINCREMENT primary key _id.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    "`_new_$MAIL_TABLE_NAME` (" +
                    "`textbody` TEXT, " +
                    "`remote_mail_uid` TEXT NOT NULL, " +
                    "`folderId` INTEGER NOT NULL, " +
                    "`account_uid` TEXT NOT NULL, " +
                    "`account_id` INTEGER NOT NULL, " +
                    "`subject` TEXT, " +
                    "`sender` TEXT NOT NULL, " +
                    "`email_from` TEXT, " +
                    "`replyTo` TEXT, " +
                    "`email_to` TEXT, " +
                    "`cc` TEXT, " +
                    "`bcc` TEXT, " +
                    "`date` INTEGER, " +
                    "`priority` INTEGER, " +
                    "`body` TEXT, " +
                    "`preview` TEXT, " +
                    "`syncStatus` INTEGER NOT NULL, " +
                    "`isHidden` INTEGER NOT NULL, " +
                    "`bodyDownloaded` INTEGER NOT NULL, " +
                    "`preview_downloaded` INTEGER, " +
                    "`mailBodyURI` TEXT, " +
                    "`pgpType` TEXT, " +
                    "`mailType` TEXT NOT NULL, " +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`virtualFolderType` TEXT, " +
                    "`internalDate` INTEGER NOT NULL, " +
                    "`dispositionNotificationExpected` INTEGER NOT NULL, " +
                    "`hasAttachments` INTEGER NOT NULL, " +
                    "`hasNonInlineAttachments` INTEGER NOT NULL, " +
                    "`isUnread` INTEGER NOT NULL, " +
                    "`isForwarded` INTEGER NOT NULL, " +
                    "`isAnswered` INTEGER NOT NULL, " +
                    "`isStarred` INTEGER NOT NULL, " +
                    "`isSynced` INTEGER NOT NULL, " +
                    "`isVisible` INTEGER NOT NULL, " +
                    "`sealUri` TEXT, " +
                    "`trusted` INTEGER NOT NULL, " +
                    "`trustedLogoId` TEXT, " +
                    "`trustedCheckId` TEXT, " +
                    "`shouldShowPictures` INTEGER NOT NULL, " +
                    "`hasImages` INTEGER NOT NULL, " +
                    "`hasHtmlDisplayPart` INTEGER NOT NULL, " +
                    "`hasDisplayParts` INTEGER NOT NULL, " +
                    "`isOneClickNewsletterUnsubscription` INTEGER NOT NULL, " +
                    "`newsletterUnsubscribeUri` TEXT, " +
                    "`folderPath` TEXT, " +
                    "`folderType` TEXT, " +
                    "`isNew` INTEGER NOT NULL, " +
                    "`brandAvatarUri` TEXT, " +
                    "`contentTrusted` INTEGER, " +
                    "`groupIds` TEXT NOT NULL DEFAULT '[]')"
        )
        // Both column lists are written out, so values land by name rather than by position. Every
        // listed column must exist in the old table, and any row holding NULL in a column now
        // marked NOT NULL makes the insert fail. Copying _id keeps each mail's id, so anything
        // that refers to mails by id still matches.
        connection.execSQL(
            "INSERT INTO " +
                    "`_new_$MAIL_TABLE_NAME` (`textbody`,`remote_mail_uid`,`folderId`,`account_uid`,`account_id`,`subject`,`sender`,`email_from`,`replyTo`,`email_to`,`cc`,`bcc`,`date`,`priority`,`body`,`preview`,`syncStatus`,`isHidden`,`bodyDownloaded`,`preview_downloaded`,`mailBodyURI`,`pgpType`,`mailType`,`_id`,`virtualFolderType`,`internalDate`,`dispositionNotificationExpected`,`hasAttachments`,`hasNonInlineAttachments`,`isUnread`,`isForwarded`,`isAnswered`,`isStarred`,`isSynced`,`isVisible`,`sealUri`,`trusted`,`trustedLogoId`,`trustedCheckId`,`shouldShowPictures`,`hasImages`,`hasHtmlDisplayPart`,`hasDisplayParts`,`isOneClickNewsletterUnsubscription`,`newsletterUnsubscribeUri`,`folderPath`,`folderType`,`isNew`,`brandAvatarUri`,`contentTrusted`,`groupIds`) " +
                    "SELECT `textbody`,`remote_mail_uid`,`folderId`,`account_uid`,`account_id`,`subject`,`sender`,`email_from`,`replyTo`,`email_to`,`cc`,`bcc`,`date`,`priority`,`body`,`preview`,`syncStatus`,`isHidden`,`bodyDownloaded`,`preview_downloaded`,`mailBodyURI`,`pgpType`,`mailType`,`_id`,`virtualFolderType`,`internalDate`,`dispositionNotificationExpected`,`hasAttachments`,`hasNonInlineAttachments`,`isUnread`,`isForwarded`,`isAnswered`,`isStarred`,`isSynced`,`isVisible`,`sealUri`,`trusted`,`trustedLogoId`,`trustedCheckId`,`shouldShowPictures`,`hasImages`,`hasHtmlDisplayPart`,`hasDisplayParts`,`isOneClickNewsletterUnsubscription`,`newsletterUnsubscribeUri`,`folderPath`,`folderType`,`isNew`,`brandAvatarUri`,`contentTrusted`,`groupIds` " +
                    "FROM `$MAIL_TABLE_NAME`"
        )
        // Dropping the old table also removes its indexes, which is why the unique index is
        // created again below.
        connection.execSQL("DROP TABLE `$MAIL_TABLE_NAME`")
        connection.execSQL("ALTER TABLE `_new_$MAIL_TABLE_NAME` RENAME TO `$MAIL_TABLE_NAME`")
        // Created after the rename so that it lands on the final mail table. It covers three
        // columns, so one account may hold the same remote mail uid in several folders. A second
        // row with the same account, remote uid and folder is rejected.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS " +
                    "`index_${MAIL_TABLE_NAME}_account_uid_remote_mail_uid` " +
                    "ON `$MAIL_TABLE_NAME` (`account_uid`, `remote_mail_uid`, `folderId`)"
        )

        // Recreated last, once mail has its final shape, with the same definition as before.
        connection.execSQL("CREATE VIEW `$MAIL_EXTENDED_VIEW_NAME` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId")

    }

}
