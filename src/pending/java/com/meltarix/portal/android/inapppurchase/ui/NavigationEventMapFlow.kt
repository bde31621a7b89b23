/*
 * Lazily maps a state flow to its navigation events: nothing runs until collect is called, and
 * each call collects the source again.
 */
package com.meltarix.portal.android.inapppurchase.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventMapFlow(private val sourceFlow: Flow<State>) : Flow<NavigationEvent> {

    override suspend fun collect(
        collector: FlowCollector<NavigationEvent>
    ) {
        sourceFlow.collect(NavigationEventMapCollector(collector))
    }
}
