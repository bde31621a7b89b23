package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each Preferences snapshot into the tracking2 enabled flag; collection runs until the
 * upstream flow ends.
 */
class Tracking2EnabledFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransform.collect(Tracking2EnabledCollector(collector))
    }
}
