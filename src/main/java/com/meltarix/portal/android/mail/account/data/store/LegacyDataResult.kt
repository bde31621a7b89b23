package com.meltarix.portal.android.mail.account.data.store

/**
 * Outcome of reading the legacy preferences storage database.
 */
sealed interface LegacyDataResult {

    /**
     * Snapshot of the rows found, keyed by the legacy `primkey` column. Rows with a null key are skipped; a null
     * value column is kept as a null value. An empty map means there were no rows to migrate or the legacy
     * database was not present.
     */
    data class Success(val entries: Map<String, String?>) : LegacyDataResult

    /**
     * The legacy database could not be read (e.g. an SQL error, or its schema does not match what the
     * reader expects).
     */
    data class Failure(val cause: Throwable) : LegacyDataResult
}
