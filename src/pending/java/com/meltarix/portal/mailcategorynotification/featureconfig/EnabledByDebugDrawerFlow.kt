package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the debug drawer flag of each Preferences snapshot of [flow] through
 * [EnabledByDebugDrawerCollector].
 */
class EnabledByDebugDrawerFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Collection is cold: each call to collect starts a new collection of the wrapped flow, with
     * the collector wrapped again.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EnabledByDebugDrawerCollector(collector))
    }
}
