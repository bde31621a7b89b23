/*
 * Builds and migrates the app's SQLite schema on top of greenDAO's open helper. Fresh installs go
 * through onCreate to createAllTables, which makes every generated entity table and then four
 * views over them. Existing files go through onUpgrade, a switch on the stored version whose cases
 * fall through, so each known old version replays every later step up to the current VERSION.
 * Unknown old versions and downgrades drop everything and rebuild the schema, losing stored data.
 * Column checks through isColumnExists let the later migration steps add columns only when they
 * are absent.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatMessageEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoMaster;
import com.meltarix.portal.mobilemessenger.gateway.dao.MessageDraftEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.PendingMessageInfoEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.ProfileEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.PublicKeyEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.RealEmotionEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.TrustedUserEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserDetailsEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.XFileEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import android.database.sqlite.SQLiteException;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Helper class for database creation and upgrade.
 */
public class Database extends DatabaseOpenHelper {
    /**
     * Log tag passed to LogUtils in the upgrade and downgrade messages.
     */
    public static final String TAG = "Database";

    public static final String TABLE_USERS = "USERS";
    public static final String TABLE_USER_DETAILS = "USER_DETAILS";

    // table column names in table MESSAGES
    public static final String COLUMN_MESSAGE = ChatMessageEntityDao.Properties.Message.columnName;
    /**
     * These names come from the generated DAO Properties, so they follow the entity's column
     * mapping rather than a hand-written literal.
     */
    public static final String COLUMN_ARCHIVE_ID = ChatMessageEntityDao.Properties.ArchiveId.columnName;
    public static final String COLUMN_MESSAGE_ID = ChatMessageEntityDao.Properties.MessageId.columnName;
    public static final String COLUMN_PROPER_TIME = ChatMessageEntityDao.Properties.ProperTime.columnName;
    public static final String TABLE_MESSAGES = "MESSAGES";
    /**
     * The literal names below must match the columns that the generated DAOs create, because the
     * view SQL is built from them as plain strings.
     */
    public static final String COLUMN_CHAT_ID = "CHAT_ID";
    public static final String COLUMN_SENDER = "SENDER";
    public static final String COLUMN_SENT_TO_SERVER = "SENT_TO_SERVER";
    public static final String COLUMN_STATE = "STATE";
    public static final String COLUMN_MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String COLUMN_MEDIA_TYPE = "FILE_MEDIA_TYPE";

    static final String TABLE_FILES = "FILES";

    public static final String TABLE_CHATS = "CHATS";
    /**
     * Shared by the USERS and MESSAGES queries, where it is qualified as u._id or left bare as the
     * message id.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CHAT_NAME = ChatEntityDao.Properties.Name.columnName;
    public static final String COLUMN_CHAT_TITLE = ChatEntityDao.Properties.Title.columnName;
    public static final String COLUMN_CHAT_IMAGE = ChatEntityDao.Properties.Image.columnName;
    public static final String COLUMN_TIME = "TIME";
    public static final String COLUMN_TYPE = "TYPE";

    // table column names in table USERS and USER_DETAILS (view USER_LIST)
    public static final String COLUMN_RAW_CONTACT_ID = "RAW_CONTACT_ID";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_PROFILE_IMAGE_URI = "PROFILE_IMAGE_URI";
    public static final String COLUMN_CONTACT_IMAGE_URI = "CONTACT_IMAGE_URI";
    public static final String COLUMN_JID = "JID";
    public static final String COLUMN_PHONE_NUMBER = "PHONE_NUMBER";
    public static final String COLUMN_MAIL_ADDRESS = "MAIL_ADDRESS";
    /**
     * The starred and contact-count columns order the contacts view, and the number of phone
     * numbers passes through the user list view.
     */
    public static final String COLUMN_STARRED = UserEntityDao.Properties.Starred.columnName;
    public static final String COLUMN_TIMES_CONTACTED = UserEntityDao.Properties.TimesContacted.columnName;
    public static final String COLUMN_NUM_PHONE_NUMBERS = UserEntityDao.Properties.NumPhoneNumbers.columnName;

    public static final String COLUMN_SERVER_TIME = "SERVER_TIME";
    public static final String COLUMN_SYNC_VERSION = "SYNC_VERSION";

    /**
     * Table names as plain strings. Some come from DAO constants and others are literals.
     */
    public static final String[] ALL_TABLES = new String[]{
            TABLE_USERS,
            TABLE_USER_DETAILS,
            TABLE_CHATS,
            TABLE_MESSAGES,
            TABLE_FILES,
            "HISTORY_LOG_ENTRY",
            PublicKeyEntityDao.TABLENAME,
            "KEYBLOCK",
            "KEYBLOCK_KEY",
            "ENCRYPTED_DATA",
            PendingMessageInfoEntityDao.TABLENAME,
            ProfileEntityDao.TABLENAME,
            TrustedUserEntityDao.TABLENAME
    };

