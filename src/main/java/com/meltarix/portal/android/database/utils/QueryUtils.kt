package com.meltarix.portal.android.database.utils

import android.database.Cursor
import android.database.MergeCursor
import kotlin.jvm.JvmStatic

/**
 * Helpers that keep IN clauses under SQLite's bound-parameter limit by splitting large value
 * lists.
 */
object QueryUtils {
    class QuerySelect(
        val selection: String,
        args: List<String>
    ) {
        /**
         * Converted once so the array can be passed straight to query APIs that take String[].
         */
        val selectionArgs: Array<String> = args.toTypedArray()
    }

    /**
     * Maximum number of values placed in one IN clause. For example, 2000 ids become chunks of
     * 950, 950 and 100.
     */
    const val SQLITE_QUERY_LENGTH_LIMIT = 950
    /**
     * Slices the received array in ranges suitable for SQLite queries
     * *@param ids the ids to slice
     * *@return the slices ranges
     */
    @JvmStatic
    fun <T> getSQLiteReadyRanges(ids: List<T>) = ids.chunked(SQLITE_QUERY_LENGTH_LIMIT)

    /**
     * Appends a SQL "in" clause to a where clause, with all the params. at most [SQLITE_QUERY_LENGTH_LIMIT] params will be appended
     * @param argValues values for the "in" clause
     * @param selection the selection that will prepend the params
     * @param args where clause params
     * @return QuerySelect
     */
    @JvmStatic
    fun <T> appendInClauseWithParams(
        argValues: List<T>,
        selection: String,
        args: List<String>?,
    ): QuerySelect {
        // Copies args, so the caller's list is never modified.
        val completeArgs = args?.toMutableList() ?: mutableListOf()
        var where = selection

        // Values past the limit are silently dropped, not split into another clause. Callers with
        // more values should use selectWithInClauseAppending. An empty argValues produces "IN ()".
        val index = minOf(argValues.size, SQLITE_QUERY_LENGTH_LIMIT)

        val arguments = (0 until index).map { "?" }

        where += " IN (${arguments.joinToString(",")})"

        // Each value is bound through toString(), so the column comparison is against text.
        argValues.take(index).forEach { completeArgs.add(it.toString()) }
        return QuerySelect(where, completeArgs)
    }

    @JvmStatic
    fun checkProjection(
        projection: List<String>?,
        whatHasToBeThere: List<String>
    ): Array<String> {
        // A null projection returns an empty array instead of adding the required columns. Going
        // through a set also drops duplicates and does not keep column order.
        val set = projection?.toSet()?.union(whatHasToBeThere) ?: return emptyArray()
        return set.toTypedArray()
    }

    /**
     * Allows for queries to happen using a list of values that need to be used in a filter, but with a filter size greater than {@value SQLITE_QUERY_LENGTH_LIMIT}
     *
     * The method will slice the ids in chunks of {@value SQLITE_QUERY_LENGTH_LIMIT}.
     * For each set of slices, it will call the onSelectionArgsReady callback to allow the client to come with a cursor based on the slices
     * Finally, the cursors will be merged in a MergeCursor.
     *
     * @param argValues The filter params to be appended by this method
     * @param selection the selection that will prepend the params
     * @param args The args initial filter params
     * @param onSelectionArgsReady this callback will be called for every slice of ids.
     *
     * @return MergeCursor
     */
    @JvmStatic
    fun <T> selectWithInClauseAppending(
        argValues: List<T>,
        selection: String,
        args: List<String>?,
        onSelectionArgsReady: (selection: QuerySelect) -> Cursor
    ): Cursor {
        // An empty argValues yields no chunks, and therefore a MergeCursor over zero cursors.
        val chunks = getSQLiteReadyRanges(argValues)
        return chunks.map { idsSlice ->
            val completeArgs = args?.toMutableList() ?: mutableListOf()

            // Every chunk gets a fresh copy of the base args, so chunks do not pick up each
            // other's values. The caller owns the returned cursor, and closing it closes every
            // per-chunk cursor.
            onSelectionArgsReady(appendInClauseWithParams(idsSlice, selection, completeArgs))
        }.toTypedArray()
            .let { MergeCursor(it) }
    }
}
