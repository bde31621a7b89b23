/*
 * Emits, for each Preferences snapshot, the account's stored purchase-ready-at string, or null
 * when that key is absent.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseReadyAtFlow(
    private val flow: Flow<Preferences>,
    private val store: EntryPointDataStore,
    private val accountUuid: String,
) : Flow<String?> {

    /**
     * The string is passed through without parsing, unlike the JSON decoding in
     * EntryPointDataFlow.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        flow.collect { preferences -> collector.emit(preferences[store.keyPurchaseReadyAt(accountUuid)]) }
}
