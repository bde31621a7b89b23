/*
 * For each preferences snapshot, forwards the set stored under ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS,
 * emitting null when that key is absent.
 */
package com.meltarix.portal.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class WasLastSyncSuccessfulMapCollector(
    private val collector: FlowCollector<Set<String>?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS])
    }
}
