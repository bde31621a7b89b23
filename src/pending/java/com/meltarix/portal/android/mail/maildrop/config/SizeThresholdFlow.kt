package com.meltarix.portal.android.mail.maildrop.config

import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns a [Flow] which is mapped to retrieve the size threshold content from a [Flow] of [Preferences].
 */
internal class SizeThresholdFlow(private val flow: Flow<Preferences>) : Flow<DigitalStorage> {
    /**
     * Cold flow: every collection starts a new collection of the upstream preferences and wraps
     * the caller's collector, so nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<DigitalStorage>) {
        flow.collect(SizeThresholdCollector(collector))
    }
}
