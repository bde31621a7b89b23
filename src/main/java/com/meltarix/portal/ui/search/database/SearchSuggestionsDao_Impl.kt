/*
 * Runs the DAO's three operations on the given RoomDatabase. insert and
 * deleteSearchSuggestionByQuery go through performSuspending as writes inside a transaction. The
 * insert takes its SQL and bindings from the insert adapter, which is built once per DAO.
 * getRecentSuggestionsFlow is built with createFlow, which reruns the select and emits a new list
 * each time the recent_search_suggestions table changes.
 */
package com.meltarix.portal.ui.search.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class SearchSuggestionsDao_Impl(
    __db: RoomDatabase
) : SearchSuggestionsDao {
    private val __db: RoomDatabase = __db

    private val __insertAdapterOfRecentSearchSuggestion: EntityInsertAdapter<RecentSearchSuggestion> =
        object : EntityInsertAdapter<RecentSearchSuggestion>() {
            // nullif turns an id of 0 into NULL, so a new suggestion built with id 0 gets a fresh
            // AUTOINCREMENT id. If the query is already stored, the unique index makes REPLACE
            // swap out that row.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `recent_search_suggestions` (`id`,`query`,`timestamp`,`usage_count`) VALUES (nullif(?, 0),?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RecentSearchSuggestion) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.query)
                statement.bindLong(3, entity.timestamp)
                // usageCount is stored as a 64-bit integer and narrowed back with toInt when read.
                statement.bindLong(4, entity.usageCount.toLong())
            }
        }

    override suspend fun insert(searchSuggestion: RecentSearchSuggestion) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRecentSearchSuggestion.insert(_connection, searchSuggestion)
        }
    }

    override suspend fun deleteSearchSuggestionByQuery(query: String) {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM recent_search_suggestions WHERE `query` = ?"
            // use closes the prepared statement after the step, also when the step throws.
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, query)
                // One step runs the delete; a query that is not stored removes nothing.
                _stmt.step()
            }
        }
    }

    override fun getRecentSuggestionsFlow(): Flow<List<RecentSearchSuggestion>> =
        createFlow(__db, false, arrayOf("recent_search_suggestions")) { _connection ->
            val _sql: String = "SELECT * FROM recent_search_suggestions ORDER BY timestamp DESC"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfUsageCount: Int = getColumnIndexOrThrow(_stmt, "usage_count")
                val _result: MutableList<RecentSearchSuggestion> = mutableListOf()
                // step returns true once for each row, so an empty table yields an empty list.
                while (_stmt.step()) {
                    _result.add(
                        RecentSearchSuggestion(
                            _stmt.getLong(_columnIndexOfId),
                            _stmt.getText(_columnIndexOfQuery),
                            _stmt.getLong(_columnIndexOfTimestamp),
                            _stmt.getLong(_columnIndexOfUsageCount).toInt()
                        )
                    )
                }
                _result
            }
        }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
