/*
 * Exposes a Preferences flow as Flow<Int>. Each collect call wraps the downstream collector in
 * Tracking2IntCollector and subscribes upstream with that wrapper.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2IntFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        unsafeTransform.collect(Tracking2IntCollector(collector))
    }
}
