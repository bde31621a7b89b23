/*
 * Compacts the mail database by running SQLite's VACUUM through the raw DAO. Any exception is
 * logged and swallowed, so callers get no failure signal.
 */
package com.meltarix.portal.commands.housekeeping

import androidx.sqlite.db.SimpleSQLiteQuery
import com.meltarix.portal.android.database.room.MailDatabase
import timber.log.Timber

class MailDbCompressor(val mailDatabase: MailDatabase) {

    suspend fun executeVacuum() {
        try {
            mailDatabase.rawDao().vacuumDb(
                SimpleSQLiteQuery(
                    "VACUUM",
                )
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
