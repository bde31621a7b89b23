/*
 * Maps view model state to navigation events, wraps them in a further flow, and delivers them to a
 * collector bound to the activity.
 */
package com.meltarix.portal.android.inapppurchase.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class InAppPurchaseActivityLaunchSideEffectsClosure1x1(
    private val activity: InAppPurchaseActivity
) : suspend (CoroutineScope) -> Unit {

    // Hands each distinct navigation event of the view model state to the activity.
    override suspend fun invoke(scope: CoroutineScope) {
        // Deduplication comes after the mapping, so state changes that keep the same navigation
        // event are not delivered again.
        InAppPurchaseActivityLaunchSideEffectsInvokeSuspendInlinedFilterClosure1x1x1(
            NavigationEventMapFlow(activity.viewModel.state)
        )
            .distinctUntilChanged()
            .collect(InAppPurchaseActivityLaunchSideEffectsClosure1x1x3(activity))
    }
}
