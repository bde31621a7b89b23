package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [Flow] that transforms [Preferences] flow
 * into a [Boolean] flow with the value of [KEY_HOTLINE_ENABLED].
 */
internal class HotlineEnabledFlow(private val flow: Flow<Preferences>) : Flow<Boolean?> {

    /**
     * Each collection re-collects the upstream Preferences flow, so a null value means the key is
     * unset, not false.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(HotlineEnabledFlowCollector(collector))
    }

}
