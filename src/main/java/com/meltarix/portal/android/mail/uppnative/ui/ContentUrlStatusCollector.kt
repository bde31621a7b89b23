package com.meltarix.portal.android.mail.uppnative.ui

import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that transforms UppNativeStatus into a boolean flag indicating
 * whether a content URL is loaded or is being loaded and forwards to downstream collector.
 */
internal class ContentUrlStatusCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UppNativeStatus> {

    /**
     * Every status maps to a value; any status other than the two content-URL ones emits false, so
     * downstream may see repeated equal values.
     */
    override suspend fun emit(value: UppNativeStatus) {
        val hasContentUrl = value is UppNativeStatus.FetchContentUrl ||
            value is UppNativeStatus.ReceivedContentUrl

        downstream.emit(hasContentUrl)
    }
}
