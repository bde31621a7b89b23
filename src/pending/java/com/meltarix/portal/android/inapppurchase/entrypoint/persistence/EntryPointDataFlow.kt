/*
 * Turns each Preferences snapshot from a DataStore flow into the account's stored entry points and
 * fetch time. It emits null unless both values are present and readable.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence

import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlin.time.Instant

internal class EntryPointDataFlow(
    private val flow: Flow<Preferences>,
    private val store: EntryPointDataStore,
    private val accountUuid: String,
) : Flow<EntryPointData?> {

    /**
     * Emits once for every upstream snapshot, with no de-duplication, so unchanged preferences
     * produce repeated emissions. The key names come from the store for this account.
     */
    override suspend fun collect(collector: FlowCollector<EntryPointData?>) =
        flow.collect { preferences ->
            // Unparseable stored JSON is treated like missing data
            val entryPoints = preferences[store.keyEntryPointsJson(accountUuid)]?.let { json ->
                runCatching { Json.decodeFromString<List<EntryPointInfo>>(json) }.getOrNull()
            }
            // The fetch time is stored as epoch milliseconds, so a stored 0 becomes the Unix epoch
            // instant.
            val fetchedAt = preferences[store.keyFetchedAt(accountUuid)]
                ?.let { Instant.fromEpochMilliseconds(it) }

            collector.emit(
                if (entryPoints != null && fetchedAt != null) {
                    EntryPointData(entryPoints, fetchedAt)
                } else {
                    null
                },
            )
        }
}
