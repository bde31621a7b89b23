/*
 * Defines and maintains the SQLite schema of a local mail store: five tables (account, folder,
 * mail, attachment, identities), two views built on joins of them, two indexes, and public name
 * constants that query code uses to address them. SQLiteOpenHelper calls onCreate for a file with
 * no schema, onUpgrade when the stored version is below DATABASE_VERSION, and onOpen after either,
 * where foreign-key enforcement is switched on for writable connections. onUpgrade rebuilds
 * everything empty for versions below 17. Otherwise it runs numbered migration steps and falls
 * back to the same full rebuild if any of them throws.
 */
package com.meltarix.portal.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.melletix.k9.mail.store.LocalStore;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.helper.FolderHelper;

import timber.log.Timber;

/**
 * Callers only see table, view and column names; all schema text lives in private constants, and
 * the class is final, so the schema cannot be altered by subclassing.
 */
public final class MailDB extends SQLiteOpenHelper {

    /**
     * Account names: _id is the row key that folder.account_id and identities.account_id point at,
     * while uid is a separate text value that the CREATE statement keeps unique.
     */
    public static final String ACCOUNT_TABLE = "account";
    public static final String ACCOUNT_ID_COLUMN = "_id";
    public static final String ACCOUNT_NAME_COLUMN = "name";
    public static final String ACCOUNT_UID_COLUMN = "uid";
    public static final String ACCOUNT_DESCRIPTION_COLUMN = "description";
    public static final String ACCOUNT_BRAND_COLUMN = "brand";
    public static final String ACCOUNT_PGPENABLED_COLUMN = "pgpenabled";
    public static final String ACCOUNT_PGPPOSSIBLE_COLUMN = "pgppossible";
    public static final String ACCOUNT_PGPSYNCENABLED_COLUMN = "pgpkeysync";

    /**
     * Result columns of account_view. Its uid column is filled from folder.account_id, which the
     * join makes equal to account._id, so it holds the numeric row key and not account.uid.
     */
    public static final String ACCOUNT_VIEW = "account_view";
    public static final String ACCOUNT_VIEW_ID_COLUMN = "_id";
    public static final String ACCOUNT_VIEW_NAME_COLUMN = "name";
    public static final String ACCOUNT_VIEW_UID_COLUMN = "uid";
    public static final String ACCOUNT_VIEW_DESCRIPTION_COLUMN = "description";
    /**
     * Sum of folder.unread_count over an account's folders whose type is 0, 6 or 7; an account
     * without any folder of those types has no row at all, because the view uses an inner join.
     */
    public static final String ACCOUNT_VIEW_UNREAD_NUMBER_COLUMN = "unread_number";

    /**
     * Folder names. account_id points at account._id with cascading delete; parent_folder_id and
     * depth describe the tree that upgradeFoldersForAccount walks when it fills sorting_path.
     */
    public static final String FOLDER_TABLE = "folder";
    public static final String FOLDER_ID_COLUMN = "_id";
    public static final String FOLDER_UID_COLUMN = "uid";
    public static final String FOLDER_NAME_COLUMN = "name";
    public static final String FOLDER_ACCOUNT_ID_COLUMN = "account_id";
    public static final String FOLDER_PATH_COLUMN = "path";
    public static final String FOLDER_UNREAD_COUNT_COLUMN = "unread_count";
    public static final String FOLDER_STARRED_COUNT_COLUMN = "starred_count";
    public static final String FOLDER_MESSAGE_COUNT_COLUMN = "message_count";
    public static final String FOLDER_TYPE_COLUMN = "type";
    public static final String FOLDER_IS_SYNC_ENABLED_COLUMN = "is_sync_enabled";
    public static final String FOLDER_PARENT_FOLDER_ID_COLUMN = "parent_folder_id";
    public static final String FOLDER_LAST_SYNCED_COLUMN = "last_synced";
    public static final String FOLDER_VISIBLE_LIMIT = "visible_limit";
    public static final String FOLDER_ETAG = "etag";
    public static final String FOLDER_DEPTH_COLUMN = "depth";
    public static final String FOLDER_CURRENTLY_REFRESHING = "currently_refreshing";
    /**
     * Text key filled by the version-18 migration, which builds a child's value by appending one
     * character to its parent's value.
     */
    public static final String FOLDER_SORTING_PATH = "sorting_path";

    /**
     * @deprecated legacy column, only used to migrate the folder sort order.
     */
    @Deprecated
    public static final String FOLDER_POSITION_COLUMN = "position";

