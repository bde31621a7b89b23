/*
 * Keeps each account's last known available storage as a long in a preferences DataStore named
 * "account_quota". Every key is the prefix plus the account id value, so accounts never share an
 * entry. clearPreferencesForAccount removes only that account's key, while clearPreferences wipes
 * the entries of all accounts.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.firstOrNull

/**
 * A top-level delegate gives one DataStore per file name, as DataStore forbids two active
 * instances for the same file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "account_quota")

class AccountQuotaDataStore(context: Context) {
    companion object {
        private const val PREF_ACCOUNT_LAST_AVAILABLE_STORAGE = "Account.LAST_AVAILABLE_STORAGE."
    }

    private val dataStore: DataStore<Preferences> by lazy {
        context.dataStore
    }

    // For an id value of "42" the key is "Account.LAST_AVAILABLE_STORAGE.42".
    private fun lastAvailableStorageKey(accountId: AccountId) = longPreferencesKey(PREF_ACCOUNT_LAST_AVAILABLE_STORAGE + accountId.value)

    suspend fun getLastAvailableStorage(accountId: AccountId): Long {
        // Reads one snapshot; an unset key or an empty flow gives 0, the same as a stored zero.
        val prefs = dataStore.data.firstOrNull()
        return prefs?.get(lastAvailableStorageKey(accountId)) ?: 0L
    }

    suspend fun setLastAvailableStorage(accountId: AccountId, availableStorage: Long) {
        // edit is an atomic read-modify-write that suspends until the value is written.
        dataStore.edit { prefs -> prefs[lastAvailableStorageKey(accountId)] = availableStorage }
    }

    suspend fun clearPreferencesForAccount(accountId: AccountId) {
        dataStore.edit { prefs -> prefs.remove(lastAvailableStorageKey(accountId)) }
    }

    suspend fun clearPreferences() {
        dataStore.edit { prefs -> prefs.clear() }
    }
}