    /**
     * Names of the views that this class creates. CHAT_MESSAGES_WITH_SENDER is referenced only
     * inside this class.
     */
    public static final String VIEW_USER_LIST = "USER_LIST";
    private static final String VIEW_CHAT_MESSAGES_WITH_SENDER = "CHAT_MESSAGES_WITH_SENDER";
    public static final String VIEW_CONTACTS_LIST = "CONTACTS_LIST";
    static final String VIEW_TRUSTED_USERS = "TRUSTED_USERS";

    /**
     * Old view names, still kept because upgrade steps 64 and 70 drop them by name.
     */
    @Deprecated
    static final String VIEW_CHAT_LIST = "CHAT_LIST";
    @Deprecated
    private static final String VIEW_LAST_3_MESSAGES_IN_CHAT = "LAST_3_MESSAGES_IN_CHAT";

    /**
     * Views that dropAllViewsAndTables removes before dropping the tables. The deprecated view
     * names are not in this list.
     */
    private static final String[] ALL_VIEWS = new String[] {
            VIEW_USER_LIST,
            VIEW_CHAT_MESSAGES_WITH_SENDER,
            VIEW_CONTACTS_LIST,
            VIEW_TRUSTED_USERS
    };

    /**
     * Used only by the step that upgrades from version 70, which drops this table and its view.
     */
    @Deprecated
    private static final String TABLE_BLOCKED_USERS = "BLOCKED_USERS";
    @Deprecated
    private static final String VIEW_BLOCKED_USER_LIST = "BLOCKED_USER_LIST";

    /**
     * name of the database file
     */
    public static final String DATABASE_NAME = "ALOHA";

    /**
     * Version number of schema
     */
    static final int VERSION = 77;

    /**
     * Left join from USERS to USER_DETAILS, so a user with no matching details still gives one row
     * with null detail columns. Detail rows with neither a phone number nor a JID are filtered out
     * before the join. The image column prefers the contact image URI and falls back to the
     * profile image URI when the contact one is null.
     */
    private static final String USER_DETAILS_VIEW_SELECT_QUERY = "SELECT u." + COLUMN_ID + ", "
            + "u." + COLUMN_RAW_CONTACT_ID + ", "
            + COLUMN_NAME + ", "
            + "IFNULL(" + COLUMN_CONTACT_IMAGE_URI + ", " + COLUMN_PROFILE_IMAGE_URI + ") AS " + COLUMN_CONTACT_IMAGE_URI + ", "
            + COLUMN_JID + ", "
            + COLUMN_PHONE_NUMBER + ", "
            + COLUMN_MAIL_ADDRESS + ", "
            + COLUMN_STARRED + ", "
            + COLUMN_TIMES_CONTACTED + ", "
            + COLUMN_NUM_PHONE_NUMBERS + " "
            + "FROM " + TABLE_USERS + " AS u "
            + "LEFT JOIN (" + "SELECT * FROM " + TABLE_USER_DETAILS + " WHERE " + COLUMN_PHONE_NUMBER + " IS NOT NULL OR " + COLUMN_JID + " IS NOT NULL" + ") AS ud "
            + "ON u." + COLUMN_RAW_CONTACT_ID + " = ud." + COLUMN_RAW_CONTACT_ID;

    /**
     * Sorts by NAME case-insensitively, so "anna" and "Anna" sort together.
     */
    static final String CREATE_USER_LIST_VIEW = "CREATE VIEW " + VIEW_USER_LIST + " AS "
            + USER_DETAILS_VIEW_SELECT_QUERY + " ORDER BY " + COLUMN_NAME + " COLLATE NOCASE";

    /**
     * Joins each message to USER_LIST on sender equal to JID to add the sender's display name. The
     * join is a left join, so messages from unknown senders keep a null NAME. TYPE is exposed as
     * MESSAGE_TYPE, and rows are ordered by chat and then by proper time. Because the view reads
     * USER_LIST, that view must exist whenever this one is queried.
     */
    static final String CREATE_CHAT_MESSAGES_WITH_SENDER_NAME_VIEW = "CREATE VIEW "
            + VIEW_CHAT_MESSAGES_WITH_SENDER + " AS "
            + "SELECT _id, " + COLUMN_MESSAGE_ID + ", " + COLUMN_CHAT_ID + ", " + COLUMN_MESSAGE + ", "
            + COLUMN_SENDER + ", " + COLUMN_TYPE + " AS " + COLUMN_MESSAGE_TYPE + ", " + COLUMN_PROPER_TIME + ", "
            + COLUMN_NAME + ", " + COLUMN_MEDIA_TYPE + ", " + COLUMN_STATE
            + " FROM " + TABLE_MESSAGES + " AS m "
            + "LEFT JOIN (SELECT " + COLUMN_NAME + ", " + COLUMN_JID + " FROM " + VIEW_USER_LIST + ") AS u "
            + "ON m." + COLUMN_SENDER + " == " + COLUMN_JID + " "
            + "ORDER BY " + COLUMN_CHAT_ID + ", " + COLUMN_PROPER_TIME;

