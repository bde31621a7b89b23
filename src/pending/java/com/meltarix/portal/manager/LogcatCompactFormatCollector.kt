/*
 * Emits the Boolean stored under DEBUG_DRAWER_IS_TRACKING2_LOGCAT_COMPACT_FORMAT_ENABLED for each
 * Preferences snapshot, and treats a missing key as false.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LogcatCompactFormatCollector(private val unsafeFlow: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return unsafeFlow.emit(
            value[DEBUG_DRAWER_IS_TRACKING2_LOGCAT_COMPACT_FORMAT_ENABLED] ?: false
        )
    }
}
