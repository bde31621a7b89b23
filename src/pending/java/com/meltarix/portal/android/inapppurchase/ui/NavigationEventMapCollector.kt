/*
 * Adapts a navigation-event collector to accept whole states, passing on only each state's
 * navigation event.
 */
package com.meltarix.portal.android.inapppurchase.ui

import kotlinx.coroutines.flow.FlowCollector

class NavigationEventMapCollector(
    private val collector: FlowCollector<NavigationEvent>
) : FlowCollector<State> {

    override suspend fun emit(value: State) {
        collector.emit(value.navigationEvent)
    }
}
