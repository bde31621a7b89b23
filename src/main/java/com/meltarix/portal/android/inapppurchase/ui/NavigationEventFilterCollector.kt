package com.meltarix.portal.android.inapppurchase.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters navigation events, only emitting non-None values.
 *
 * It skips [NavigationEvent.None] values and forwards all others to [collector].
 */
public class NavigationEventFilterCollector(
    private val collector: FlowCollector<NavigationEvent>,
) : FlowCollector<NavigationEvent> {
    
    /**
     * None is dropped here, so the downstream collector never sees it; every other event is
     * forwarded unchanged and in order.
     */
    public override suspend fun emit(value: NavigationEvent) {
        when (value) {
            is NavigationEvent.None -> null
            else -> collector.emit(value)
        }
    }
}
