/*
 * SQL view that lists accounts with their id, name and description, plus the summed unread count
 * of their folders. Only folders of type 0, 6 or 7 take part. The join is inner, so an account
 * without such a folder does not appear.
 */
package com.meltarix.portal.android.database.sql

object AccountView {
    const val VIEW_NAME = "account_view"
    const val FOLDER_ACCOUNT_VIEW_ID = "uid"

    const val ID = "_id"
    const val NAME = "name"
    const val DESCRIPTION = "description"
    const val UNREAD_NUMBER = "unread_number"

    /**
     * Grouping by the folder's account id gives one row per account. For example, two qualifying
     * folders with unread counts 2 and 3 show an unread_number of 5.
     */
    const val VIEW_CREATE =
            "CREATE VIEW $VIEW_NAME AS " +
                    "SELECT DISTINCT ${FolderTable.TABLE_NAME}.${FolderTable.ACCOUNT_ID} AS $FOLDER_ACCOUNT_VIEW_ID, " +
                    "${AccountTable.TABLE_NAME}.${AccountTable.ID} AS $ID, " +
                    "${AccountTable.TABLE_NAME}.${AccountTable.NAME} AS $NAME, " +
                    "${AccountTable.TABLE_NAME}.${AccountTable.DESCRIPTION} AS $DESCRIPTION, " +
                    "sum(${FolderTable.TABLE_NAME}.${FolderTable.UNREAD_COUNT}) AS $UNREAD_NUMBER " +
                    "FROM ${FolderTable.TABLE_NAME}," +
                    "${AccountTable.TABLE_NAME} " +
                    "WHERE ${AccountTable.TABLE_NAME}.${AccountTable.ID}=${FolderTable.TABLE_NAME}.${FolderTable.ACCOUNT_ID} " +
                    " AND (${FolderTable.TABLE_NAME}.${FolderTable.TYPE} IN  (0,6, 7))" +
                    "GROUP BY ${FolderTable.ACCOUNT_ID}" // Only counts folders of types 0, 6 and 7
}
