package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms the emitted [Preferences]
 * into a [Boolean] value with the value of [KEY_HOTLINE_ENABLED].
 */
internal class HotlineEnabledFlowCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Preferences> {

    /**
     * Preferences lookup returns null when the key was never written, and that null is passed
     * downstream unchanged.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[KEY_HOTLINE_ENABLED])
    }

}
