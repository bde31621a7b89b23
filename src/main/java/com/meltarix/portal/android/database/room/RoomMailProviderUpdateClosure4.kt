/*
 * Builds a query on the folder table from the optional selection and arguments, then loads the
 * matching folder entities. It applies the content values to each one in memory and writes them
 * all back in a single update call, returning the count from that update.
 */
package com.meltarix.portal.android.database.room

import android.content.ContentValues

import androidx.sqlite.db.SupportSQLiteQueryBuilder

import kotlinx.coroutines.CoroutineScope

// Applies the content values to all folders matching the selection
internal class RoomMailProviderUpdateClosure4(
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val provider: RoomMailProvider,
    private val values: ContentValues?
) : suspend (CoroutineScope) -> Int {

    @Suppress("SpreadOperator")
    override suspend fun invoke(scope: CoroutineScope): Int {
        // A null selection gives a query with no WHERE clause, so every folder row is loaded and
        // updated.
        val query = SupportSQLiteQueryBuilder
            .builder(FOLDER_TABLE_NAME)
            .selection(selection, selectionArgs)
            .create()
        val entities = provider.mailDatabase.folderDao().getList(query)
        // Null values throw IllegalArgumentException here, after the read but before any write, so
        // no folder changes.
        val contentValues = requireNotNull(values)
        val items = entities
            .onEach {
                it.updateByValues(contentValues)
            }.toTypedArray()
        return provider.mailDatabase.folderDao().update(*items)
    }
}
