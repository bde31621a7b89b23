package com.meltarix.portal.android.onlinestorage.album.repository

import kotlinx.coroutines.flow.FlowCollector

// Emits once on start so the albums are loaded without waiting for a refresh.
internal class EmitOnStart : suspend (FlowCollector<Unit>) -> Unit {

    /**
     * The emitted value carries nothing; it only serves as the first trigger for the load.
     */
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
