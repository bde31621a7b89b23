/*
 * Defines the SQLite schema for accounts, folders, mails, attachments and sender identities, and
 * drives its lifecycle through SQLiteOpenHelper. Column names are public constants that other code
 * uses to build queries, and private statements built from them create the tables, two views and
 * two indexes. Android calls onCreate for a new file, onUpgrade when the stored version is below
 * DATABASE_VERSION, and onOpen on every open, where foreign keys are switched on so the cascading
 * deletes take effect. onUpgrade rebuilds everything for versions below 17; otherwise it runs one
 * self-guarded step per version in ascending order, and any exception in those steps leads to a
 * full rebuild that discards all stored rows.
 */
package com.meltarix.portal.database.openhelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.types.MailSyncState;
import com.meltarix.portal.helper.FolderUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.MessageType;

import timber.log.Timber;

/**
 * Several tables share column names such as uid, _id and name, so any join of these tables must
 * qualify columns by table, as both views below do.
 */
public final class MailDB extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "MailDB.db";
    /**
     * The helper stores this number in the file and compares it with the stored one on open, so
     * raising it requires a matching upgradeToVersionN step appended to onUpgrade, or upgraded
     * files keep the old layout while new installs get the new one. This class does not override
     * onDowngrade, so a file with a higher stored number gets the helper's default handling.
     */
    private static final int DATABASE_VERSION = 47; // increase if structure has changed and
                                                    // let onUpgrade work

    public static final String ACCOUNT_TABLE = "account";
    /**
     * Unique text key of an account; updateAccountNames matches it against Account.getUuid().
     */
    public static final String ACCOUNT_UID = "uid";
    /**
     * Referenced by folder.account_id and identities.account_id, and joined with mail.account_id
     * in the extended view.
     */
    public static final String ACCOUNT_ID = "_id";
    public static final String ACCOUNT_NAME = "name";
    /**
     * Still created by DATABASE_ACCOUNT_CREATE and selected by ACCOUNT_VIEW.
     */
    @Deprecated
    public static final String ACCOUNT_DESCRIPTION = "description";
    public static final String ACCOUNT_BRAND = "brand";
    public static final String ACCOUNT_PGPPOSSIBLE = "pgppossible";
    public static final String ACCOUNT_PGPENABLED = "pgpenabled";
    /**
     * The stored column is named pgpkeysync; files older than version 26 gain it in
     * upgradeToVersion26.
     */
    public static final String ACCOUNT_PGPSYNCENABLED = "pgpkeysync";

    public static final String FOLDER_TABLE = "folder";
    /**
     * Stored as an integer, unlike the text uid of accounts and mails, and no unique constraint
     * covers it.
     */
    public static final String FOLDER_UID = "uid";
    public static final String FOLDER_ID = "_id";
    public static final String FOLDER_NAME = "name";
    public static final String FOLDER_UNREAD_COUNT = "unread_count";
    public static final String FOLDER_STARRED_COUNT = "starred_count";
    public static final String FOLDER_MESSAGE_COUNT = "message_count";
    public static final String FOLDER_TYPE = "type";
    public static final String FOLDER_ACCOUNT_ID = "account_id";
    /**
     * Indexed by folder_path_index.
     */
    public static final String FOLDER_PATH = "path";
    public static final String FOLDER_IS_SYNC_ENABLED = "is_sync_enabled";
    /**
     * Holds the parent folder's _id without a foreign key; upgradeFoldersForAccount compares it
     * with the previous row's _id.
     */
    public static final String FOLDER_PARENT_FOLDER_ID = "parent_folder_id";
    /**
     * cleanUpMails resets this to 0 for every folder so the next sync starts from scratch.
     */
    public static final String FOLDER_LAST_SYNCED = "last_synced";
    public static final String FOLDER_CURRENTLY_REFRESHING = "currently_refreshing";
    public static final String FOLDER_VISIBLE_LIMIT = "visible_limit";
    /**
     * cleanUpMails resets this to an empty string together with last_synced.
     */
    public static final String FOLDER_ETAG = "etag";
    /**
     * upgradeFoldersForAccount uses the change in depth between consecutive rows to build sorting
     * paths.
     */
    public static final String FOLDER_DEPTH = "depth";
    public static final String FOLDER_SORTING_PATH = "sorting_path";

    /**
     * Not part of DATABASE_FOLDER_CREATE; upgradeFoldersForAccount sorts by the same literal
     * column name.
     */
    @Deprecated
    public static final String FOLDER_POSITION = "position";

    public static final String MAIL_TABLE = "mail";
    public static final String MAIL_UID = "uid";
    public static final String MAIL_ID = "_id";
    public static final String MAIL_FOLDER_ID = "folder_id";
    public static final String MAIL_ACCOUNT_ID = "account_id";
    public static final String MAIL_SUBJECT = "subject";
    public static final String MAIL_SENDER = "sender";
    /**
     * The stored names for sender and recipients carry a _column suffix, which keeps them clear of
     * the SQL keywords FROM and TO.
     */
    public static final String MAIL_FROM = "from_column";
    public static final String MAIL_TO = "to_column";
    public static final String MAIL_REPLY_TO = "reply_to_column";
    public static final String MAIL_CC = "cc";
    public static final String MAIL_BCC = "bcc";
    public static final String MAIL_DATE = "date";
    public static final String MAIL_INTERNAL_DATE = "internal_date";
    public static final String MAIL_PRIORITY = "priority";
    public static final String MAIL_DISPOSITION_NOTIFICATION_REQUESTED = "disposition_notification_requested";
    public static final String MAIL_DISPOSITION_NOTIFICATION_EXPECTED = "disposition_notification_expected";

    /**
     * Both formatted-date columns are still created by DATABASE_MAIL_CREATE.
     */
    @Deprecated
    public static final String MAIL_DATE_TIME_FORMATTED = "date_time_formatted";
    @Deprecated
    public static final String MAIL_DATE_DATE_FORMATTED = "date_date_formatted";

    /**
     * Stored in a column named body; the steps for versions 22, 23 and 46 clear it so bodies are
     * fetched again.
     */
    public static final String MAIL_LOCAL_BODY_URI = "body";
    public static final String MAIL_BODY_URI = "mailBodyURI";
    public static final String MAIL_SIGNATURE = "signature";
    public static final String MAIL_QUOTEDBODY = "quotedBody";
    public static final String MAIL_TEXTBODY = "textbody";
    public static final String MAIL_PREVIEW = "preview";
    public static final String MAIL_IS_NEWSLETTER = "is_newsletter";

    public static final String MAIL_HAS_ATTACHMENTS = "has_attachments";

    public static final String MAIL_UNREAD = "unread";
    public static final String MAIL_FORWARDED = "forwarded";
    public static final String MAIL_ANSWERED = "answered";
    public static final String MAIL_STARRED = "starred";

    /**
     * Holds a MailSyncState ordinal, as upgradeToVersion22 compares it with SYNCED.ordinal(), so
     * reordering that enum changes what stored numbers mean.
     */
    public static final String MAIL_SYNC_STATUS = "sync_status";

    public static final String MAIL_IS_SYNCED = "is_synced";

    public static final String MAIL_IS_VISIBLE = "is_visible";

    public static final String MAIL_HIDDEN = "hidden";

    /**
     * Defaults to 5 in DATABASE_MAIL_CREATE, and resetMailBodyStates writes the same value to
     * every row.
     */
    public static final String MAIL_BODY_DOWNLOADED = "body_downloaded";

    /**
     * Defaults to 0; files at version 44 gain the column in upgradeToVersion45.
     */
    public static final String MAIL_PREVIEW_DOWNLOADED = "preview_downloaded";

    public static final String MAIL_PGP_TYPE = "pgpType";
    public static final String MAIL_HAS_HTML_DISPLAY_PART = "has_html_display_part";
    public static final String MAIL_HAS_DISPLAY_PARTS = "has_display_parts";

    /**
     * Text taken from MessageType.getText(); upgradeToVersion37 fills it for rows from older
     * files.
     */
    public static final String MAIL_TYPE = "mail_type";
    public static final String MAIL_IS_SHOPPING = "is_shopping";

    public static final String MAIL_SEAL_URI = "seal_uri";
    public static final String MAIL_TRUSTED_LOGO = "trusted_logo";
    public static final String MAIL_TRUSTED_CHECK_ID = "trusted_check_id";
    public static final String MAIL_TRUSTED_LOGO_ID = "trusted_logo_id";
    public static final String MAIL_TRUSTED = "trusted";
    public static final String MAIL_SHOW_PICTURES = "show_pictures";
    public static final String MAIL_HAS_IMAGES = "has_images";

    public static final String ATTACHMENT_TABLE = "attachment";
    public static final String ATTACHMENT_ID = "_id";
    public static final String ATTACHMENT_MAIL_ID = "mail_id";
    public static final String ATTACHMENT_CONTENT_TYPE = "content_type";
    public static final String ATTACHMENT_NAME = "name";
    public static final String ATTACHMENT_CONTENT_DESCRIPTION = "content_description";
    public static final String ATTACHMENT_SIZE = "size";
    public static final String ATTACHMENT_STATUS = "status";
    public static final String ATTACHMENT_LOCAL_PATH_URI = "local_path_uri";
    public static final String ATTACHMENT_URI = "attachment_uri";
    public static final String ATTACHMENT_TEMPORARY_URI = "temporary_attachment_uri";
    public static final String ATTACHMENT_CID = "content_id";
    /**
     * Together with mail_id this forms the unique key of DATABASE_ATTACHMENT_CREATE.
     */
    public static final String ATTACHMENT_ATTACHMENT_ID = "attachment_id";
    public static final String ATTACHMENT_INLINE = "inline";

    public static final String ATTACHMENT_ANDROID_ATTACHMENT_STORE_DATA = "android_store_data";

    /**
     * Each row is a mail row plus the uid of its account and the uid, path, type and sync flag of
     * its folder.
     */
    public static final String MAIL_EXTENDED_VIEW = "mail_by_foldertype_view";
    public static final String EXTENDED_VIEW_ACCOUNT_UID = "account_uid";
    public static final String EXTENDED_VIEW_FOLDER_UID = "folder_uid";
    /**
     * The three folder aliases keep the folder table's own column names, so code can read them by
     * the same names in either source.
     */
    public static final String EXTENDED_VIEW_FOLDER_PATH = "path";
    public static final String EXTENDED_VIEW_FOLDER_TYPE = "type";
    public static final String EXTENDED_VIEW_FOLDER_IS_SYNC_ENABLED = "is_sync_enabled";

    /**
     * An inner join of folders and accounts, so an account without any folder of type 0, 6 or 7
     * has no row. Example: one account's folders of types 0, 6 and 1 with unread counts 3, 2 and 5
     * give unread_number 3 + 2 = 5.
     */
    public static final String ACCOUNT_VIEW = "account_view";
    public static final String ACCOUNT_VIEW_ID = "_id";

    public static final String ACCOUNT_VIEW_NAME = "name";

    @Deprecated
    public static final String ACCOUNT_VIEW_DESCRIPTION = "description";
    public static final String ACCOUNT_VIEW_UNREAD_NUMBER = "unread_number";

    /**
     * In ACCOUNT_VIEW this alias carries folder.account_id, which the WHERE clause makes equal to
     * the _id column.
     */
    public static final String FOLDER_ACCOUNT_VIEW_ID = "uid";

    public static final String IDENTITIES_TABLE = "identities";
    public static final String IDENTITIES_ID = "_id";
    public static final String IDENTITIES_ACCOUNT_ID = "account_id";
    /**
     * The stored column is named personal.
     */
    public static final String IDENTITIES_NAME = "personal";
    public static final String IDENTITIES_URI = "uri";
    public static final String IDENTITIES_EMAIL = "email";
    public static final String IDENTITIES_LOCALPART = "localpart";
    public static final String IDENTITIES_DOMAIN = "domain";
    /**
     * The stored column is named state.
     */
    public static final String IDENTITIES_STATUS = "state";
    public static final String IDENTITIES_IS_DEFAULT_SENDER = "defaultSenderAddress";
    public static final String IDENTITIES_IS_DEFAULT_RECEIVER = "defaultReceiverAddress";
    public static final String IDENTITIES_TYPE = "type";
    public static final String IDENTITIES_SIGNATURE = "signature";
    public static final String IDENTITIES_IS_LOCKED = "locked";
    public static final String IDENTITIES_IS_PGP_ENABLED = "pgpEnabled";
    /**
     * Kept as text; rows upgraded by upgradeToVersion34 receive the ISO-8601 epoch string as
     * default.
     */
    public static final String IDENTITIES_ENTRY_DATE = "entryDate";
    public static final String IDENTITIES_IS_DELETABLE = "deletable";


    /**
     * The unique triple with ON CONFLICT REPLACE means inserting a mail whose uid, folder_id and
     * account_id match an existing row deletes that row and stores the new one, so syncing the
     * same mail twice keeps a single row. Only folder_id has a foreign key, so mails reach an
     * account deletion through the folder cascade; account_id is used only by the extended view
     * join.
     */
    private static final String DATABASE_MAIL_CREATE = "CREATE TABLE " + MAIL_TABLE + " ("
            + MAIL_ID + " integer primary key autoincrement,"
            + MAIL_UID + " text not null,"
            + MAIL_FOLDER_ID + " integer not null, "
            + MAIL_ACCOUNT_ID + " integer not null,"
            + MAIL_SUBJECT + " text,"
            + MAIL_SENDER + " text,"
            + MAIL_FROM + " text,"
            + MAIL_REPLY_TO + " text,"
            + MAIL_TO + " text,"
            + MAIL_CC + " text,"
            + MAIL_BCC + " text,"
            + MAIL_DATE + " integer,"
            + MAIL_INTERNAL_DATE + " integer,"
            + MAIL_PRIORITY + " integer,"
            + MAIL_DISPOSITION_NOTIFICATION_REQUESTED + " boolean,"
            + MAIL_DISPOSITION_NOTIFICATION_EXPECTED + " boolean,"
            + MAIL_DATE_DATE_FORMATTED + " text,"
            + MAIL_DATE_TIME_FORMATTED + " text,"
            + MAIL_LOCAL_BODY_URI + " text,"
            + MAIL_SIGNATURE + " text,"
            + MAIL_QUOTEDBODY + " text,"
            + MAIL_TEXTBODY + " text,"
            + MAIL_PREVIEW + " text,"
            + MAIL_HAS_ATTACHMENTS + " boolean,"
            + MAIL_UNREAD + " boolean,"
            + MAIL_FORWARDED + " boolean,"
            + MAIL_ANSWERED + " boolean,"
            + MAIL_STARRED + " boolean,"
            + MAIL_SYNC_STATUS + " integer,"
            + MAIL_IS_SYNCED + " boolean,"
            + MAIL_IS_VISIBLE + " boolean,"
            + MAIL_HIDDEN + " integer,"
            + MAIL_SEAL_URI + " text,"
            + MAIL_TRUSTED_LOGO + " text,"
            + MAIL_TRUSTED_CHECK_ID + " text,"
            + MAIL_TRUSTED_LOGO_ID + " text,"
            + MAIL_BODY_URI + " text,"
            + MAIL_TRUSTED + " boolean,"
            + MAIL_SHOW_PICTURES + " boolean,"
            + MAIL_HAS_IMAGES + " boolean,"
            + MAIL_BODY_DOWNLOADED + " integer DEFAULT 5, "
            + MAIL_PREVIEW_DOWNLOADED + " integer DEFAULT 0, "
            + MAIL_PGP_TYPE + " text, "
            + MAIL_HAS_HTML_DISPLAY_PART + " boolean, "
            + MAIL_HAS_DISPLAY_PARTS + " boolean, "
            + MAIL_TYPE + " text DEFAULT 'email', "
            + MAIL_IS_SHOPPING + " boolean DEFAULT 0,"
            + MAIL_IS_NEWSLETTER + " boolean DEFAULT 0, "
            + "unique (" + MAIL_UID + ", " + MAIL_FOLDER_ID + ", " + MAIL_ACCOUNT_ID + ") ON CONFLICT REPLACE, "
            +
            "FOREIGN KEY (" + MAIL_FOLDER_ID + ") REFERENCES " + FOLDER_TABLE + "(" + FOLDER_ID + ") ON DELETE CASCADE )";

    /**
     * ON CONFLICT IGNORE keeps the first row for an (attachment_id, mail_id) pair and silently
     * drops later inserts. SQLite treats NULLs as distinct in unique constraints, so rows with a
     * null attachment_id never collide. SQLite allows the reference to mail before the mail table
     * exists, which is why onCreate may create this table first.
     */
    private static final String DATABASE_ATTACHMENT_CREATE = "CREATE TABLE " + ATTACHMENT_TABLE + " ("
            + ATTACHMENT_ID + " integer primary key autoincrement,"
            + ATTACHMENT_MAIL_ID + " integer not null REFERENCES " + MAIL_TABLE + "(" + MAIL_ID + ") ON DELETE CASCADE,"
            + ATTACHMENT_CONTENT_TYPE + " text,"
            + ATTACHMENT_NAME + " text,"
            + ATTACHMENT_SIZE + " integer,"
            + ATTACHMENT_STATUS + " integer,"
            + ATTACHMENT_CONTENT_DESCRIPTION + " text,"
            + ATTACHMENT_LOCAL_PATH_URI + " text,"
            + ATTACHMENT_ANDROID_ATTACHMENT_STORE_DATA + " text,"
            + ATTACHMENT_URI + " text,"
            + ATTACHMENT_TEMPORARY_URI + " text,"
            + ATTACHMENT_ATTACHMENT_ID + " integer,"
            + ATTACHMENT_CID + " text,"
            + ATTACHMENT_INLINE + " boolean, unique (" + ATTACHMENT_ATTACHMENT_ID + ", " + ATTACHMENT_MAIL_ID + ") ON CONFLICT IGNORE)";

    /**
     * Deleting an account row deletes its folders, and through the mail and attachment references
     * their mails and attachments, but only while foreign keys are enabled as done in onOpen.
     */
    private static final String DATABASE_FOLDER_CREATE = "CREATE TABLE " + FOLDER_TABLE + " ("
            + FOLDER_ID + " integer primary key autoincrement,"
            + FOLDER_UID + " integer not null,"
            + FOLDER_ACCOUNT_ID + " integer not null REFERENCES " + ACCOUNT_TABLE + "(" + ACCOUNT_ID
            + ") ON DELETE CASCADE,"
            + FOLDER_NAME + " text,"
            + FOLDER_PATH + " text,"
            + FOLDER_UNREAD_COUNT + " integer,"
            + FOLDER_STARRED_COUNT + " integer,"
            + FOLDER_MESSAGE_COUNT + " integer,"
            + FOLDER_TYPE + " integer,"
            + FOLDER_IS_SYNC_ENABLED + " boolean,"
            + FOLDER_PARENT_FOLDER_ID + " integer,"
            + FOLDER_LAST_SYNCED + " integer,"
            + FOLDER_VISIBLE_LIMIT + " integer,"
            + FOLDER_ETAG + " text,"
            + FOLDER_DEPTH + " integer,"
            + FOLDER_CURRENTLY_REFRESHING + " boolean,"
            + FOLDER_SORTING_PATH + " text)";

    /**
     * Plain UNIQUE on uid makes a second insert with the same uid fail instead of replacing the
     * row, unlike the mail table.
     */
    private static final String DATABASE_ACCOUNT_CREATE = "CREATE TABLE " + ACCOUNT_TABLE + " ("
            + ACCOUNT_ID + " integer primary key autoincrement,"
            + ACCOUNT_UID + " text not null UNIQUE,"
            + ACCOUNT_NAME + " text,"
            + ACCOUNT_BRAND + " integer,"
            + ACCOUNT_DESCRIPTION + " text,"
            + ACCOUNT_PGPPOSSIBLE + " integer,"
            + ACCOUNT_PGPENABLED + " integer,"
            + ACCOUNT_PGPSYNCENABLED + " boolean)";

    /**
     * email, localpart and domain are NOT NULL, so an insert without any of them is rejected. The
     * referenced parent column is written with IDENTITIES_ID, whose value equals ACCOUNT_ID, so
     * changing either constant changes this reference.
     */
    private static final String DATABASE_IDENTITIES_CREATE = "CREATE TABLE " + IDENTITIES_TABLE + " ("
            + IDENTITIES_ID + " integer primary key autoincrement,"
            + IDENTITIES_ACCOUNT_ID + " integer not null,"
            + IDENTITIES_NAME + " text,"
            + IDENTITIES_URI + " text,"
            + IDENTITIES_EMAIL + " text not null,"
            + IDENTITIES_LOCALPART + " text not null, "
            + IDENTITIES_DOMAIN + " text not null,"
            + IDENTITIES_STATUS + " text,"
            + IDENTITIES_IS_DEFAULT_SENDER + " boolean,"
            + IDENTITIES_IS_DEFAULT_RECEIVER + " boolean,"
            + IDENTITIES_TYPE + " text,"
            + IDENTITIES_SIGNATURE + " text,"
            + IDENTITIES_IS_LOCKED + " boolean,"
            + IDENTITIES_IS_PGP_ENABLED + " boolean,"
            + IDENTITIES_ENTRY_DATE + " text,"
            + IDENTITIES_IS_DELETABLE + " boolean, "
            +  "FOREIGN KEY (" + IDENTITIES_ACCOUNT_ID + ") REFERENCES " + ACCOUNT_TABLE + "(" + IDENTITIES_ID + ") ON DELETE CASCADE )";

    /**
     * IF NOT EXISTS lets these statements run on a file that already has the index without
     * failing.
     */
    private static final String ADD_MAIL_INDEX = "CREATE INDEX IF NOT EXISTS mail_index"
            + " ON " + MAIL_TABLE + " (" + MAIL_UID + ")";
    private static final String ADD_FOLDER_PATH_INDEX = "CREATE INDEX IF NOT EXISTS folder_path_index"
            + " ON " + FOLDER_TABLE + " (" + FOLDER_PATH + ")";

    // sums the unread counts of the folders with type 0, 6 and 7 per account
    private static final String VIEW_ACCOUNT_VIEW_CREATE = "CREATE VIEW " + ACCOUNT_VIEW + " AS"
            + " SELECT DISTINCT " + FOLDER_TABLE + "." + FOLDER_ACCOUNT_ID + " AS " + FOLDER_ACCOUNT_VIEW_ID
            + ", " + ACCOUNT_TABLE + "." + ACCOUNT_ID + " AS " + ACCOUNT_VIEW_ID
            + ", " + ACCOUNT_TABLE + "." + ACCOUNT_NAME + " AS " + ACCOUNT_VIEW_NAME
            + ", " + ACCOUNT_TABLE + "." + ACCOUNT_DESCRIPTION + " AS " + ACCOUNT_VIEW_DESCRIPTION
            + ", sum(" + FOLDER_TABLE + "." + FOLDER_UNREAD_COUNT + ") AS " + ACCOUNT_VIEW_UNREAD_NUMBER
            + " FROM " + FOLDER_TABLE + "," + ACCOUNT_TABLE
            + " WHERE " + ACCOUNT_TABLE + "." + ACCOUNT_ID + "=" + FOLDER_TABLE + "." + FOLDER_ACCOUNT_ID + " "
            + " AND (" + FOLDER_TABLE + "." + FOLDER_TYPE + " IN "
            + " (0,6, 7))"
            + "GROUP BY account_id";

    /**
     * An inner join over all three tables, so a mail whose folder or account row is missing does
     * not appear. mail.* brings the mail's own _id and uid; the account and folder uids are
     * aliased so they do not clash with it.
     */
    private static final String VIEW_MAIL_EXTENDED_VIEW_CREATE = "CREATE VIEW " + MAIL_EXTENDED_VIEW + " AS"
            + " SELECT " + ACCOUNT_TABLE + "." + ACCOUNT_UID + " AS " + EXTENDED_VIEW_ACCOUNT_UID + ","
            + FOLDER_TABLE + "." + FOLDER_UID + " AS " + EXTENDED_VIEW_FOLDER_UID + ","
            + FOLDER_TABLE + "." + FOLDER_PATH + " AS " + EXTENDED_VIEW_FOLDER_PATH + ","
            + FOLDER_TABLE + "." + FOLDER_TYPE + " AS " + EXTENDED_VIEW_FOLDER_TYPE + ","
            + FOLDER_TABLE + "." + FOLDER_IS_SYNC_ENABLED + " AS " + EXTENDED_VIEW_FOLDER_IS_SYNC_ENABLED + ","
            + MAIL_TABLE + ".*"
            + " FROM " + ACCOUNT_TABLE + "," + FOLDER_TABLE + "," + MAIL_TABLE
            + " WHERE " + FOLDER_TABLE + "." + FOLDER_ID + "=" + MAIL_TABLE + "." + MAIL_FOLDER_ID
            + " AND " + ACCOUNT_TABLE + "." + ACCOUNT_ID + "=" + MAIL_TABLE + "." + MAIL_ACCOUNT_ID;

    /**
     * The null factory gives the default cursors; the helper opens the file lazily on the first
     * getReadableDatabase or getWritableDatabase call, which is when onCreate, onUpgrade and
     * onOpen run.
     */
    public MailDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The helper runs this for a file with no stored version, inside a transaction, and records
     * DATABASE_VERSION when it returns; recreateDB also calls it after dropping everything.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Timber.d("Creating a new Database. Current version %s", DATABASE_VERSION);

        sqLiteDatabase.execSQL(DATABASE_ACCOUNT_CREATE);

        // Attachment is created before mail even though it references mail, which SQLite permits
        // because references are checked only when rows change.
        sqLiteDatabase.execSQL(DATABASE_ATTACHMENT_CREATE);
        sqLiteDatabase.execSQL(DATABASE_FOLDER_CREATE);
        sqLiteDatabase.execSQL(DATABASE_MAIL_CREATE);
        sqLiteDatabase.execSQL(DATABASE_IDENTITIES_CREATE);

        // Views and indexes come after the tables they read.
        sqLiteDatabase.execSQL(VIEW_ACCOUNT_VIEW_CREATE);
        sqLiteDatabase.execSQL(VIEW_MAIL_EXTENDED_VIEW_CREATE);

        sqLiteDatabase.execSQL(ADD_MAIL_INDEX);
        sqLiteDatabase.execSQL(ADD_FOLDER_PATH_INDEX);
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Timber.w("Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        // Files at version 17 are the only ones whose upgradeToVersion18 body runs, because
        // everything older is rebuilt here.
        if (oldVersion < 17) {
            // It is too much effort to update old DB parts, do a clean start instead
            recreateDB(sqLiteDatabase);
            return;
        }
        // The calls must stay in ascending order: guards such as >= 21 or >= 44 in later steps
        // rely on earlier cleanups having already recreated the mail and attachment tables for
        // older files.
        try {
            upgradeToVersion18(sqLiteDatabase, oldVersion);
            upgradeToVersion19(sqLiteDatabase, oldVersion);
            upgradeToVersion20(sqLiteDatabase, oldVersion);
            upgradeToVersion21(sqLiteDatabase, oldVersion);
            upgradeToVersion22(sqLiteDatabase, oldVersion);
            upgradeToVersion23(sqLiteDatabase, oldVersion);
            upgradeToVersion24(sqLiteDatabase, oldVersion);
            upgradeToVersion25(sqLiteDatabase, oldVersion);
            upgradeToVersion26(sqLiteDatabase, oldVersion);
            upgradeToVersion27(sqLiteDatabase, oldVersion);
            upgradeToVersion28(sqLiteDatabase, oldVersion);
            upgradeToVersion29(sqLiteDatabase, oldVersion);
            upgradeToVersion30(sqLiteDatabase, oldVersion);
            upgradeToVersion31(sqLiteDatabase, oldVersion);
            upgradeToVersion32(sqLiteDatabase, oldVersion);
            upgradeToVersion33(sqLiteDatabase, oldVersion);
            upgradeToVersion34(sqLiteDatabase, oldVersion);
            upgradeToVersion35(sqLiteDatabase, oldVersion);
            upgradeToVersion36(sqLiteDatabase, oldVersion);
            upgradeToVersion37(sqLiteDatabase, oldVersion);
            upgradeToVersion38(sqLiteDatabase, oldVersion);
            upgradeToVersion39(sqLiteDatabase, oldVersion);
            upgradeToVersion40(sqLiteDatabase, oldVersion);
            upgradeToVersion41(sqLiteDatabase, oldVersion);
            upgradeToVersion42(sqLiteDatabase, oldVersion);
            upgradeToVersion43(sqLiteDatabase, oldVersion);
            upgradeToVersion44(sqLiteDatabase, oldVersion);
            upgradeToVersion45(sqLiteDatabase, oldVersion);
            upgradeToVersion46(sqLiteDatabase, oldVersion);
            upgradeToVersion47(sqLiteDatabase, oldVersion);

        } catch (Exception e) {
            // Use the logcat to report the failure.
            Log.e("MailDB", "Update db failed to upgrade DB, fallback to a clean DB", e);
            // Do a clean start instead

            recreateDB(sqLiteDatabase);

        }
    }

    /**
     * Files older than 44 have had the mail table recreated by the version-44 cleanup with
     * is_newsletter already present, so adding it again would raise a duplicate-column error and
     * send onUpgrade into a full rebuild.
     */
    private void upgradeToVersion47(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 47 && oldVersion >= 44) {
            // New column is_newsletter marking a mail as a newsletter.
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_IS_NEWSLETTER +
                    " boolean DEFAULT 0");
        }
    }

    /**
     * Runs for every older file, including those whose mail table was just recreated and is empty,
     * where both updates touch no rows.
     */
    private void upgradeToVersion46(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 46) {

            // Reset the body download states and clear local bodies stored as .mail,
            // so that these mails are downloaded again.
            resetMailBodyStates(sqLiteDatabase);
            // LIKE '%.mail' matches any value ending in .mail, ignoring ASCII case; matching rows
            // get an empty string rather than NULL.
            sqLiteDatabase.execSQL("UPDATE " + MAIL_TABLE + " SET " + MAIL_LOCAL_BODY_URI + "= '' WHERE " + MAIL_LOCAL_BODY_URI + " LIKE '%.mail'");
        }
    }

    /**
     * Delegates to the one-argument overload, which prunes all mails.
     */
    private void upgradeToVersion44(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 44) {
            upgradeToVersion44(sqLiteDatabase);
        }
    }

    /**
     * Limited to version 44 because older files got preview_downloaded from the version-44
     * cleanup; the body states are reset before the column is added.
     */
    private void upgradeToVersion45(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 45 && oldVersion >= 44) {
            // - reset body download state for faster full sync
            resetMailBodyStates(sqLiteDatabase);
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_PREVIEW_DOWNLOADED + " integer " + "DEFAULT 0");
        }
    }

    /**
     * For files older than 38 this runs right after the version-38 cleanup, and the second drop
     * and recreate yields the same empty tables.
     */
    private void upgradeToVersion39(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 39) {
            cleanUpMails(sqLiteDatabase);
        }
    }

    /**
     * Discards every stored mail and attachment through cleanUpMails.
     */
    private void upgradeToVersion38(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 38) {
            cleanUpMails(sqLiteDatabase);
        }
    }

    /**
     * Files older than 21 got mail_type from the version-21 cleanup, so they are excluded to avoid
     * a duplicate column.
     */
    private void upgradeToVersion37(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 37 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_TYPE + " text DEFAULT '" + MessageType.EMAIL.getText() + "'");
            // Both updates must follow the ALTER because they write the new column; the stored
            // strings come from MessageType.getText(), so changing those texts changes what older
            // rows hold. The filter reads a column named is_nma.
            sqLiteDatabase.execSQL("UPDATE " + MailDB.MAIL_TABLE + " SET " + MailDB.MAIL_TYPE + "='" + MessageType.EMAIL_AD.getText() + "' WHERE is_nma = 1");
            // Rows whose sender value starts with the quoted scheme get the UNKNOWN type; the
            // EMAIL default stays on all others.
            sqLiteDatabase.execSQL("UPDATE " + MailDB.MAIL_TABLE + " SET " + MailDB.MAIL_TYPE + "='" + MessageType.UNKNOWN.getText() + "' WHERE " + MailDB.MAIL_FROM + " LIKE 'marktjagd://%'");
        }
    }

    /**
     * Both columns default to 0; files older than 21 already received them from the recreated
     * table.
     */
    private void upgradeToVersion36(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 36 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_DISPOSITION_NOTIFICATION_REQUESTED + " boolean DEFAULT 0");
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_DISPOSITION_NOTIFICATION_EXPECTED + " boolean DEFAULT 0");
        }
    }

    /**
     * Adds content_id without a default, so existing attachments hold NULL.
     */
    private void upgradeToVersion35(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 35 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.ATTACHMENT_TABLE + " ADD " + MailDB.ATTACHMENT_CID + " text");
        }
    }

    /**
     * Files older than 28 got the identities table from upgradeToVersion28 with both columns
     * already present.
     */
    private void upgradeToVersion34(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 34 && oldVersion >= 28) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.IDENTITIES_TABLE + " ADD " + MailDB.IDENTITIES_ENTRY_DATE + " text DEFAULT '1970-01-01T00:00:00Z'");
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.IDENTITIES_TABLE + " ADD " + MailDB.IDENTITIES_IS_DELETABLE + " boolean false");
        }
    }

    /**
     * Existing mails get 0 as internal date.
     */
    private void upgradeToVersion33(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 33 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_INTERNAL_DATE + " integer DEFAULT 0");
        }
    }

    private void upgradeToVersion32(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 32 && oldVersion >= 21) {
            // mails fetched before might not have this info, so add with default value 1
            // to make sure that the mails are redownloaded if necessary
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_HAS_DISPLAY_PARTS + " boolean DEFAULT 1");
        }
    }

    /**
     * Existing mails get priority 3.
     */
    private void upgradeToVersion31(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 31 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_PRIORITY + " integer DEFAULT 3");
        }
    }

    /**
     * Both new columns start as NULL on existing rows.
     */
    private void upgradeToVersion30(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 30 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_TRUSTED_LOGO_ID + " text");
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_TRUSTED_CHECK_ID + " text");
        }
    }

    private void upgradeToVersion29(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 29 && oldVersion >= 21) {
            // new field for checking if a mail contains a HTML display part
            // existing mails default to true
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_HAS_HTML_DISPLAY_PART + " boolean DEFAULT 1");
        }
    }

    /**
     * Uses the current create statement, which already contains every later identities column;
     * this is why upgradeToVersion34 requires at least 28.
     */
    private void upgradeToVersion28(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 28) {
            sqLiteDatabase.execSQL(DATABASE_IDENTITIES_CREATE);
        }
    }

    /**
     * Existing mails get a NULL reply-to.
     */
    private void upgradeToVersion27(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 27 && oldVersion >= 21) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_REPLY_TO + " text");
        }
    }

    /**
     * Unguarded from below because cleanUpMails never touches the account table, so every file
     * older than 26 still lacks this column.
     */
    private void upgradeToVersion26(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 26) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.ACCOUNT_TABLE + " ADD " + MailDB.ACCOUNT_PGPSYNCENABLED + " boolean");
        }
    }

    /**
     * The account table survives all cleanups, so this applies to every file older than 25.
     */
    private void upgradeToVersion25(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 25) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.ACCOUNT_TABLE + " ADD " + MailDB.ACCOUNT_PGPPOSSIBLE + " integer");
        }
    }

    /**
     * The mail column is added only from 21 on, since older files get it from the version-21
     * cleanup, while the account column is added for every older file.
     */
    private void upgradeToVersion24(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 24) {
            if (oldVersion >= 21) {
                sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_PGP_TYPE + " text");
            }
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.ACCOUNT_TABLE + " ADD " + MailDB.ACCOUNT_PGPENABLED + " integer");
        }
    }

    /**
     * Sets every mail row to 5, the same value as the column default, with no filter.
     */
    private void resetMailBodyStates(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("UPDATE mail SET " + MAIL_BODY_DOWNLOADED + "=5");
    }

    /**
     * Discards every stored mail and attachment through cleanUpMails.
     */
    private void upgradeToVersion43(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 43) {
            cleanUpMails(sqLiteDatabase);
        }
    }

    /**
     * Called only from the guarded overload for files older than 44.
     */
    private void upgradeToVersion44(SQLiteDatabase sqLiteDatabase) {
        // prune all mails, as if nothing was synced yet
        cleanUpMails(sqLiteDatabase);
    }

    /**
     * Only version 17 reaches this body, because onUpgrade rebuilds older files before any step
     * runs.
     */
    private void upgradeToVersion18(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 18) {
            // Add the sorting path column and compute the sorting paths of the existing folders.
            try {
                // Adds the column first; upgradeFoldersForAccount then fills it account by
                // account.
                String add_sorting_column = "ALTER TABLE" +
                        " " + FOLDER_TABLE +
                        " " + "ADD " + FOLDER_SORTING_PATH + " " + "TEXT";

                sqLiteDatabase.execSQL(add_sorting_column);

                // A null selection reads every account, and each account's folders get their own
                // sorting sequence.
                Cursor accounts = sqLiteDatabase.query(ACCOUNT_TABLE, null, null, null, null, null, null);
                try {
                    while (accounts != null && accounts.moveToNext()) {
                        long accountId = accounts.getLong(accounts.getColumnIndex(ACCOUNT_ID));
                        upgradeFoldersForAccount(sqLiteDatabase, accountId);
                    }
                } finally {
                    Io.closeQuietly(accounts);
                }
            } catch (SQLiteException e) {
                // Tolerate a duplicate column error, rethrow everything else
                String message = e.toString();
                // Only a SQLiteException whose toString() starts with the quoted text is
                // swallowed; any other is rethrown to onUpgrade, which then rebuilds the file.
                if (!message.startsWith("duplicate column name: deleted")) {
                    throw e;
                }
            }
        }
    }

    /**
     * Walks one account's folders in position order and derives each sorting path from the
     * previous one, treating each depth level as one character. A folder at the same depth
     * increments the previous path, a shallower one keeps the first depth + 1 characters and
     * increments them, a deeper child of the previous folder appends '\0', and any other deeper
     * folder starts from an empty path.
     */
    private void upgradeFoldersForAccount(SQLiteDatabase sqLiteDatabase, long accountId) {
        // Creates new sorting paths from the existing folder structure.
        // It depends on the alphanumeric sorting of position.
        Cursor cursor = null;
        try {
            // Orders by the literal position column, so the walk only works if position lists each
            // folder's children directly after it.
            cursor = sqLiteDatabase.query(
                    FOLDER_TABLE,
                    null,
                    FOLDER_ACCOUNT_ID + "=?",
                    new String[]{Long.toString(accountId)},
                    null,
                    null,
                    "position");
            if (cursor != null) {
                // -1 matches no row id, so a first row deeper than 0 falls through to the
                // empty-path branch, while a first row at depth 0 increments the empty string.
                long last_id = -1;
                int lastDepth = 0;
                String lastSorting = "";

                // Example in position order: A (depth 0), B (depth 1, parent A), C (depth 1), D
                // (depth 0). A gets increment(""), B gets A's path plus '\0', C gets increment of
                // B's path, and D keeps the first character of C's path and increments it.
                while (cursor.moveToNext()) {
                    long folderId = cursor.getLong(cursor.getColumnIndex(FOLDER_ID));
                    long parentId = cursor.getLong(cursor.getColumnIndex(FOLDER_PARENT_FOLDER_ID));
                    int depth = cursor.getInt(cursor.getColumnIndex(FOLDER_DEPTH));

                    //Same depth: next sibling
                    if (lastDepth == depth) {
                        lastSorting = FolderUtils.INSTANCE.incrementSortingPath(lastSorting);
                    }
                    //Depth decreasing. Cut the path back to the depth level and take the next sibling
                    else if (lastDepth > depth) {
                        // If the remembered path is shorter than depth + 1 characters, substring
                        // throws, which no catch in this class handles before onUpgrade's, so the
                        // file is rebuilt.
                        lastSorting = FolderUtils.INSTANCE.incrementSortingPath(lastSorting.substring(0, depth + 1));

                    }
                    //When the depth is increased, then we are entering the next hierarchy.
                    else if (parentId == last_id) {
                        // The appended '\0' adds one level below the previous folder's path.
                        lastSorting += '\0';
                    } else {
                        //Otherwise start with an empty path
                        lastSorting = "";
                    }

                    ContentValues cv = new ContentValues();
                    cv.put(FOLDER_SORTING_PATH, lastSorting);
                    // Each folder is written individually by its _id as soon as its path is known.
                    sqLiteDatabase.update(FOLDER_TABLE, cv, "_id" + "=?", new String[]{Long.toString(folderId)});

                    //remember last loop's id and depth.
                    last_id = folderId;
                    lastDepth = depth;
                }
            }
        } catch (Throwable t) {
            // Closes the cursor before rethrowing, so a failed update does not leave it open.
            Io.closeQuietly(cursor);
            throw t;
        }
        // Closes the cursor on the normal path.
        Io.closeQuietly(cursor);
    }

    /**
     * Existing folders get NULL for both new columns.
     */
    private void upgradeToVersion19(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 19) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.FOLDER_TABLE + " ADD " + MailDB.FOLDER_VISIBLE_LIMIT + " integer");
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.FOLDER_TABLE + " ADD " + MailDB.FOLDER_ETAG + " TEXT");
        }
    }

    /**
     * Drops and rebuilds the extended view from the current statement.
     */
    private void upgradeToVersion20(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 20) {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS " + MailDB.MAIL_EXTENDED_VIEW);
            sqLiteDatabase.execSQL(VIEW_MAIL_EXTENDED_VIEW_CREATE);
        }
    }

    /**
     * Discards every stored mail and attachment through cleanUpMails.
     */
    private void upgradeToVersion21(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 21) {
            cleanUpMails(sqLiteDatabase);
        }
    }

    /**
     * Applies only to version 21, which kept its mails, and only to rows whose sync status equals
     * the SYNCED ordinal and whose is_nma is 0; their text body and local body are cleared and
     * body_downloaded set to 0.
     */
    private void upgradeToVersion22(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 22 && oldVersion >= 21) {
            // Reset the bodies of synced mails so that they are downloaded again
            sqLiteDatabase.execSQL("UPDATE " + MAIL_TABLE + " SET " + MAIL_TEXTBODY + "=NULL," + MAIL_LOCAL_BODY_URI + "=NULL," + MAIL_BODY_DOWNLOADED + "=0"
                    + " WHERE is_nma = 0 AND " + MAIL_SYNC_STATUS + "=" + MailSyncState.SYNCED.ordinal());
        }
    }

    /**
     * Version 21 and 22 files keep their mail table, so the column is added here and local bodies
     * of rows with is_nma 0 are cleared.
     */
    private void upgradeToVersion23(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 23 && oldVersion >= 21) {
            // Add the MAIL_HAS_IMAGES column, cleanup DB for mails that were synced before the newest update
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_HAS_IMAGES + " boolean");

            sqLiteDatabase.execSQL("UPDATE " + MAIL_TABLE + " SET " + MAIL_LOCAL_BODY_URI + "=NULL," + MAIL_BODY_DOWNLOADED + "=0"
                    + " WHERE is_nma = 0");
        }
    }

    /**
     * Only version 39 needs this: older files got is_shopping from the version-38 or version-39
     * cleanup, and newer ones already have it.
     */
    private void upgradeToVersion40(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion == 39) {
            sqLiteDatabase.execSQL("ALTER TABLE " + MailDB.MAIL_TABLE + " ADD " + MailDB.MAIL_IS_SHOPPING + " boolean DEFAULT 0");
        }
    }

    /**
     * Discards every stored mail and attachment through cleanUpMails.
     */
    private void upgradeToVersion41(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion < 41) {
            cleanUpMails(sqLiteDatabase);
        }
    }

    /**
     * The version-41 cleanup here runs in addition to the later cleanups in the version-43 and
     * version-44 steps, which also apply to version 41.
     */
    private void upgradeToVersion42(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if (oldVersion == 41) {
            //Just recovery from buggy db upgrade happened in 41 version
            cleanUpMails(sqLiteDatabase);
        }

        // Runs for every file older than 42, since cleanups never touch the account table.
        if (oldVersion < 42) {
            //store the login names as account names
            updateAccountNames(sqLiteDatabase);
        }
    }

    /**
     * Reads accounts from the application component's preferences, so that component must be ready
     * whenever the database is opened for upgrade. An account with no row of matching uid updates
     * zero rows and is skipped without error.
     */
    private void updateAccountNames(SQLiteDatabase sqLiteDatabase) {
        for (Account account : ComponentProvider.getApplicationComponent().getPreferences().getAccounts()) {
            ContentValues cv = new ContentValues();
            cv.put(ACCOUNT_NAME, account.getLoginName());

            sqLiteDatabase.update(ACCOUNT_TABLE, cv, ACCOUNT_UID + "=?", new String[]{account.getUuid()});
        }
    }

    /**
     * Dropping the mail and attachment tables discards every stored mail. The last-synced time and
     * etag of each folder are then reset so that the next sync fetches everything again instead of
     * only changes. The tables are recreated from the current statements, so they already contain
     * every later column. The mail and attachment steps that follow for newer versions are
     * therefore skipped for the old versions that ran this cleanup.
     */
    private void cleanUpMails(SQLiteDatabase sqLiteDatabase) {
        // drop and recreate the tables attachments + mail
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MailDB.MAIL_TABLE);
        // Attachment rows go with their table, so no cascade is needed here.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MailDB.ATTACHMENT_TABLE);

        // Recreated from the current statements, so both tables gain every column up to
        // DATABASE_VERSION.
        sqLiteDatabase.execSQL(DATABASE_ATTACHMENT_CREATE);
        sqLiteDatabase.execSQL(DATABASE_MAIL_CREATE);

        // Reset folder sync state
        ContentValues cv = new ContentValues();
        // 0 and an empty string clear each folder's last sync time and etag.
        cv.put(FOLDER_LAST_SYNCED, 0L);
        cv.put(FOLDER_ETAG, "");
        // A null where clause updates the folders of every account.
        sqLiteDatabase.update(FOLDER_TABLE, cv, null, null);
    }

    /**
     * Drops both views before the tables they read, uses IF EXISTS so a partly built file is
     * handled, and covers all five tables, so every account, folder, mail, attachment and identity
     * row is lost.
     */
    private void recreateDB(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP VIEW IF EXISTS " + MailDB.ACCOUNT_VIEW);
        sqLiteDatabase.execSQL("DROP VIEW IF EXISTS " + MailDB.MAIL_EXTENDED_VIEW);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MailDB.MAIL_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MailDB.FOLDER_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MailDB.ACCOUNT_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MailDB.ATTACHMENT_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + IDENTITIES_TABLE);

        // Rebuilds the schema at DATABASE_VERSION from the current statements.
        onCreate(sqLiteDatabase);
    }
}
