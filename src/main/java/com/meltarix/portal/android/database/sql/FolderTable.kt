package com.meltarix.portal.android.database.sql

/**
 * Database operations constants for [Folder][com.melletix.k9.mail.Folder] objects.
 */
object FolderTable {
    /**
     * SQLite table for folders. Column names here must match the CREATE statement below, since
     * queries refer to them by these constants.
     */
    const val TABLE_NAME = "folder"

    const val ID = "_id"
    const val UID = "uid"
    const val ACCOUNT_ID = "account_id"
    const val NAME = "name"
    const val PATH = "path"
    const val UNREAD_COUNT = "unread_count"
    const val STARRED_COUNT = "starred_count"
    const val MESSAGE_COUNT = "message_count"
    const val TYPE = "type"
    const val IS_SYNC_ENABLED = "is_sync_enabled"
    const val PARENT_FOLDER_ID = "parent_folder_id"
    const val LAST_SYNCED = "last_synced"
    const val E_TAG = "etag"
    @Suppress("unused")
    const val DEPTH = "depth"
    const val CURRENTLY_REFRESHING = "currently_refreshing"
    /**
     * Sortable string representing the folder hierarchy.
     */
    const val SORTING_PATH = "sorting_path"

    /**
     * The "max_age" configured for this folder.
     */
    const val EXPIRE_DAYS = "expire_days"

    /**
     * This flag indicates that the folder is not a regular folder but
     * a virtual aggregated folder which contains "hidden" mails from all virtual and inbox
     * folders.
     */
    const val IS_SMART_INBOX_VIRTUAL_FOLDER = "is_smart_inbox_virtual_folder"

    const val LAST_VISIT_DATE = "last_visit_date"

    /**
     * SQLite does not enforce these types. "boolean" gets numeric affinity, so flags are stored
     * and read back as 0/1 integers.
     */
    private const val TYPE_INT = "integer"
    private const val TYPE_TEXT = "text"
    private const val TYPE_BOOL = "boolean"

    /**
     * Only uid and account_id are NOT NULL. The last three columns default to 0, so inserts that
     * leave them out still read back 0 rather than null.
     */
    const val CREATE = "CREATE TABLE $TABLE_NAME (" +
        "$ID $TYPE_INT primary key autoincrement," +
        "$UID $TYPE_INT not null," +
        "$ACCOUNT_ID $TYPE_INT not null," +
        "$NAME $TYPE_TEXT," +
        "$PATH $TYPE_TEXT," +
        "$UNREAD_COUNT $TYPE_INT," +
        "$STARRED_COUNT $TYPE_INT," +
        "$MESSAGE_COUNT $TYPE_INT," +
        "$TYPE $TYPE_INT," +
        "$IS_SYNC_ENABLED $TYPE_BOOL," +
        "$PARENT_FOLDER_ID $TYPE_INT," +
        "$LAST_SYNCED $TYPE_INT," +
        "$E_TAG $TYPE_TEXT," +
        "$DEPTH $TYPE_INT," +
        "$CURRENTLY_REFRESHING $TYPE_BOOL," +
        "$SORTING_PATH $TYPE_TEXT," +
        "$EXPIRE_DAYS $TYPE_INT DEFAULT 0," +
        "$IS_SMART_INBOX_VIRTUAL_FOLDER $TYPE_BOOL DEFAULT 0," +
        "$LAST_VISIT_DATE $TYPE_INT DEFAULT 0 )"

    /**
     * Uses IF NOT EXISTS, so it can run again against a database that already has the index
     * without failing.
     */
    const val ADD_FOLDER_PATH_INDEX = "CREATE INDEX IF NOT EXISTS folder_path_index ON folder ($PATH)"

}
