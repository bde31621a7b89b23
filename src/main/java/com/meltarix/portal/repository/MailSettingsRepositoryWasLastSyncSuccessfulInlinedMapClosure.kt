/*
 * Turns a stream of preferences snapshots into a stream of the string set stored under
 * ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS, which is null when unset.
 */
package com.meltarix.portal.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailSettingsRepositoryWasLastSyncSuccessfulInlinedMapClosure(
    private val source: Flow<Preferences>,
) : Flow<Set<String>?> {

    override suspend fun collect(collector: FlowCollector<Set<String>?>) {
        source.collect(WasLastSyncSuccessfulMapCollector(collector))
    }
}