    /**
     * Attachment names. Each row belongs to mail._id through mail_id with cascading delete, and
     * the pair (attachment_id, mail_id) is unique with ON CONFLICT IGNORE, so inserting a
     * duplicate pair keeps the existing row and silently drops the new one.
     */
    public static final String ATTACHMENT_TABLE = "attachment";
    public static final String ATTACHMENT_ID_COLUMN = "_id";
    public static final String ATTACHMENT_MAIL_ID_COLUMN = "mail_id";
    public static final String ATTACHMENT_CONTENT_TYPE_COLUMN = "content_type";
    public static final String ATTACHMENT_NAME_COLUMN = "name";
    public static final String ATTACHMENT_SIZE_COLUMN = "size";
    public static final String ATTACHMENT_STATUS = "status";
    public static final String ATTACHMENT_CONTENT_DISP_COLUMN = "content_description";
    public static final String ATTACHMENT_LOCAL_PATH_URI = "local_path_uri";
    public static final String ATTACHMENT_ANDROID_ATTACHMENT_STORE_DATA = "android_store_data";
    public static final String ATTACHMENT_URI = "attachment_uri";
    public static final String ATTACHMENT_TEMPORARY_URI = "temporary_attachment_uri";
    public static final String ATTACHMENT_ATTACHMENT_ID = "attachment_id";
    public static final String ATTACHMENT_INLINE = "inline";


    /**
     * Identity names; each row needs an account_id, email, local part and domain, and is deleted
     * with its account when foreign keys are enforced.
     */
    public static final String IDENTITIES_TABLE = "identities";
    public static final String IDENTITIES_ID_COLUMN = "_id";
    public static final String IDENTITIES_ACCOUNT_ID_COLUMN = "account_id";
    public static final String IDENTITIES_NAME_COLUMN = "personal";
    public static final String IDENTITIES_URI_COLUMN = "uri";
    public static final String IDENTITIES_EMAIL_COLUMN = "email";
    public static final String IDENTITIES_LOCALPART_COLUMN = "localpart";
    public static final String IDENTITIES_DOMAIN_COLUMN = "domain";
    public static final String IDENTITIES_STATUS_COLUMN = "state";
    public static final String IDENTITIES_IS_DEFAULT_SENDER_COLUMN = "defaultSenderAddress";
    public static final String IDENTITIES_IS_DEFAULT_RECEIVER_COLUMN = "defaultReceiverAddress";
    public static final String IDENTITIES_TYPE_COLUMN = "type";
    public static final String IDENTITIES_SIGNATURE_COLUMN = "signature";
    public static final String IDENTITIES_IS_LOCKED_COLUMN = "locked";
    public static final String IDENTITIES_IS_PGP_ENABLED_COLUMN = "pgpEnabled";

    /**
     * Mail names. A row is identified by the triple uid, folder_id, account_id;
     * DATABASE_MAIL_CREATE decides what happens when the triple repeats.
     */
    public static final String MAIL_TABLE = "mail";
    public static final String MAIL_ID_COLUMN = "_id";
    public static final String MAIL_UID_COLUMN = "uid";
    public static final String MAIL_ACCOUNT_ID_COLUMN = "account_id";
    public static final String MAIL_FOLDER_ID_COLUMN = "folder_id";
    public static final String MAIL_SUBJECT_COLUMN = "subject";
    public static final String MAIL_SENDER_COLUMN = "sender";
    public static final String MAIL_FROM_COLUMN = "from_column";
    public static final String MAIL_REPLY_TO_COLUMN = "reply_to_column";
    public static final String MAIL_TO_COLUMN = "to_column";
    public static final String MAIL_CC_COLUMN = "cc";
    public static final String MAIL_BCC_COLUMN = "bcc";
    public static final String MAIL_PGP_TYPE = "pgpType";
    public static final String MAIL_DATE_COLUMN = "date";
    public static final String MAIL_PRIORITY_COLUMN = "priority";
    public static final String MAIL_DATE_DATE_FORMATTED_COLUMN = "date_date_formatted";
    public static final String MAIL_DATE_TIME_FORMATTED_COLUMN = "date_time_formatted";
    /**
     * Stored in the column named body; steps 22 and 23 reset it to NULL to drop the locally kept
     * body.
     */
    public static final String MAIL_LOCAL_BODY_URI_COLUMN = "body";
    public static final String MAIL_SIGNATURE_COLUMN = "signature";
    public static final String MAIL_QUOTEDBODY_COLUMN = "quotedBody";
    public static final String MAIL_TEXTBODY_COLUMN = "textbody";
    public static final String MAIL_PREVIEW_COLUMN = "preview";
    public static final String MAIL_HAS_ATTACHMENTS_COLUMN = "has_attachments";
    public static final String MAIL_UNREAD_COLUMN = "unread";
    public static final String MAIL_FORWARDED_COLUMN = "forwarded";
    public static final String MAIL_ANSWERED_COLUMN = "answered";
    public static final String MAIL_STARRED_COLUMN = "starred";
    /**
     * Holds enum ordinals: upgradeToVersion22 compares it with
     * LocalStore.SyncState.SYNCED.ordinal(), so reordering that enum's constants would change what
     * stored values mean.
     */
    public static final String MAIL_SYNC_STATUS_COLUMN = "sync_status";
    /**
     * Steps 22 and 23 only touch mails where this is 0.
     */
    public static final String MAIL_IS_NMA_COLUMN = "is_nma";
    /**
     * Reset to 0 by steps 22 and 23 together with the stored body, so the mail counts as not
     * downloaded.
     */
    public static final String MAIL_BODY_DOWNLOADED = "body_downloaded";
    public static final String MAIL_HIDDEN_COLUMN = "hidden";
    public static final String MAIL_SEAL_URI_COLUMN = "seal_uri";
    public static final String MAIL_TRUSTED_LOGO_COLUMN = "trusted_logo";
    public static final String MAIL_TRUSTED_CHECK_ID = "trusted_check_id";
    public static final String MAIL_TRUSTED_LOGO_ID = "trusted_logo_id";
    public static final String MAIL_BODY_URI = "mailBodyURI";
    public static final String MAIL_TRUSTED = "trusted";
    public static final String MAIL_SHOW_PICTURES = "show_pictures";
    public static final String MAIL_HAS_IMAGES = "has_images";
    public static final String MAIL_HAS_HTML_DISPLAY_PART = "has_html_display_part";


