package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [Flow] that transforms [Preferences] flow
 * into a [Boolean] flow with the value of [KEY_ALLOW_ATTACH_LOGS].
 */
internal class FileLoggingAllowedFlow(private val flow: Flow<Preferences>) : Flow<Boolean?> {

    /**
     * Each collection starts a fresh collection of the upstream flow, so every collector gets its
     * own stream of Preferences and values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(FileLoggingAllowedFlowCollector(collector))
    }

}
