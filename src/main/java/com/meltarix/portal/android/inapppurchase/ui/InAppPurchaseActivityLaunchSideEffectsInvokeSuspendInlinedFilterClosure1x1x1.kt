package com.meltarix.portal.android.inapppurchase.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters navigation events, only emitting non-None values.
 *
 * It skips [NavigationEvent.None] values of the upstream flow.
 */
public class InAppPurchaseActivityLaunchSideEffectsInvokeSuspendInlinedFilterClosure1x1x1(
    private val upstream: Flow<NavigationEvent>,
) : Flow<NavigationEvent> {
    
    /**
     * Each collect wraps the given collector anew, so every subscriber gets its own filtering and
     * None never reaches it.
     */
    override suspend fun collect(collector: FlowCollector<NavigationEvent>) {
        upstream.collect(NavigationEventFilterCollector(collector))
    }
}