    /**
     * Names of the columns mail_by_foldertype_view puts before mail.*. The account and folder uid
     * are renamed so they do not clash with mail's own uid, while path, type and is_sync_enabled
     * keep folder's names, which the mail table does not use. Only mails whose folder and account
     * rows both exist appear in the view.
     */
    public static final String MAIL_EXTENDED_VIEW = "mail_by_foldertype_view";
    public static final String EXTENDED_VIEW_ACCOUNT_UID_COLUMN = "account_uid";
    public static final String EXTENDED_VIEW_FOLDER_UID_COLUMN = "folder_uid";
    public static final String EXTENDED_VIEW_FOLDER_PATH_COLUMN = "path";
    public static final String EXTENDED_VIEW_FOLDER_IS_SYNC_ENABLED_COLUMN = "is_sync_enabled";
    public static final String EXTENDED_VIEW_FOLDER_TYPE_COLUMN = "type";

    /**
     * Indexes on mail.uid and folder.path; an index belongs to its table, so dropping a table in
     * recreateDB also drops its index until onCreate builds it again.
     */
    private static final String ADD_MAIL_INDEX = "CREATE INDEX IF NOT EXISTS mail_index ON mail (uid)";
    private static final String ADD_FOLDER_PATH_INDEX = "CREATE INDEX IF NOT EXISTS folder_path_index ON folder (path)";
    /**
     * Created without IF NOT EXISTS, like the other view, so any path that runs it on an existing
     * file must drop the old view first, as recreateDB and upgradeToVersion20 do.
     */
    private static final String VIEW_ACCOUNT_VIEW_CREATE =
            "CREATE VIEW account_view AS SELECT DISTINCT folder.account_id AS uid, " + "account._id AS _id, "
            + "account.name AS name, " + "account.description AS description, "
            + "sum(folder.unread_count) AS unread_number " + "FROM folder,account " + "WHERE account._id=folder.account_id "
            + " AND (folder.type IN  (0,6, 7))" + "GROUP BY account_id";

    //@formatter:off
    private static final String VIEW_MAIL_EXTENDED_VIEW_CREATE =
                "CREATE VIEW mail_by_foldertype_view AS "
                + "SELECT account.uid AS account_uid,"
                + "folder.uid AS folder_uid,"
                + "folder.path AS path,"
                + "folder.type AS type,"
                + "folder.is_sync_enabled AS is_sync_enabled,"
                + "mail.* FROM account,folder,mail "
                + "WHERE folder._id=mail.folder_id AND account._id=mail.account_id";

    /**
     * File name resolved by SQLiteOpenHelper inside the app's database directory.
     */
    private static final String DATABASE_NAME = "MailDB.db";
    /**
     * Stored in the file's user_version; opening a file that holds a lower value calls onUpgrade
     * with that value and this one.
     */
    private static final int DATABASE_VERSION = 31;

