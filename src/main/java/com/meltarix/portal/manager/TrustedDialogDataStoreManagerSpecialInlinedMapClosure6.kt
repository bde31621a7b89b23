/*
 * Exposes the debug drawer min distance as a Flow<Int>. Each collect runs the Preferences flow
 * through DebugDrawerMinDistanceCollector, which emits the stored value or 5.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrustedDialogDataStoreManagerSpecialInlinedMapClosure6(private val flow: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(DebugDrawerMinDistanceCollector(collector))
    }
}
