/*
 * Turns each preferences snapshot from the wrapped flow into the DEBUG_DRAWER_FOLDERS_WITH_IMAGES
 * string set, working as a hand-written map operator.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrustedDialogDataStoreManagerSpecialInlinedMapClosure3 constructor( private val flow: Flow<Preferences> ) :
    Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Emits once per upstream snapshot, and a missing key emits an empty set, so collectors
        // never see null.
        flow.collect { preferences ->
            collector.emit(preferences[DEBUG_DRAWER_FOLDERS_WITH_IMAGES] ?: emptySet())
        }
    }
}