    /**
     * uid is NOT NULL and UNIQUE with no conflict clause, so inserting a second account with an
     * existing uid aborts with a constraint error.
     */
    private static final String DATABASE_ACCOUNT_CREATE =
            "CREATE TABLE "
                + ACCOUNT_TABLE
                + " (" 
                + ACCOUNT_ID_COLUMN + " integer primary key autoincrement,"
                + ACCOUNT_UID_COLUMN + " text not null UNIQUE," 
                + ACCOUNT_NAME_COLUMN + " text," 
                + ACCOUNT_BRAND_COLUMN + " integer," 
                + ACCOUNT_DESCRIPTION_COLUMN+ " text," 
                + ACCOUNT_PGPPOSSIBLE_COLUMN +" integer,"
                + ACCOUNT_PGPENABLED_COLUMN + " integer,"
                + ACCOUNT_PGPSYNCENABLED_COLUMN + " boolean" 
            + ")";

    /**
     * Deleting an account removes its folders through this cascade, then their mails and those
     * mails' attachments through the mail and attachment cascades, but only on connections where
     * onOpen enabled foreign keys.
     */
    private static final String DATABASE_FOLDER_CREATE =
        "CREATE TABLE "
                + FOLDER_TABLE 
                + " (" 
                + FOLDER_ID_COLUMN + " integer primary key autoincrement," 
                + FOLDER_UID_COLUMN + " integer not null,"
                + FOLDER_ACCOUNT_ID_COLUMN
                + " integer not null REFERENCES " + ACCOUNT_TABLE + "(_id) ON DELETE CASCADE," 
                + FOLDER_NAME_COLUMN + " text," 
                + FOLDER_PATH_COLUMN + " text," 
                + FOLDER_UNREAD_COUNT_COLUMN + " integer,"
                + FOLDER_STARRED_COUNT_COLUMN + " integer," 
                + FOLDER_MESSAGE_COUNT_COLUMN + " integer," 
                + FOLDER_TYPE_COLUMN+ " integer," 
                + FOLDER_IS_SYNC_ENABLED_COLUMN + " boolean," 
                + FOLDER_PARENT_FOLDER_ID_COLUMN + " integer," 
                + FOLDER_LAST_SYNCED_COLUMN + " integer," 
                + FOLDER_VISIBLE_LIMIT + " integer," 
                + FOLDER_ETAG + " text," 
                + FOLDER_DEPTH_COLUMN + " integer," 
                + FOLDER_CURRENTLY_REFRESHING + " boolean," 
                + FOLDER_SORTING_PATH + " text" 
        + ")";

    /**
     * Runs in onCreate before the mail table exists; SQLite does not check the referenced table
     * when a foreign key is declared, only when rows are written with enforcement on.
     */
    private static final String DATABASE_ATTACHMENT_CREATE =
            "CREATE TABLE " + ATTACHMENT_TABLE + " (" 
                    + ATTACHMENT_ID_COLUMN + " integer primary key autoincrement," 
                    + ATTACHMENT_MAIL_ID_COLUMN + " integer not null REFERENCES " + MAIL_TABLE
                    + "(_id) ON DELETE CASCADE," 
                    + ATTACHMENT_CONTENT_TYPE_COLUMN+ " text," 
                    + ATTACHMENT_NAME_COLUMN + " text," 
                    + ATTACHMENT_SIZE_COLUMN + " integer," 
                    + ATTACHMENT_STATUS + " integer," 
                    + ATTACHMENT_CONTENT_DISP_COLUMN + " text," 
                    + ATTACHMENT_LOCAL_PATH_URI + " text," 
                    + ATTACHMENT_ANDROID_ATTACHMENT_STORE_DATA + " text," 
                    + ATTACHMENT_URI + " text," 
                    + ATTACHMENT_TEMPORARY_URI + " text," 
                    + ATTACHMENT_ATTACHMENT_ID + " integer,"
                    + ATTACHMENT_INLINE + " boolean, unique (" 
                    + ATTACHMENT_ATTACHMENT_ID + ", "
                    + ATTACHMENT_MAIL_ID_COLUMN + ") ON CONFLICT IGNORE" 
             + ")";

