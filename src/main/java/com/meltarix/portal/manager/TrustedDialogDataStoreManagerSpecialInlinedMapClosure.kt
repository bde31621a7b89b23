/*
 * Turns each preferences snapshot from the wrapped flow into the FOLDERS_WITH_IMAGES string set,
 * working as a hand-written map operator.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrustedDialogDataStoreManagerSpecialInlinedMapClosure constructor( private val flow: Flow<Preferences> ) :
    Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Nothing is read until someone collects, and a missing key emits an empty set, not null.
        flow.collect { preferences ->
            collector.emit(preferences[FOLDERS_WITH_IMAGES] ?: emptySet())
        }
    }
}
