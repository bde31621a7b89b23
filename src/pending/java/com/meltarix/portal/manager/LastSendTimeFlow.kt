/*
 * Each collect call subscribes upstream through a new LastSendTimeCollector, so every Preferences
 * emission becomes one Long for the caller's collector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastSendTimeFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        unsafeTransform.collect(LastSendTimeCollector(collector))
    }
}