    /**
     * ON CONFLICT REPLACE on the triple means inserting a mail whose uid, folder_id and account_id
     * match an existing row deletes that row and stores the new one instead of failing. Only
     * folder_id is backed by a foreign key; account_id has no constraint tying it to account.
     */
    private static final String DATABASE_MAIL_CREATE =
        "CREATE TABLE " 
                + MAIL_TABLE + " (" 
                + MAIL_ID_COLUMN + " integer primary key autoincrement," 
                + MAIL_UID_COLUMN + " text not null,"
                + MAIL_FOLDER_ID_COLUMN + " integer not null,"
                + " " + MAIL_ACCOUNT_ID_COLUMN + " integer not null," 
                + MAIL_SUBJECT_COLUMN + " text," 
                + MAIL_SENDER_COLUMN + " text," 
                + MAIL_FROM_COLUMN + " text," 
                + MAIL_REPLY_TO_COLUMN + " text," 
                + MAIL_TO_COLUMN + " text," 
                + MAIL_CC_COLUMN + " text," 
                + MAIL_BCC_COLUMN + " text," 
                + MAIL_DATE_COLUMN + " integer," 
                + MAIL_PRIORITY_COLUMN + " integer,"
                + MAIL_DATE_DATE_FORMATTED_COLUMN + " text," 
                + MAIL_DATE_TIME_FORMATTED_COLUMN + " text," 
                + MAIL_LOCAL_BODY_URI_COLUMN + " text," 
                + MAIL_SIGNATURE_COLUMN + " text," 
                + MAIL_QUOTEDBODY_COLUMN + " text," 
                + MAIL_TEXTBODY_COLUMN + " text," 
                + MAIL_PREVIEW_COLUMN + " text," 
                + MAIL_HAS_ATTACHMENTS_COLUMN + " boolean," 
                + MAIL_UNREAD_COLUMN+ " boolean," 
                + MAIL_FORWARDED_COLUMN + " boolean,"
                + MAIL_ANSWERED_COLUMN + " boolean," 
                + MAIL_STARRED_COLUMN + " boolean," 
                + MAIL_SYNC_STATUS_COLUMN + " integer,"
                + MAIL_HIDDEN_COLUMN + " integer," 
                + MAIL_SEAL_URI_COLUMN + " text," 
                + MAIL_TRUSTED_LOGO_COLUMN + " text," 
                + MAIL_TRUSTED_CHECK_ID + " text," 
                + MAIL_TRUSTED_LOGO_ID + " text," 
                + MAIL_BODY_URI + " text,"
                + MAIL_TRUSTED + " boolean,"
                + MAIL_SHOW_PICTURES + " boolean,"
                + MAIL_HAS_IMAGES + " boolean,"
                + MAIL_IS_NMA_COLUMN+ " boolean, "
                + MAIL_BODY_DOWNLOADED + " integer, "
                + MAIL_PGP_TYPE + " text, " 
                + MAIL_HAS_HTML_DISPLAY_PART + " boolean, "
                + " unique (" + MAIL_UID_COLUMN + ", " + MAIL_FOLDER_ID_COLUMN + ", "
                + MAIL_ACCOUNT_ID_COLUMN + ") ON CONFLICT REPLACE,"
                + " FOREIGN KEY (" + MAIL_FOLDER_ID_COLUMN + ") REFERENCES " + FOLDER_TABLE + "("
                + FOLDER_ID_COLUMN + ") ON DELETE CASCADE" 
        + " )";


    //Identity Table
    private static final String DATABASE_IDENTITIES_CREATE =
            "CREATE TABLE "
                    + IDENTITIES_TABLE
                    + " ("
                    + IDENTITIES_ID_COLUMN + " integer primary key autoincrement,"
                    + IDENTITIES_ACCOUNT_ID_COLUMN + " integer not null,"
                    + IDENTITIES_NAME_COLUMN + " text,"
                    + IDENTITIES_URI_COLUMN + " text,"
                    + IDENTITIES_EMAIL_COLUMN + " text not null,"
                    + IDENTITIES_LOCALPART_COLUMN + " text not null, "
                    + IDENTITIES_DOMAIN_COLUMN + " text not null,"
                    + IDENTITIES_STATUS_COLUMN + " text,"
                    + IDENTITIES_IS_DEFAULT_SENDER_COLUMN + " boolean,"
                    + IDENTITIES_IS_DEFAULT_RECEIVER_COLUMN + " boolean,"
                    + IDENTITIES_TYPE_COLUMN + " text,"
                    + IDENTITIES_SIGNATURE_COLUMN + " text,"
                    + IDENTITIES_IS_LOCKED_COLUMN + " boolean,"
                    + IDENTITIES_IS_PGP_ENABLED_COLUMN + " boolean,"
                    + " FOREIGN KEY (" + IDENTITIES_ACCOUNT_ID_COLUMN + ") REFERENCES " + ACCOUNT_TABLE + "("
                    + ACCOUNT_ID_COLUMN + ") ON DELETE CASCADE"
                    + " )";


