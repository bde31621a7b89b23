/*
 * Defines the column names and the SQL that creates and indexes the mail table. Each column name
 * is written once as a constant, so CREATE and any query built from these constants share the same
 * spelling. CREATE has to run before ADD_MAIL_INDEX, because the index is built on this table.
 * Each mail row points to a folder row through FolderTable.ID.
 */
package com.meltarix.portal.android.database.sql

/** Database operations constants for [MailDTO] objects. */
@Deprecated("Now handled by Room in module Storage")
object MailTable {
    const val TABLE_NAME = "mail"

    /**
     * Declared as "integer primary key autoincrement" in CREATE, so SQLite never reuses a row id,
     * even after a row is deleted.
     */
    const val ID = "_id"
    const val UID = "uid"
    const val FOLDER_ID = "folder_id"
    const val ACCOUNT_ID = "account_id"
    const val SUBJECT = "subject"
    const val SENDER = "sender"
    /**
     * Bare from and to are SQL keywords, so these columns carry a _column suffix and can be used
     * in queries without quoting.
     */
    const val FROM = "from_column"
    const val REPLY_TO = "reply_to_column"
    const val TO = "to_column"
    const val CC = "cc"
    const val BCC = "bcc"
    const val DATE = "date"

    /**
     * Both deprecated constants are still used in CREATE, so removing them would break that
     * statement and change the table's columns.
     */
    @Deprecated("No longer used in the new data models") const val DATE_DATE_FORMATTED = "date_date_formatted"

    @Deprecated("No longer used in the new data models") const val DATE_TIME_FORMATTED = "date_time_formatted"
    const val INTERNAL_DATE = "internal_date"
    /**
     * The constant names and column names differ here: LOCAL_BODY_URI is the column "body", while
     * BODY_URI further down is a separate column, "mailBodyURI".
     */
    const val LOCAL_BODY_URI = "body"
    const val SIGNATURE = "signature"
    const val QUOTED_BODY = "quotedBody"
    const val TEXT_BODY = "textbody"
    const val PREVIEW = "preview"
    const val HAS_ATTACHMENTS = "has_attachments"
    const val HAS_NON_INLINE_ATTACHMENTS = "has_non_inline_attachments"
    const val PRIORITY = "priority"
    const val DISPOSITION_NOTIFICATION_REQUESTED = "disposition_notification_requested"
    const val DISPOSITION_NOTIFICATION_EXPECTED = "disposition_notification_expected"
    const val UNREAD = "unread"
    const val FORWARDED = "forwarded"
    const val ANSWERED = "answered"
    const val STARRED = "starred"
    const val SYNC_STATUS = "sync_status"
    const val IS_SYNCED = "is_synced"
    const val IS_VISIBLE = "is_visible"
    const val HIDDEN = "hidden"
    const val SEAL_URI = "seal_uri"
    const val TRUSTED_LOGO = "trusted_logo"
    const val TRUSTED_CHECK_ID = "trusted_check_id"
    const val TRUSTED_LOGO_ID = "trusted_logo_id"
    const val BODY_URI = "mailBodyURI"
    const val TRUSTED = "trusted"
    const val SHOW_PICTURES = "show_pictures"
    const val HAS_IMAGES = "has_images"
    /**
     * TEXT_BODY_DOWNLOADED is stored in the column "preview_downloaded". CREATE gives these two
     * columns different defaults, 5 and 0.
     */
    const val BODY_DOWNLOADED = "body_downloaded"
    const val TEXT_BODY_DOWNLOADED = "preview_downloaded"

    const val PGP_TYPE = "pgpType"
    const val HAS_HTML_DISPLAY_PART = "has_html_display_part"
    const val HAS_DISPLAY_PARTS = "has_display_parts"
    /**
     * The column is "mail_type", a text column that defaults to 'email' when an insert leaves it
     * out.
     */
    const val TYPE = "mail_type"
    const val IS_SHOPPING = "is_shopping"
    const val IS_NEWSLETTER = "is_newsletter"
    const val IS_ENERGY = "is_energy"
    const val IS_SOCIAL_MEDIA = "is_social_media"
    const val IS_DATING = "is_dating"
    const val IS_IMPORTANT = "is_important"
    const val SHOWN_AS_NOTIFICATION = "shown_as_notification"
    const val ENERGY_PROVIDER_CLASS = "energy_provider_class"
    const val NEWSLETTER_UNSUBSCRIBE_URI = "newsletter_unsubscribe_uri"
    const val IS_ONE_CLICK_NEWSLETTER_UNSUBSCRIPTION = "is_newsletter_one_click_unsubscription"

