/*
 * Turns a Preferences flow into an Int flow. Each collect call subscribes upstream through a new
 * DebugDrawerMaxEventCountCollector, so every Preferences emission yields one Int.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugDrawerMaxEventCountFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        unsafeTransform.collect(DebugDrawerMaxEventCountCollector(collector))
    }
}
