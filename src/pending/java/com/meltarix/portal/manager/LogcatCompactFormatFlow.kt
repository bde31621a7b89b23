/*
 * Turns a Preferences flow into a Boolean flow by collecting upstream through
 * LogcatCompactFormatCollector. Nothing is read until collect is called.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogcatCompactFormatFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransform.collect(LogcatCompactFormatCollector(collector))
    }
}
