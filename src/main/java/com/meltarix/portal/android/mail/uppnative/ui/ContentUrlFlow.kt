package com.meltarix.portal.android.mail.uppnative.ui

import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom Flow implementation that transforms UppNativeStatus into boolean values
 * indicating whether a content URL is currently loaded or being loaded.
 */
internal class ContentUrlFlow(
    private val upstream: Flow<UppNativeStatus>
) : Flow<Boolean> {

    /**
     * Cold: each collect re-collects upstream and wraps the collector fresh, with no sharing
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ContentUrlStatusCollector(collector)
        )
    }
}