    /**
     * Shows contacts that have no chat yet, using the base query rather than the USER_LIST view.
     * AND binds tighter than OR, so a row passes when its JID is not a chat name, or when its JID
     * is null and its phone number is not a chat name. A null JID makes NOT IN yield null rather
     * than true, which is why the second branch exists. Starred contacts come first, then the most
     * contacted ones, capped at MAX_DISPLAYABLE_CONTACTS.
     */
    static final String CREATE_CONTACTS_VIEW = "CREATE VIEW "
            + VIEW_CONTACTS_LIST + " AS SELECT * FROM ("
            + USER_DETAILS_VIEW_SELECT_QUERY + ") "
            + "WHERE " + COLUMN_JID + " NOT IN "
            + "(SELECT " + COLUMN_CHAT_NAME + " FROM " + TABLE_CHATS + ") "
            + "OR " + COLUMN_JID + " ISNULL "
            + "AND " + COLUMN_PHONE_NUMBER + " NOT IN "
            + "(SELECT " + COLUMN_CHAT_NAME + " FROM " + TABLE_CHATS + ") "
            + "ORDER BY " + COLUMN_STARRED + " DESC, " + COLUMN_TIMES_CONTACTED + " DESC "
            + "LIMIT " + Database.MAX_DISPLAYABLE_CONTACTS;

    /**
     * This is a compile-time constant, so the contacts view above can reference it before its
     * declaration and gets 30 inlined into the LIMIT clause.
     */
    public static final int MAX_DISPLAYABLE_CONTACTS = 30;

    /**
     * The inner join keeps a trusted user only when a public key row has the same JID and its key
     * id equals the trusted key id. A trust entry pointing at a missing key therefore drops out.
     */
    private static final String QUERY_TRUSTED_USERS = "SELECT * FROM "
            + TrustedUserEntityDao.TABLENAME + " AS TU "
            + "INNER JOIN " + PublicKeyEntityDao.TABLENAME + " AS PK "
            + "ON TU." + TrustedUserEntityDao.Properties.Jid.columnName + " = PK." + PublicKeyEntityDao.Properties.Jid.columnName + " "
            + "AND " + TrustedUserEntityDao.Properties.TrustedKeyId.columnName + " = " + PublicKeyEntityDao.Properties.PublicKeyId.columnName;

    /**
     * The left outer join adds USER_LIST columns by JID, so trusted users who are not in the
     * contact list still appear, with null contact fields.
     */
    static final String CREATE_TRUSTED_USERS_VIEW =
            "CREATE VIEW " + VIEW_TRUSTED_USERS + " AS "
                    + QUERY_TRUSTED_USERS
                    + " LEFT OUTER JOIN " + VIEW_USER_LIST
                    + " USING (" + COLUMN_JID + ")";

    /**
     * Opens the default database file with the current schema VERSION, which triggers onCreate,
     * onUpgrade or onDowngrade as needed.
     */
    public Database(final Context context) {
        super(context, Database.DATABASE_NAME, null, Database.VERSION);
    }

    /**
     * Same as the default constructor, but uses a caller-chosen file name. The schema version is
     * the same, so the same migrations apply.
     */
    public Database(final Context context, final String databaseName) {
        super(context, databaseName, null, Database.VERSION);
    }

    /**
     * Runs only when the file has no schema yet, and builds the current schema directly without
     * passing through the upgrade cases.
     */
    @Override
    public void onCreate(final org.greenrobot.greendao.database.Database db) {
        createAllTables(db);
    }

    /**
     * The cases deliberately fall through: upgrading from 60, for example, runs the steps for 60,
     * 61, 62 and so on through 76, then hits the break. A new schema version needs a new case
     * placed before the break, with VERSION raised to match.
     */
    @Override
    public void onUpgrade(final org.greenrobot.greendao.database.Database db, final int oldVersion, final int newVersion) {
        LogUtils.i(TAG, "DB update requested from " + oldVersion + " to " + newVersion);

        // Start time for the duration written to the log at the end.
        long begin = System.currentTimeMillis();
        // Any version without a case label, such as one below 40, falls to default and loses all
        // data.
        switch (oldVersion) {
            // Recreating USERS empties it, and the views over it are dropped so that they are
            // rebuilt later in the chain.
            case 40:
                UserEntityDao.dropTable(db, true);
                UserEntityDao.createTable(db, true);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_USER_LIST);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_CONTACTS_LIST);
            case 41:
                // Passing false to createTable emits a plain CREATE TABLE. The index on MESSAGE_ID
                // that follows uses IF NOT EXISTS, so it is skipped if it is already present.
                PendingMessageInfoEntityDao.createTable(db, false);

                db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MESSAGES_MESSAGE_ID ON MESSAGES (\"MESSAGE_ID\");");

