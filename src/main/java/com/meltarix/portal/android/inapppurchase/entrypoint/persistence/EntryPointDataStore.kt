/*
 * Caches, per account UUID, a list of entry points with the time it was fetched, plus an optional
 * purchase-ready instant, all in one preferences DataStore. Readers take only the first snapshot
 * of the data flow, so each call returns the values stored at that moment rather than observing
 * later changes. Writes go through edit transactions.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Persistence for [EntryPointData] objects backed by AndroidX DataStore.
 *
 * @param context context used to access the preferences store
 */
@OptIn(ExperimentalTime::class)
class EntryPointDataStore(private val context: Context) {

    /**
     * Every account's values share this single preferences file named entry_points; they are kept
     * apart only by key suffix.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "entry_points")
    
    /**
     * Each key ends with the account UUID, so account "abc" stores its list under
     * entry_points_json_abc.
     */
    private fun keyEntryPointsJson(accountUuid: String) = stringPreferencesKey("entry_points_json_$accountUuid")
    private fun keyFetchedAt(accountUuid: String) = longPreferencesKey("fetched_at_$accountUuid")
    private fun keyPurchaseReadyAt(accountUuid: String) = stringPreferencesKey("purchase_ready_at_$accountUuid")

    /**
     * Get the entry point data for the given account
     */
    suspend fun entryPointData(accountUuid: String): EntryPointData? =
        context.dataStore.data
            .map { prefs ->
                val entryPoints = prefs[keyEntryPointsJson(accountUuid)].let {
                    // A missing string yields null instead of being decoded.
                    if (it == null) null else Json.decodeFromString(ListSerializer(EntryPointInfo.serializer()), it)
                }
                // The fetch time is stored as epoch milliseconds, so any sub-millisecond precision
                // is lost on the round trip.
                val fetchedAt = prefs[keyFetchedAt(accountUuid)]?.let { Instant.fromEpochMilliseconds(it) }
                // Both values must be present; if either key is absent, the account is treated as
                // having no data.
                if (entryPoints == null || fetchedAt == null)
                    null
                else
                    EntryPointData(entryPoints = entryPoints, fetchedAt = fetchedAt)
            }
            .firstOrNull()

    /**
     * Store the specified entry point data under the given account UUID
     */
    suspend fun store(accountUuid: String, data: EntryPointData) {
        // Both writes happen in one edit transaction, so a reader never sees the list without its
        // timestamp.
        context.dataStore.edit { prefs ->
            prefs[keyEntryPointsJson(accountUuid)] = Json.encodeToString(ListSerializer(EntryPointInfo.serializer()), data.entryPoints)
            prefs[keyFetchedAt(accountUuid)] = data.fetchedAt.toEpochMilliseconds()
        }
    }

    /**
     * Store the purchase ready at time.
     */
    suspend fun storePurchaseReadyAt(accountUuid: String, instant: Instant) {
        // The instant is saved as ISO-8601 text and read back by purchaseReadyAt, which returns
        // null when the text cannot be parsed.
        context.dataStore.edit { prefs ->
            prefs[keyPurchaseReadyAt(accountUuid)] = instant.toString()
        }
    }

    /**
     * Remove the purchase ready at time.
     */
    suspend fun removePurchaseReadyAt(accountUuid: String) {
        // Removing a key that is absent leaves the store unchanged.
        context.dataStore.edit { prefs ->
            prefs.remove(keyPurchaseReadyAt(accountUuid))
        }
    }

    /**
     * Get the purchase ready at time.
     */
    suspend fun purchaseReadyAt(accountUuid: String): Instant? =
        context.dataStore.data
            .map { prefs -> prefs[keyPurchaseReadyAt(accountUuid)] }
            .firstOrNull()
            ?.let { runCatching { Instant.parse(it) }.getOrNull() }

    /**
     * Clear all entry point data recorded so far.
     */
    suspend fun clear() {
        // This empties the whole file, so the data of every account and all purchase-ready times
        // are removed together.
        context.dataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
