/*
 * Holds the column names and the CREATE TABLE statement for an attachment table, where each row
 * belongs to one mail row. The statement is built from the same constants, so renaming a constant
 * also changes the SQL.
 */
package com.meltarix.portal.android.database.sql

/**
 * SQL Helper for the Attachment table
 */
@Deprecated("Old table, now we use Room database")
object AttachmentTable {

    const val TABLE_NAME = "attachment"

    const val ID = "_id"

    const val MAIL_ID = "mail_id"

    const val CONTENT_TYPE = "content_type"

    const val NAME = "name"

    const val SIZE = "size"

    const val STATUS = "status"

    const val CONTENT_DESCRIPTION = "content_description"

    const val LOCAL_PATH_URI = "local_path_uri"

    const val ANDROID_ATTACHMENT_STORE_DATA = "android_store_data"

    const val URI = "attachment_uri"

    const val TEMPORARY_URI = "temporary_attachment_uri"

    const val ATTACHMENT_ID = "attachment_id"

    const val CID = "content_id"

    const val INLINE = "inline"

    /**
     * The mail foreign key reuses this object's ID, so it points at mail._id, and deleting that
     * mail row also deletes its attachments. Because of the unique clause, an insert that repeats
     * a stored (attachment_id, mail_id) pair is dropped without an error, and the first row is
     * kept.
     */
    const val CREATE = "CREATE TABLE $TABLE_NAME (" +
            "$ID integer primary key autoincrement," +
            "$MAIL_ID integer not null REFERENCES mail($ID) ON DELETE CASCADE," +
            "$CONTENT_TYPE text," +
            "$NAME text," +
            "$SIZE integer," +
            "$STATUS integer," +
            "$CONTENT_DESCRIPTION text," +
            "$LOCAL_PATH_URI text," +
            "$ANDROID_ATTACHMENT_STORE_DATA text," +
            "$URI text," +
            "$TEMPORARY_URI text," +
            "$ATTACHMENT_ID integer," +
            "$CID text," +
            "$INLINE boolean, " +
            "unique ($ATTACHMENT_ID, $MAIL_ID) ON CONFLICT IGNORE" +
            ")"
}