            case 42:
                UserDetailsEntityDao.dropTable(db, true);
                UserDetailsEntityDao.createTable(db, true);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_USER_LIST);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_CONTACTS_LIST);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_CHAT_MESSAGES_WITH_SENDER);

                // The contacts view is built from the base tables rather than USER_LIST, so it can
                // be created here even though USER_LIST has just been dropped.
                db.execSQL(CREATE_CONTACTS_VIEW);
            case 43:
                // USER_LIST is recreated at step 47 and TRUSTED_USERS at step 54. Until then, the
                // views that read them are not queryable.
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_USER_LIST);

                db.execSQL("DROP VIEW IF EXISTS " + VIEW_TRUSTED_USERS);

            case 44:
                // fall-through
            case 45:
                // The media type column and its encrypted-data companion are added and indexed.
                // FILES gains its decrypted size and storage date columns. These statements carry
                // no existence checks, so they assume the columns are not present yet.
                db.execSQL("ALTER TABLE " + Database.TABLE_MESSAGES + " ADD COLUMN " + Database.COLUMN_MEDIA_TYPE + " INTEGER");
                db.execSQL("CREATE INDEX IDX_MESSAGES_" + Database.COLUMN_MEDIA_TYPE + " ON " + Database.TABLE_MESSAGES + " (" + Database.COLUMN_MEDIA_TYPE + ")");
                db.execSQL("ALTER TABLE " + Database.TABLE_MESSAGES + " ADD COLUMN FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID INTEGER");
                db.execSQL("CREATE INDEX IDX_MESSAGES_FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID ON " + Database.TABLE_MESSAGES + " (FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID)");

                db.execSQL("ALTER TABLE " + Database.TABLE_FILES + " ADD COLUMN TOTAL_SIZE_DECRYPTED INTEGER");
                db.execSQL("ALTER TABLE " + Database.TABLE_FILES + " ADD COLUMN DATE_STORED INTEGER");
                // fall-through since the following also needs to be executed
            case 46:
                // Backfills file messages that have no media type and no encrypted media type with
                // the image value. Non-file rows are left untouched.
                db.execSQL("UPDATE " + Database.TABLE_MESSAGES + " SET " + Database.COLUMN_MEDIA_TYPE + "=" + ChatMessage.FileMediaType.IMAGE.getValue() + " " +
                        "WHERE " + Database.COLUMN_TYPE + "=" + ChatMessage.Type.FILE.getValue() + " AND " + Database.COLUMN_MEDIA_TYPE + " IS NULL AND FILE_MEDIA_TYPE_ENCRYPTED_DATA_ID IS NULL");
                // fall-through since the following also needs to be executed
            case 47:
                // Drop then create, so that the view definition is replaced with the current
                // query.
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_USER_LIST);
                db.execSQL(CREATE_USER_LIST_VIEW);
                // fall-through since the following also needs to be executed
            case 48:
                // Clears the image media type from every message that is not a file, leaving file
                // rows unchanged.
                db.execSQL("UPDATE " + Database.TABLE_MESSAGES + " SET " + Database.COLUMN_MEDIA_TYPE + "=NULL WHERE " + Database.COLUMN_TYPE + "<>" + ChatMessage.Type.FILE.getValue() + " AND " + Database.COLUMN_MEDIA_TYPE + "=" + ChatMessage.FileMediaType.IMAGE.getValue());
                // fall-through since the following also needs to be executed
            case 50:
                // Rebuilt here because it reads USER_LIST, which was replaced at step 47.
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_CHAT_MESSAGES_WITH_SENDER);
                db.execSQL(CREATE_CHAT_MESSAGES_WITH_SENDER_NAME_VIEW);
                // fall-through since the following also needs to be executed
            case 51:
            case 52:
                // USER_DETAILS is recreated empty, so detail rows stored before this point are
                // discarded.
                UserDetailsEntityDao.dropTable(db, true);
                UserDetailsEntityDao.createTable(db, true);

                ProfileEntityDao.createTable(db, false);
                // fall-through since the following also needs to be executed
            case 53:
                // Wipes every profile row without dropping the table.
                db.execSQL("DELETE FROM " + ProfileEntityDao.TABLENAME);
            case 54:
                // Moving trusted field to another table

                TrustedUserEntityDao.createTable(db, false);
                // Copies trusted JIDs and key ids out of the old USER_LIST view. If the view or
                // its columns are absent, the SQLiteException is swallowed and the trusted table
                // simply starts empty, while the upgrade continues.
                try {
                    db.execSQL("INSERT INTO " + TrustedUserEntityDao.TABLENAME + "(" +
                            TrustedUserEntityDao.Properties.Jid.columnName + ", " +
                            TrustedUserEntityDao.Properties.TrustedKeyId.columnName + ") " +
                            "SELECT JID, TRUSTED_KEY_ID FROM USER_LIST WHERE IS_USER_TRUSTED = 1");
                } catch (SQLiteException e) {
                    // It's possible to not have such table yet.
                }

                // The drop happens after the copy above, because the copy reads the details
                // through USER_LIST.
                UserDetailsEntityDao.dropTable(db, true);
                UserDetailsEntityDao.createTable(db, true);

                db.execSQL("DROP VIEW IF EXISTS " + VIEW_USER_LIST);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_CONTACTS_LIST);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_TRUSTED_USERS);

                // USER_LIST is created first because TRUSTED_USERS joins against it.
                db.execSQL(CREATE_USER_LIST_VIEW);
                db.execSQL(CREATE_CONTACTS_VIEW);
                db.execSQL(CREATE_TRUSTED_USERS_VIEW);

                // These index helps performance of this query:
                // SELECT USER_DETAILS.NAME, USER_DETAILS.JID, USER_DETAILS.PHONE_NUMBER, USER_DETAILS.MAIL_ADDRESS, USER_DETAILS.CONTACT_IMAGE_URI, USER_DETAILS.PROFILE_IMAGE_URI
                // FROM USERS LEFT OUTER JOIN USER_DETAILS ON USER_DETAILS.RAW_CONTACT_ID = USERS.RAW_CONTACT_ID;

            case 55:
                db.execSQL("CREATE INDEX IF NOT EXISTS IDX_USER_DETAILS_RAW_CONTACT_ID ON USER_DETAILS (RAW_CONTACT_ID);");

                // This index helps performance of loading the most recent 3 messages in a chat:
                // SELECT SENDER, MESSAGE, PROPER_TIME FROM MESSAGES WHERE CHAT_ID = ? ORDER BY PROPER_TIME DESC LIMIT?
                // this is because this query orders with the highest indexed priority column, being needed to be searched for
                db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MESSAGES_PROPER_TIME ON MESSAGES (PROPER_TIME);");
                // fall-through since the following also needs to be executed
            case 56:
                // The column is added with no default, so existing chats hold null until the step
                // below sets it.
                db.execSQL("ALTER TABLE " + Database.TABLE_CHATS + " ADD COLUMN " + ChatEntityDao.Properties.Dirty.columnName + " INTEGER");
            case 57:
                // falls through
            case 58:
                // Passes false, which sets Dirty to 0 for every group chat. Other chat types keep
                // null.
                makeAllRoomsDirty(db, false);
                // fall-through since the following also needs to be executed
            case 59:
                // Adding a new column for unread messages counting.
                db.execSQL("ALTER TABLE " + Database.TABLE_CHATS + " ADD COLUMN " + ChatEntityDao.Properties.LastSeenMessageTimestamp.columnName + " INTEGER");
                // Setting the new value to the last message time.
                setChatColumnToLastMessageTime(db, ChatEntityDao.Properties.LastSeenMessageTimestamp.columnName);
                // Removing the view that worked to get unread messages count.
                db.execSQL("DROP VIEW IF EXISTS UNREAD_MESSAGES");
                // fall-through since the following also needs to be executed
            case 60:
                // Recreated so that the view picks up any changed trusted-user or public-key
                // columns.
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_TRUSTED_USERS);
                db.execSQL(CREATE_TRUSTED_USERS_VIEW);
                // fall-through since the following also needs to be executed
            case 61:
                // fall-through
            case 62:
                // NOT NULL needs the default of 0 so that ALTER TABLE can fill the existing rows.
                db.execSQL("ALTER TABLE " + Database.TABLE_CHATS + " ADD " + ChatEntityDao.Properties.MuteUntilTime.columnName + " INTEGER NOT NULL DEFAULT 0");
                // fall-through since the following also needs to be executed
            case 63:
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_TRUSTED_USERS);
                db.execSQL(CREATE_TRUSTED_USERS_VIEW);
                // fall-through since the following also needs to be executed
            case 64:
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_CHAT_LIST);
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_LAST_3_MESSAGES_IN_CHAT);
                // fall-through since the following also needs to be executed
            case 65:
                // Existing chats and messages start as not deleted through the default of 0.
                db.execSQL("ALTER TABLE " + Database.TABLE_CHATS + " ADD COLUMN " + ChatEntityDao.Properties.IsDeleted.columnName + " INTEGER NOT NULL DEFAULT 0");
                // fall-through since the following also needs to be executed
            case 66:
                db.execSQL("ALTER TABLE " + Database.TABLE_MESSAGES + " ADD COLUMN " + ChatMessageEntityDao.Properties.IsDeleted.columnName + " INTEGER NOT NULL DEFAULT 0");
                // fall-through since the following also needs to be executed
            case 67:
                // Passing true uses IF NOT EXISTS, so a draft table that is already present is
                // kept.
                MessageDraftEntityDao.createTable(db, true);
                // fall-through since the following also needs to be executed
            case 68:
                // Filled from each chat's newest message server time. A chat with no messages gets
                // null.
                db.execSQL("ALTER TABLE " + Database.TABLE_CHATS + " ADD COLUMN " + ChatEntityDao.Properties.LastMessageTimestamp.columnName + " INTEGER");
                setChatColumnToLastMessageTime(db, ChatEntityDao.Properties.LastMessageTimestamp.columnName);
                // fall-through since the following also needs to be executed
            case 69:
                // falls through
            case 70:
                // The blocked-user view and table are removed, and USER_LIST is rebuilt without
                // them.
                db.execSQL("DROP VIEW IF EXISTS " + VIEW_USER_LIST);

                db.execSQL("DROP VIEW IF EXISTS " + VIEW_BLOCKED_USER_LIST);

                db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKED_USERS);
                db.execSQL(CREATE_USER_LIST_VIEW);
                // fall-through since the following also needs to be executed
            case 71:
                // Adds the element id column to messages, then creates the emotion table if it is
                // missing.
                db.execSQL("ALTER TABLE " + Database.TABLE_MESSAGES + " ADD COLUMN " + ChatMessageEntityDao.Properties.RealEmotionElementId.columnName + " TEXT");
                RealEmotionEntityDao.createTable(db, true);
                // fall-through since the following also needs to be executed
            case 72:
                // The existence check makes this step harmless when the emotion table was created
                // at step 71 already containing this column.
                if (!isColumnExists(db, RealEmotionEntityDao.TABLENAME, RealEmotionEntityDao.Properties.PreviewFile.columnName)) {
                    db.execSQL("ALTER TABLE " + RealEmotionEntityDao.TABLENAME + " ADD COLUMN " +
                            RealEmotionEntityDao.Properties.PreviewFile.columnName + " TEXT");
                }
                // fall-through since the following also needs to be executed
            case 73:
                db.execSQL("ALTER TABLE " + Database.TABLE_MESSAGES + " ADD COLUMN " + ChatMessageEntityDao.Properties.EncryptedRealEmotionDataId.columnName + " INTEGER");
                // fall-through since the following also needs to be executed
            case 74:
                // The emotion rows are wiped only when the column was actually added, so rows
                // without a background color do not survive. If the column already existed, the
                // rows stay.
                if (!isColumnExists(db, RealEmotionEntityDao.TABLENAME, RealEmotionEntityDao.Properties.BackgroundColor.columnName)) {
                    db.execSQL("ALTER TABLE " + RealEmotionEntityDao.TABLENAME + " ADD COLUMN " +
                            RealEmotionEntityDao.Properties.BackgroundColor.columnName + " TEXT");
                    db.execSQL("DELETE FROM " + RealEmotionEntityDao.TABLENAME);
                }
                // fall-through since the following also needs to be executed
            case 75:
                // Both helpers check for each column before adding it, so running this step on a
                // schema that already has the columns changes nothing.
                addMimeTypeFieldToChatMessage(db);
                addMimeTypeFieldToXFile(db);
                // fall-through since the following also needs to be executed
            case 76:
                // Last step in the chain. The break stops execution before the default case.
                addTimeZoneToProfile(db);
                break;

            // Reached for versions without a case label. The whole schema is rebuilt from scratch.
            default:
                // destroys all data
                LogUtils.w(TAG, "Cannot migrate from " + oldVersion + " to " + newVersion + ". Will drop all!");
                // The drops run in one transaction, and createAllTables then restores the empty
                // current schema.
                dropAllViewsAndTables(db);
                createAllTables(db);
                break;
        }
        LogUtils.i(TAG, "Updated DB from " + oldVersion + " to " + newVersion + " in " + (System.currentTimeMillis() - begin) + " ms");
    }

    /**
     * Adds the MIME type column to FILES and derives values from the file type and from the media
     * type of the owning message. It also adds an encrypted-data column with an index, and each
     * addition is skipped if the column already exists.
     */
    private void addMimeTypeFieldToXFile(final org.greenrobot.greendao.database.Database db) {
        // Files matching no rule below keep a null MIME type.
        if (!isColumnExists(db, XFileEntityDao.TABLENAME, XFileEntityDao.Properties.MimeType.columnName)) {
            db.execSQL("ALTER TABLE " + XFileEntityDao.TABLENAME + " ADD COLUMN " + XFileEntityDao.Properties.MimeType.columnName + " TEXT");

            // Values are backfilled only when the column was just added, so an upgrade run a
            // second time does not overwrite MIME types written by the app. Later statements win
            // over earlier ones: a thumbnail stays image/jpeg whatever its message's media type.
            db.execSQL("UPDATE " + XFileEntityDao.TABLENAME + " SET " + XFileEntityDao.Properties.MimeType.columnName + "='application/octet-stream'" +
                    " WHERE " + XFileEntityDao.Properties.Type.columnName + "=?", new Object[]{XFile.FileType.UNKNOWN.getValue()});
            db.execSQL("UPDATE " + XFileEntityDao.TABLENAME + " SET " + XFileEntityDao.Properties.MimeType.columnName + "='image/jpeg'" +
                    " WHERE " + XFileEntityDao.Properties.MessageId.columnName + " IN (" +
                    "SELECT " + ChatMessageEntityDao.Properties.Id.columnName + " FROM " + ChatMessageEntityDao.TABLENAME + " WHERE " + ChatMessageEntityDao.Properties.FileMediaType.columnName + "=1" +
                    ")");
            db.execSQL("UPDATE " + XFileEntityDao.TABLENAME + " SET " + XFileEntityDao.Properties.MimeType.columnName + "='video/mp4'" +
                    " WHERE " + XFileEntityDao.Properties.MessageId.columnName + " IN (" +
                    "SELECT " + ChatMessageEntityDao.Properties.Id.columnName + " FROM " + ChatMessageEntityDao.TABLENAME + " WHERE " + ChatMessageEntityDao.Properties.FileMediaType.columnName + "=2" +
                    ")");
            db.execSQL("UPDATE " + XFileEntityDao.TABLENAME + " SET " + XFileEntityDao.Properties.MimeType.columnName + "='application/octet-stream'" +
                    " WHERE " + XFileEntityDao.Properties.MessageId.columnName + " IN (" +
                    "SELECT " + ChatMessageEntityDao.Properties.Id.columnName + " FROM " + ChatMessageEntityDao.TABLENAME + " WHERE " + ChatMessageEntityDao.Properties.FileMediaType.columnName + "=0" +
                    ")");
            db.execSQL("UPDATE " + XFileEntityDao.TABLENAME + " SET " + XFileEntityDao.Properties.MimeType.columnName + "='image/jpeg'" +
                    " WHERE " + XFileEntityDao.Properties.Type.columnName + "=?", new Object[]{XFile.FileType.THUMBNAIL.getValue()});
        }

        // The index is named IDX_FILES_MESSAGE_ID, but it covers the encrypted MIME type column.
        // Because of IF NOT EXISTS, an index already using that name is left as it is.
        if (!isColumnExists(db, XFileEntityDao.TABLENAME, XFileEntityDao.Properties.MimeTypeEncryptedDataId.columnName)) {
            db.execSQL("ALTER TABLE " + XFileEntityDao.TABLENAME + " ADD COLUMN " + XFileEntityDao.Properties.MimeTypeEncryptedDataId.columnName + " INTEGER");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_FILES_MESSAGE_ID ON " + XFileEntityDao.TABLENAME + " ("
                    + XFileEntityDao.Properties.MimeTypeEncryptedDataId.columnName + ");");
        }
    }

    /**
     * Adds the time zone column to profiles only if it is missing. Existing profiles hold null.
     */
    private void addTimeZoneToProfile(final org.greenrobot.greendao.database.Database db) {
        if (!isColumnExists(db, ProfileEntityDao.TABLENAME, ProfileEntityDao.Properties.TimeZone.columnName)) {
            db.execSQL("ALTER TABLE " + ProfileEntityDao.TABLENAME + " ADD COLUMN " + ProfileEntityDao.Properties.TimeZone.columnName + " TEXT");
        }
    }

    /**
     * Mirrors addMimeTypeFieldToXFile for messages. Media types 1, 2 and 0 map to image/jpeg,
     * video/mp4 and application/octet-stream, and any other value stays null.
     */
    private void addMimeTypeFieldToChatMessage(final org.greenrobot.greendao.database.Database db) {
        if (!isColumnExists(db, ChatMessageEntityDao.TABLENAME, ChatMessageEntityDao.Properties.MimeType.columnName)) {
            db.execSQL("ALTER TABLE " + ChatMessageEntityDao.TABLENAME + " ADD COLUMN " + ChatMessageEntityDao.Properties.MimeType.columnName + " TEXT");

            // These updates run only when the column was just added, so values written later by
            // the app are not overwritten.
            db.execSQL("UPDATE " + ChatMessageEntityDao.TABLENAME + " SET " + ChatMessageEntityDao.Properties.MimeType.columnName + "='image/jpeg' WHERE " + ChatMessageEntityDao.Properties.FileMediaType.columnName + "=1");
            db.execSQL("UPDATE " + ChatMessageEntityDao.TABLENAME + " SET " + ChatMessageEntityDao.Properties.MimeType.columnName + "='video/mp4' WHERE " + ChatMessageEntityDao.Properties.FileMediaType.columnName + "=2");
            db.execSQL("UPDATE " + ChatMessageEntityDao.TABLENAME + " SET " + ChatMessageEntityDao.Properties.MimeType.columnName + "='application/octet-stream' WHERE " + ChatMessageEntityDao.Properties.FileMediaType.columnName + "=0");
        }

        // Added independently of the MIME type column, so a partly migrated table still receives
        // whichever column it lacks.
        if (!isColumnExists(db, ChatMessageEntityDao.TABLENAME, ChatMessageEntityDao.Properties.MimeTypeEncryptedDataId.columnName)) {
            db.execSQL("ALTER TABLE " + ChatMessageEntityDao.TABLENAME + " ADD COLUMN " + ChatMessageEntityDao.Properties.MimeTypeEncryptedDataId.columnName + " INTEGER");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MESSAGES_MIME_TYPE_ENCRYPTED_DATA_ID ON " + ChatMessageEntityDao.TABLENAME + " ("
                    + ChatMessageEntityDao.Properties.MimeTypeEncryptedDataId.columnName + ");");
        }
    }

    /**
     * Views are dropped before the tables they read from. The transaction is committed only if
     * every statement succeeds, and otherwise endTransaction rolls it back.
     */
    private void dropAllViewsAndTables(final org.greenrobot.greendao.database.Database db) {
        db.beginTransaction();
        try {

            // Only the four views in ALL_VIEWS are dropped here.
            for (String view : ALL_VIEWS) {
                db.execSQL("DROP VIEW IF EXISTS " + view);
            }

            // Passing true adds IF EXISTS, so tables that are already missing cause no error.
            DaoMaster.dropAllTables(db, true);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rebuilds the schema only when the stored version differs from VERSION. The SQLiteDatabase is
     * wrapped in greenDAO's StandardDatabase so that the shared helpers can run on it.
     */
    @Override
    public void onDowngrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        LogUtils.i(TAG, "DB downgrade requested from " + oldVersion + " to " + newVersion);
        // When oldVersion equals VERSION, nothing happens and only the request is logged.
        if (oldVersion != VERSION) {
            // destroys all data and recreates the schema
            final org.greenrobot.greendao.database.Database db = new StandardDatabase(sqLiteDatabase);
            dropAllViewsAndTables(db);
            createAllTables(db);
            LogUtils.i(TAG, "Downgraded DB from " + oldVersion + " to " + newVersion);
        }
    }

    /**
     * Creates every generated table, then the views. USER_LIST comes first because the
     * chat-message and trusted-user views read it.
     */
    private void createAllTables(final org.greenrobot.greendao.database.Database db) {
        // Passing false emits plain CREATE TABLE statements, which expects an empty database, as
        // in onCreate or after dropAllViewsAndTables.
        DaoMaster.createAllTables(db, false);

        // create various views

        db.execSQL(CREATE_USER_LIST_VIEW);

        db.execSQL(CREATE_CHAT_MESSAGES_WITH_SENDER_NAME_VIEW);

        db.execSQL(CREATE_CONTACTS_VIEW);

        db.execSQL(CREATE_TRUSTED_USERS_VIEW);
    }

    /**
     * Sets all group chat rooms as "dirty" or "not dirty".
     *
     * @param writableDatabase The database object to execute db requests on.
     * @param isDirty          Flag to define in which state the chat rooms should be set.
     */
    private static void makeAllRoomsDirty(final org.greenrobot.greendao.database.Database writableDatabase,
                                          final boolean isDirty) {
        // The flag becomes the literal 1 or 0, because the value is concatenated into the SQL
        // text.
        String isDirtyString;

        if (isDirty) {
            isDirtyString = "1";
        } else {
            isDirtyString = "0";
        }

        // Matches chats whose TYPE equals the group type string. Chats of any other type are left
        // unchanged.
        writableDatabase.execSQL("UPDATE "
                + ChatEntityDao.TABLENAME
                + " SET "
                + ChatEntityDao.Properties.Dirty.columnName
                + " = "
                + isDirtyString
                + " WHERE "
                + ChatEntityDao.Properties.Type.columnName
                + " = '" + ChatMessage.ChatType.GROUP.getString() + "'");
    }

    /**
     * Sets the given column of every chat to the latest server time of that chat's messages.
     */
    private static void setChatColumnToLastMessageTime(final org.greenrobot.greendao.database.Database writableDatabase,
                                                       final String columnName) {
        // A correlated subquery takes the maximum message SERVER_TIME for each chat id. For
        // example, a chat whose messages have server times 100 and 250 gets 250, and a chat with
        // no messages gets null, because MAX over no rows returns null.
        writableDatabase.execSQL("UPDATE " + ChatEntityDao.TABLENAME
                + " SET " + columnName + " = "
                + "(SELECT MAX(" + ChatMessageEntityDao.Properties.ServerTime.columnName + ")"
                + " FROM " + ChatMessageEntityDao.TABLENAME
                + " WHERE " + ChatMessageEntityDao.Properties.ChatId.columnName
                + " = " + ChatEntityDao.TABLENAME + "." + ChatEntityDao.Properties.Id.columnName
                + ")");
    }

    /**
     * Used to keep migration steps repeatable: callers add a column only when this returns false.
     */
    private static boolean isColumnExists(final org.greenrobot.greendao.database.Database database, final String tableName, final String columnName) {
        final Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        if (cursor != null) {
            try {
                // Scans the rows until a name matches exactly. The comparison is case-sensitive,
                // unlike SQLite identifiers.
                while (cursor.moveToNext()) {
                    final String currentName = cursor.getString(cursor.getColumnIndex("name"));
                    if (columnName.equals(currentName)) {
                        return true;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Also reached when rawQuery returns a null cursor.
        return false;
    }
}
