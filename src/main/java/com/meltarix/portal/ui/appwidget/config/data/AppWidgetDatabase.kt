/*
 * Stores one configuration row per widget id in a SQLite table and answers lookups by id or by
 * widget kind. Writes go through AppWidgetConfigurationConverter into ContentValues, and reads
 * turn a cursor row back into an AppWidgetConfiguration. Failures to open the database or to
 * insert are logged and swallowed, so callers get null, false or nothing instead of an exception.
 * An upgrade from version 3 parks the old rows in a backup table, and migrateAfterMaiDbMigration
 * must then be called to copy them back and drop that table.
 */
package com.meltarix.portal.ui.appwidget.config.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.meltarix.portal.android.lib.util.Io
import timber.log.Timber

/** Database table used during migration. */
private const val BACKUP_TABLE_NAME = "widget_backup"

class AppWidgetDatabase(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    private val converter = AppWidgetConfigurationConverter()

    fun saveAppWidgetConfiguration(appWidgetConfiguration: AppWidgetConfiguration) {
        val writableDatabase = writableDatabase

        if (writableDatabase == null) {
            Timber.d("Could not open SQLiteDatabase for write operation")
            return
        }

        saveAppWidgetConfiguration(writableDatabase, appWidgetConfiguration)
    }

    private fun saveAppWidgetConfiguration(
        db: SQLiteDatabase,
        appWidgetConfiguration: AppWidgetConfiguration
    ) {
        val values = converter.toContentValues(appWidgetConfiguration)

        // Insert errors are only logged, so the caller cannot tell that the save failed.
        try {
            // an existing configuration for the same widget id gets replaced
            db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            Timber.e(e, "Could not insert new row into $TABLE_NAME database")
        }
    }

    fun deleteAppWidgetConfiguration(appWidgetId: Int) {
        val writableDatabase = writableDatabase

        if (writableDatabase == null) {
            Timber.d("Could not open SQliteDatabase for write operation")
            return
        }

        // Deleting an id that has no row removes nothing and raises no error.
        writableDatabase.delete(TABLE_NAME, "$COLUMN_ID = ?", arrayOf(appWidgetId.toString()))
    }

    val isUsingNormalWidget: Boolean
        get() = isUsingWidget(false)

    val isUsingCompactWidget: Boolean
        get() = isUsingWidget(true)

    private fun isUsingWidget(isCompact: Boolean): Boolean {
        // checks whether at least one widget of the given kind is stored
        val readableDatabase = readableDatabase

        if (readableDatabase == null) {
            Timber.d("Could not open SQLiteDatabase for read operation")
            return false
        }

        // The compact column is compared as text, '1' for compact and '0' for normal, so rows
        // whose flag is null match neither kind.
        val isCompactString = if (isCompact) "1" else "0"
        var cursor: Cursor? = null

        return try {
            cursor = readableDatabase.query(
                TABLE_NAME,
                null,
                "$COLUMN_IS_COMPACT = ?",
                arrayOf(isCompactString),
                null,
                null,
                null
            )

            // moveToFirst is true only when the query returned at least one row, and the finally
            // block closes the cursor whether or not the query throws.
            cursor.moveToFirst()
        } finally {
            Io.closeQuietly(cursor)
        }
    }

    fun getAppWidgetConfiguration(appId: Int): AppWidgetConfiguration? {
        val readableDatabase = readableDatabase

        if (readableDatabase == null) {
            Timber.d("Could not open SQLiteDatabase for read operation")
            return null
        }

        return getAppWidgetConfiguration(readableDatabase, appId)
    }

    private fun getAppWidgetConfiguration(db: SQLiteDatabase, appId: Int): AppWidgetConfiguration? {
        val selection = "$COLUMN_ID = ?"
        val selectionArgs = arrayOf(appId.toString())

        var cursor: Cursor? = null

        try {
            cursor = db.query(
                TABLE_NAME, null, selection, selectionArgs, null, null, null
            )

            // _id is unique, so at most one row can match, and an unknown id gives null.
            return if (cursor != null && cursor.moveToFirst()) {
                converter.toSingleRow(cursor)
            } else null
        } finally {
            Io.closeQuietly(cursor)
        }
    }

    /**
     * Copies the widgets kept in the backup table back (id, account and kind; the folder is chosen
     * again), then drops the backup table.
     */
    fun migrateAfterMaiDbMigration() {
        val db = writableDatabase
        // If the backup table does not exist, the INSERT throws and is only logged, while the DROP
        // still runs, so a repeated call just logs and returns.
        try {
            db.execSQL(
                "INSERT OR REPLACE INTO $TABLE_NAME ($COLUMN_ID, $COLUMN_ACCOUNT_ID, $COLUMN_IS_COMPACT) " +
                    "SELECT $COLUMN_ID, $COLUMN_ACCOUNT_ID, $COLUMN_IS_COMPACT FROM $BACKUP_TABLE_NAME"
            )
        } catch (e: Exception) {
            Timber.d(e, "No widgets to copy from $BACKUP_TABLE_NAME")
        }
        db.execSQL("DROP TABLE IF EXISTS $BACKUP_TABLE_NAME")
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_APP_WIDGET_TABLE)
    }

    /**
     * Versions below 3 lose all stored widgets. Version 3 keeps its rows by renaming the table to
     * widget_backup before creating a new one; migrateAfterMaiDbMigration copies them back.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            onCreate(db)
        }
        // The two branches exclude each other: from version 1 or 2 the table is rebuilt empty, and
        // from version 3 its rows are kept for the later copy.
        if (oldVersion == 3) {
            db.execSQL("ALTER TABLE $TABLE_NAME RENAME TO $BACKUP_TABLE_NAME")
            db.execSQL(CREATE_APP_WIDGET_TABLE)
        }
    }

    companion object Contract {
        private const val DB_NAME = "app_widget.db"
        /**
         * Raising this makes SQLiteOpenHelper run onUpgrade with the stored version as oldVersion.
         */
        private const val DB_VERSION = 4
        const val TABLE_NAME = "appWidget"

        const val COLUMN_ID = "_id"
        private const val COLUMN_ACCOUNT_ID = "accountId"
        private const val COLUMN_REMOTE_FOLDER_ID = "remotefolderId"
        private const val COLUMN_FOLDER_TYPE = "folderType"
        const val COLUMN_IS_COMPACT = "compact"

        /**
         * Carries its own trailing comma, so each use also ends a column definition.
         */
        private const val INTEGER_ = "INTEGER,"

        /**
         * Expands to: create table appWidget (_id INTEGER, accountId INTEGER not null,
         * remotefolderId TEXT, folderType INTEGER, compact INTEGER, unique(_id) ON CONFLICT
         * REPLACE); so a second row with the same _id replaces the first.
         */
        const val CREATE_APP_WIDGET_TABLE = ("create table " + TABLE_NAME + " ("
                + COLUMN_ID + " " + INTEGER_ + " "
                + COLUMN_ACCOUNT_ID + " INTEGER not null, "
                + COLUMN_REMOTE_FOLDER_ID + " TEXT, "
                + COLUMN_FOLDER_TYPE + " " + INTEGER_ + " "
                + COLUMN_IS_COMPACT + " " + INTEGER_ + " "
                + "unique(" + COLUMN_ID + ") ON CONFLICT REPLACE);")
    }
}