    /**
     * The unique (uid, folder_id, account_id) constraint uses ON CONFLICT REPLACE. Inserting uid
     * "42" for folder 3 and account 1 a second time deletes the first row and stores the new one
     * with a new _id. ON DELETE CASCADE deletes a folder's mails along with the folder, but only
     * on a connection that has SQLite foreign keys enabled.
     */
    const val CREATE = "CREATE TABLE $TABLE_NAME (" +
        "$ID integer primary key autoincrement," +
        "$UID text not null," +
        "$FOLDER_ID integer not null," +
        " $ACCOUNT_ID integer not null," +
        "$SUBJECT text," +
        "$SENDER text," +
        "$FROM text," +
        "$REPLY_TO text," +
        "$TO text," +
        "$CC text," +
        "$BCC text," +
        "$DATE integer," +
        "$INTERNAL_DATE integer," +
        "$PRIORITY integer," +
        "$DISPOSITION_NOTIFICATION_REQUESTED boolean," +
        "$DISPOSITION_NOTIFICATION_EXPECTED boolean," +
        "$DATE_DATE_FORMATTED text," +
        "$DATE_TIME_FORMATTED text," +
        "$LOCAL_BODY_URI text," +
        "$SIGNATURE text," +
        "$QUOTED_BODY text," +
        "$TEXT_BODY text," +
        "$PREVIEW text," +
        "$HAS_ATTACHMENTS boolean," +
        "$HAS_NON_INLINE_ATTACHMENTS boolean," +
        "$UNREAD boolean," +
        "$FORWARDED boolean," +
        "$ANSWERED boolean," +
        "$STARRED boolean," +
        "$SYNC_STATUS integer," +
        "$IS_SYNCED boolean," +
        "$IS_VISIBLE boolean," +
        "$HIDDEN integer," +
        "$SEAL_URI text," +
        "$TRUSTED_LOGO text," +
        "$TRUSTED_CHECK_ID text," +
        "$TRUSTED_LOGO_ID text," +
        "$BODY_URI text," +
        "$TRUSTED boolean," +
        "$SHOW_PICTURES boolean," +
        "$HAS_IMAGES boolean," +
        "$BODY_DOWNLOADED integer DEFAULT 5," +
        " $TEXT_BODY_DOWNLOADED integer DEFAULT 0," +
        " $PGP_TYPE text," +
        " $HAS_HTML_DISPLAY_PART boolean," +
        " $HAS_DISPLAY_PARTS boolean," +
        " $TYPE text DEFAULT 'email'," +
        " $IS_SHOPPING boolean DEFAULT 0," +
        "$IS_NEWSLETTER boolean DEFAULT 0," +
        "$IS_ENERGY boolean DEFAULT 0," +
        "$IS_IMPORTANT boolean DEFAULT 0," +
        "$IS_SOCIAL_MEDIA boolean DEFAULT 0," +
        "$IS_DATING boolean DEFAULT 0," +
        "$SHOWN_AS_NOTIFICATION boolean DEFAULT 0," +
        "$ENERGY_PROVIDER_CLASS text," +
        " $NEWSLETTER_UNSUBSCRIBE_URI text," +
        "$IS_ONE_CLICK_NEWSLETTER_UNSUBSCRIPTION boolean DEFAULT 0," +
        " unique ($UID, $FOLDER_ID, $ACCOUNT_ID) ON CONFLICT REPLACE," +
        " FOREIGN KEY ($FOLDER_ID) REFERENCES ${FolderTable.TABLE_NAME}(${FolderTable.ID}) ON DELETE CASCADE )"

    /**
     * IF NOT EXISTS lets this statement run again without error. The index covers only uid, so
     * lookups by uid alone do not scan the whole table.
     */
    const val ADD_MAIL_INDEX = "CREATE INDEX IF NOT EXISTS mail_index ON $TABLE_NAME ($UID)"
}
