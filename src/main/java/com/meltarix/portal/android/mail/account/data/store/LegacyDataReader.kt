package com.meltarix.portal.android.mail.account.data.store

/**
 * Reads the raw preference rows from the legacy preferences storage database.
 *
 * The rows are keyed by `primkey` and hold their values under the `value` column. This reader yields that raw
 * map so the caller can decode the values itself.
 */
interface LegacyDataReader {
    /**
     * Reports read errors as Failure instead of throwing, so the caller decides how to handle
     * them.
     */
    suspend fun read(): LegacyDataResult
}
