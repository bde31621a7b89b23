package com.meltarix.portal.android.mail.account.data.store

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Reads the content of the legacy preferences storage database.
 *
 * The database is stored under the default Android database path and consists of a single table with
 * the columns `primkey` and `value`.
 *
 * The DB is opened as a read-only plain SQLite database. Returned values are passed through
 * untouched as `String`, the caller decides how to decode the payload.
 */
class SqLiteLegacyDataReader @Inject constructor(
    private val context: Context,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val dispatcher: CoroutineContext,
) : LegacyDataReader {

    /**
     * Runs on the injected IO dispatcher because the file check and SQLite reads block.
     */
    override suspend fun read(): LegacyDataResult = withContext(dispatcher) {
        val databaseFile = context.getDatabasePath(LEGACY_DB_NAME)
        // A missing file counts as success with no rows, so the caller can treat it as nothing to
        // migrate rather than an error.
        if (!databaseFile.exists()) {
            Timber.d("Legacy database not found, nothing to migrate")
            return@withContext LegacyDataResult.Success(emptyMap())
        }

        try {
            // Opened read-only so reading never changes the legacy file; use closes it on every
            // path.
            SQLiteDatabase.openDatabase(
                databaseFile.absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY,
            ).use { database ->
                val entries = readEntries(database)
                Timber.v("Read ${entries.size} row(s) from legacy database")
                LegacyDataResult.Success(entries)
            }
        } catch (exception: SQLException) {
            Timber.e(exception, "Failed to read legacy database")
            LegacyDataResult.Failure(exception)
        } catch (exception: IllegalArgumentException) {
            Timber.e(exception, "Unexpected legacy database schema")
            LegacyDataResult.Failure(exception)
        }
    }

    private fun readEntries(database: SQLiteDatabase): Map<String, String?> {
        val query = "SELECT `$COLUMN_KEY`, `$COLUMN_VALUE` FROM `$LEGACY_TABLE_NAME`"
        database.rawQuery(query, null).use { cursor ->
            val keyIndex = cursor.getColumnIndexOrThrow(COLUMN_KEY)
            val valueIndex = cursor.getColumnIndexOrThrow(COLUMN_VALUE)

            val result = buildMap<String, String?> {
                while (cursor.moveToNext()) {
                    // Rows with a null key are skipped because the map cannot hold them.
                    val key = cursor.getString(keyIndex) ?: continue
                    // The null check keeps a null value column as a null entry.
                    val value = if (cursor.isNull(valueIndex)) null else cursor.getString(valueIndex)
                    // On a duplicate key the later row replaces the earlier one.
                    put(key, value)
                }
            }
            return result
        }
    }

    companion object {
        private const val LEGACY_DB_NAME = "preferences_storage"
        private const val LEGACY_TABLE_NAME = "preferences_storage"
        private const val COLUMN_KEY = "primkey"
        private const val COLUMN_VALUE = "value"
    }
}
