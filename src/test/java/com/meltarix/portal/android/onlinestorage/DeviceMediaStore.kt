/*
 * Serves media rows from an in-memory SQLite database through the ContentProvider interface. It
 * has two tables with the same columns, one for images and one for videos. A URI's second path
 * segment chooses the table, and an optional numeric last segment narrows a query to one id.
 * Inserts notify observers of the URI so code watching media changes sees them. addImage inserts
 * one image row with a fixed MIME type, a name built from the id and a size of 4.
 */
package com.meltarix.portal.android.onlinestorage

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore

/** Stands in for the device's MediaStore: images and videos as rows of an in-memory table each. */
internal class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives a database that lives only in memory and is gone when closed.
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video")) {
            db.execSQL(
                "CREATE TABLE $table (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, " +
                    "relative_path TEXT, datetaken INTEGER, date_added INTEGER, mime_type TEXT, _display_name TEXT, _size INTEGER)",
            )
        }
        return true
    }

    /** content://media/external/{images|video|file}/media[/id] */
    private fun table(uri: Uri) = if (uri.pathSegments.getOrNull(1) == "video") "video" else "images"

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        // For example, a selection bucket_id = ? on a URI ending in /7 becomes bucket_id = ? AND
        // _id = 7; with neither present, the WHERE clause is null and every row matches.
        val where = listOfNotNull(selection, id?.let { "_id = $it" }).joinToString(" AND ").ifEmpty { null }
        // The LIMIT query parameter, when present, is passed on as the SQL limit.
        return db.query(table(uri), projection, where, selectionArgs, null, null, sortOrder, uri.getQueryParameter("LIMIT"))
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insert(table(uri), null, values)
        // Notifies observers of the table URI as given, not of the URI with the new id appended.
        context!!.contentResolver.notifyChange(uri, null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        fun addImage(context: Context, id: Long, bucketId: Long, bucket: String, relativePath: String) {
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put("_id", id); put("bucket_id", bucketId); put("bucket_display_name", bucket)
                    put("relative_path", relativePath); put("datetaken", System.currentTimeMillis())
                    put("mime_type", "image/jpeg"); put("_display_name", "IMG_$id.jpg"); put("_size", 4L)
                },
            )
        }
    }
}
