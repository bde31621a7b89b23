/*
 * Edits preferences so that the set under ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS drops the account on
 * success and gains it on failure.
 */
package com.meltarix.portal.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class MailSettingsRepositorySetSyncSuccessfulClosure2(
    private val isSuccessful: Boolean,
    private val accountUuId: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A missing key counts as an empty set, so the first failure creates the set.
        val activeAccounts = preferences[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS] ?: emptySet()
        // Set semantics make repeats harmless: with the set holding a, a failure for a leaves just
        // a, and a success for an absent account changes nothing.
        preferences[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS] = if (isSuccessful) {
            activeAccounts.minus(accountUuId)
        } else {
            activeAccounts.plus(accountUuId)
        }
    }
}