    /**
     * Passes a null cursor factory, so queries return the default cursor type. Nothing is opened
     * here; SQLiteOpenHelper opens the file, and runs onCreate or onUpgrade, on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public MailDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs for a file with no schema and again from recreateDB after everything was dropped;
     * SQLiteOpenHelper wraps the call in a transaction and stores DATABASE_VERSION afterwards.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        Timber.d("Creating a new Database. Current version " + DATABASE_VERSION);
        // Table order is free here: foreign keys are not yet enforced, because onOpen runs after
        // this method, and references are only resolved when rows are written.
        database.execSQL(DATABASE_ACCOUNT_CREATE);
        database.execSQL(DATABASE_ATTACHMENT_CREATE);
        database.execSQL(DATABASE_FOLDER_CREATE);
        database.execSQL(DATABASE_MAIL_CREATE);
        database.execSQL(DATABASE_IDENTITIES_CREATE);
        database.execSQL(VIEW_ACCOUNT_VIEW_CREATE);
        database.execSQL(VIEW_MAIL_EXTENDED_VIEW_CREATE);
        // Indexes come last, once the mail and folder tables they cover exist.
        database.execSQL(ADD_MAIL_INDEX);
        database.execSQL(ADD_FOLDER_PATH_INDEX);
    }
    
    @Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

    /**
     * Runs inside a transaction opened by SQLiteOpenHelper, which records newVersion once this
     * method returns normally, including after the catch below has run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.w("Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        // No migration path exists for such old files: every view and table is dropped and rebuilt
        // empty.
        if (oldVersion < 17) {
            recreateDB(db);
        } else {
            // The steps below are cumulative and must stay in ascending order. A database at
            // version N runs every step numbered above N, in turn (below 21 without the mail
            // column steps, as step 21 recreates the mail table). A new schema version needs its
            // own "oldVersion < X" block at the end, plus a raised DATABASE_VERSION and a matching
            // change in the CREATE statements, so that fresh installs and upgraded installs end up
            // with the same schema.
            try {
                // Example: a file at version 25 runs the blocks for 26, 27 (mail reply_to), 28
                // (identities table), 29, 30 and 31. A file at 17 runs 18 through 22, then only
                // the account and identities parts of 24 to 28, since its mail table came fresh
                // from step 21 with every later column.
                if (oldVersion < 18) {
                    upgradeToVersion18(db);
                }

                if(oldVersion < 19) {
                    upgradeToVersion19(db);
                }

                if(oldVersion < 20) {
                    upgradeToVersion20(db);
                }

                if(oldVersion < 21) {
                    upgradeToVersion21(db);
                }
                
                if(oldVersion < 22) {
                    upgradeToVersion22(db);
                }
                
                // Limited to files already at 21 or 22: below 21 the mail table was just rebuilt
                // with has_images, and adding that column again would throw and land in the catch
                // below, wiping the file.
                if(oldVersion < 23 && oldVersion >= 21) {
                    upgradeToVersion23(db);
                }
                // The account table is never rebuilt by any step, so its new column is added for
                // every file below 24, while the mail column is only added where step 21 did not
                // already create it.
                if(oldVersion < 24) {
                    //Add column for the PGP format identifier
                    if (oldVersion >= 21) db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_PGP_TYPE +" text");
                    //account table alter
                    db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + ACCOUNT_PGPENABLED_COLUMN + " integer");
                }

                if(oldVersion<25) {
                    //account table alter
                    db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + ACCOUNT_PGPPOSSIBLE_COLUMN + " integer");
                }

                if (oldVersion < 26) {
                    db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + ACCOUNT_PGPSYNCENABLED_COLUMN + " boolean");
                }

                if (oldVersion < 27 && oldVersion >= 21) {
                    db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_REPLY_TO_COLUMN + " text");
                }

                // The identities table first appears at version 28; its CREATE has no IF NOT
                // EXISTS, so it would throw on a file that already held the table.
                if (oldVersion < 28) {
                    db.execSQL(DATABASE_IDENTITIES_CREATE);
                }

                // DEFAULT 1 gives every mail already stored the value 1 in the new column.
                if (oldVersion < 29 && oldVersion >= 21) {
                    db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_HAS_HTML_DISPLAY_PART + " boolean DEFAULT 1");
                }

                if (oldVersion < 30 && oldVersion >= 21) {
                    db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_TRUSTED_LOGO_ID + " text");
                    db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_TRUSTED_CHECK_ID + " text");
                }
                
                // Mails already stored read 3 in the new priority column.
                if (oldVersion < 31 && oldVersion >= 21) {
                    db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_PRIORITY_COLUMN + " integer DEFAULT 3");
                }

            } catch (Exception e) {
                // Any exception from the steps above ends here, including one rethrown by
                // upgradeToVersion18 and a runtime error from upgradeFoldersForAccount. It is
                // swallowed, so the helper still records the new version; recreateDB must
                // therefore leave a complete current schema, and all stored data is lost.
                Timber.e(e, "failed to upgrade DB, fallback to a clean DB");
                recreateDB(db);
            }
        }
    }

    /**
     * Adds sorting_path to folder and fills it one account at a time. The cursor is closed in
     * finally on both normal and exceptional exit.
     */
    private void upgradeToVersion18(SQLiteDatabase db) {
        Cursor accountCursor = null;
        try {
            db.execSQL("ALTER TABLE " + FOLDER_TABLE + " ADD " + FOLDER_SORTING_PATH + " TEXT");

            accountCursor = db.query(ACCOUNT_TABLE, null, null, null, null, null, null);
            while (accountCursor != null && accountCursor.moveToNext()) {
                long accountId = accountCursor.getLong(accountCursor.getColumnIndex(ACCOUNT_ID_COLUMN));
                upgradeFoldersForAccount(db, accountId);
            }
        } catch (SQLiteException e) {
            // Only an exception whose text starts with this literal is ignored; any other
            // SQLiteException goes on to onUpgrade, which rebuilds the file.
            if (!e.toString().startsWith("duplicate column name: deleted")) {
                throw e;
            }
        } finally {
            Io.closeQuietly(accountCursor);
        }
    }

