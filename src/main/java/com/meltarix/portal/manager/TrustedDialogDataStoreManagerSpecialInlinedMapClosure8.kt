/*
 * Exposes the debug drawer max age as a Flow<Int>. Each collect runs the Preferences flow through
 * DebugDrawerMaxAgeInDaysCollector, which emits the stored value or 14.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrustedDialogDataStoreManagerSpecialInlinedMapClosure8(private val flow: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(DebugDrawerMaxAgeInDaysCollector(collector))
    }
}
