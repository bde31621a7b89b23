/*
 * Exposes a Preferences flow as a Boolean flow, handing every collection to an
 * IsBypassedByDebugDrawerCollector wrapped around the caller's collector.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsBypassedByDebugDrawerFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is read before collect runs, and each call builds its own wrapper.
        flow.collect(IsBypassedByDebugDrawerCollector(collector = collector))
    }
}