    /**
     * Walks one account's folders in the order of the legacy position column and derives each
     * folder's sorting path only from the folder visited just before it. A folder deeper than that
     * previous one is treated as its child only when the previous folder is its parent.
     */
    private void upgradeFoldersForAccount(SQLiteDatabase db, long accountId) {
        Cursor folderCursor = null;

        try {
            // Sorts by the legacy position column, which only files created before version 18
            // contain; FOLDER_POSITION_COLUMN names the same column.
            folderCursor = db.query(FOLDER_TABLE, null, FOLDER_ACCOUNT_ID_COLUMN + "=?",
                    new String[] { Long.toString(accountId) }, null, null, "position");

            if (folderCursor != null) {
                // State carried from row to row. Starting at depth 0 with an empty path makes a
                // first folder at depth 0 take the sibling branch and receive incrementSortingPath
                // of the empty string.
                String previousSortingPath = "";
                long previousFolderId = -1;
                int previousDepth = 0;
                while (folderCursor.moveToNext()) {
                    long folderId = folderCursor.getLong(folderCursor.getColumnIndex(FOLDER_ID_COLUMN));
                    long parentFolderId = folderCursor.getLong(folderCursor
                            .getColumnIndex(FOLDER_PARENT_FOLDER_ID_COLUMN));
                    int depth = folderCursor.getInt(folderCursor.getColumnIndex(FOLDER_DEPTH_COLUMN));

                    String sortingPath;
                    // Example with rows A (depth 0), B (depth 1, parent A), C (depth 1), D (depth
                    // 0): A gets incrementSortingPath(""), B gets A's path plus '\0', C gets
                    // incrementSortingPath of B's path, and D gets the first character of C's
                    // path, incremented.
                    if (previousDepth == depth) {
                        // Sibling folder
                        sortingPath = FolderHelper.incrementSortingPath(previousSortingPath);
                    } else if (previousDepth > depth) {
                        // Higher level folder
                        sortingPath = previousSortingPath.substring(0, depth + 1);
                        // Cutting the previous path to depth + 1 characters keeps the ancestor
                        // prefix at this folder's level before incrementing. If the previous path
                        // is shorter, substring throws and onUpgrade's catch rebuilds the file.
                        sortingPath = FolderHelper.incrementSortingPath(sortingPath);
                    } else if (parentFolderId == previousFolderId) {
                        // child folder
                        sortingPath = previousSortingPath + '\0';
                    } else {
                        // Deeper than the previous folder but not its child: the folder gets an
                        // empty path, and a later sibling continues incrementing from that empty
                        // value.
                        sortingPath = "";
                    }

                    ContentValues cv = new ContentValues();
                    cv.put(FOLDER_SORTING_PATH, sortingPath);
                    // Rows are updated by _id one at a time while the cursor over the same table
                    // stays open.
                    db.update(FOLDER_TABLE, cv, FOLDER_ID_COLUMN + "=?", new String[] { Long.toString(folderId) });

                    previousFolderId = folderId;
                    previousDepth = depth;
                    previousSortingPath = sortingPath;
                }
            }
        } finally {
            Io.closeQuietly(folderCursor);
        }
    }

