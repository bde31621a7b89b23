/*
 * Exposes the tracking-enabled flag from a preferences stream in two ways: one class maps each
 * snapshot inline, and the other hands collection to a wrapping collector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure(private val flow: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key means tracking is treated as disabled.
        flow.collect { preferences ->
            collector.emit(preferences[IS_TRACKING2_ENABLED] ?: false)
        }
    }
}

class Tracking2EnabledFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection wraps the downstream collector anew, so the wrapper decides what reaches
        // the caller.
        unsafeTransform.collect(Tracking2EnabledCollector(collector))
    }
}