    /**
     * Adds the visible_limit and etag folder columns; folders already stored hold NULL in both.
     */
    private void upgradeToVersion19(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + FOLDER_TABLE + " ADD " + FOLDER_VISIBLE_LIMIT + " integer");
        db.execSQL("ALTER TABLE " + FOLDER_TABLE + " ADD " + FOLDER_ETAG + " TEXT");
    }

    /**
     * Dropping with IF EXISTS lets files that never had the view pass too, since the CREATE VIEW
     * that follows has no IF NOT EXISTS.
     */
    private void upgradeToVersion20(SQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS " + MAIL_EXTENDED_VIEW);
        db.execSQL(VIEW_MAIL_EXTENDED_VIEW_CREATE);
    }

    /**
     * Discards every stored mail and attachment and recreates both tables from the current CREATE
     * statements, so they already hold every later mail column. The view rebuilt in step 20 is not
     * dropped and reads the new mail table by name.
     */
    private void upgradeToVersion21(SQLiteDatabase db) {
    	// Foreign keys are off during upgrades, so dropping mail does not empty attachment; that
    	// table is dropped on its own.
    	db.execSQL("DROP TABLE IF EXISTS " + MAIL_TABLE);
    	db.execSQL("DROP TABLE IF EXISTS " + ATTACHMENT_TABLE);

    	db.execSQL(DATABASE_ATTACHMENT_CREATE);
    	db.execSQL(DATABASE_MAIL_CREATE);

    	//force the download of the complete overview data
    	ContentValues cv = new ContentValues();
    	// The update has no WHERE clause, so the zero last_synced and the empty etag are written
    	// to every folder of every account.
    	cv.put(FOLDER_LAST_SYNCED_COLUMN, 0L);
    	cv.put(FOLDER_ETAG, "");
    	db.update(FOLDER_TABLE, cv, null, null);
    }

    /**
     * Clears the text body and body URI, and sets body_downloaded to 0, for mails with is_nma = 0
     * whose sync_status equals the SYNCED ordinal. When step 21 ran just before, the mail table is
     * empty and nothing changes.
     */
    private void upgradeToVersion22(SQLiteDatabase db) {
    	db.execSQL("UPDATE " + MAIL_TABLE + " SET " + MAIL_TEXTBODY_COLUMN + "=NULL," + MAIL_LOCAL_BODY_URI_COLUMN + "=NULL," + MAIL_BODY_DOWNLOADED + "=0"
    			+ " WHERE " + MAIL_IS_NMA_COLUMN + "=0" + " AND " + MAIL_SYNC_STATUS_COLUMN + "=" + LocalStore.SyncState.SYNCED.ordinal());
    }

    /**
     * Adds the has_images column and clears the locally stored body of all non-NMA mails.
     */
    private void upgradeToVersion23(SQLiteDatabase db) {
    	// Unlike step 22, the body reset ignores sync_status and leaves textbody as it is.
    	db.execSQL("ALTER TABLE " + MAIL_TABLE + " ADD " + MAIL_HAS_IMAGES + " boolean");
    	db.execSQL("UPDATE " + MAIL_TABLE + " SET " + MAIL_LOCAL_BODY_URI_COLUMN + "=NULL," + MAIL_BODY_DOWNLOADED + "=0"
    			+ " WHERE " + MAIL_IS_NMA_COLUMN + "=0");
    }


    /**
     * Drops every view and table this class creates, then rebuilds them through onCreate, leaving
     * an empty file at the current schema.
     */
    private void recreateDB(SQLiteDatabase db) {
        // Views are dropped first and explicitly: dropping a table leaves dependent views in
        // place, and onCreate's CREATE VIEW statements would fail on a leftover one.
        db.execSQL("DROP VIEW IF EXISTS " + ACCOUNT_VIEW);
        db.execSQL("DROP VIEW IF EXISTS " + MAIL_EXTENDED_VIEW);
        // Foreign keys are off during upgrades, so the order of table drops does not matter;
        // indexes go with their tables and onCreate recreates them.
        db.execSQL("DROP TABLE IF EXISTS " + MAIL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + FOLDER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACCOUNT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTACHMENT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + IDENTITIES_TABLE);
        onCreate(db);
    }

}
