/*
 * Carries out each navigation event the view model emits, using the activity it holds. Every
 * event, None included, first sends Action.Navigated. The event type then decides the step: close
 * with a result, open network settings, route a back press, view a URL, or start a billing flow.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class InAppPurchaseActivityLaunchSideEffectsClosure1x1x3(private val activity: InAppPurchaseActivity) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        activity.viewModel.sendAction(Action.Navigated)
        when (value) {
            is NavigationEvent.CloseActivity -> {
                activity.closeActivity(value.result)
            }
            NavigationEvent.NetworkSettings -> {
                activity.openNetworkSettings()
            }
            NavigationEvent.NavigateBack -> {
                // Routing through the dispatcher lets the activity's registered back callback
                // handle it, rather than calling finish directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            is NavigationEvent.OpenUrl -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value.url)).apply {
                    // FLAG_ACTIVITY_NO_HISTORY keeps the opened viewer out of the back stack once
                    // the user leaves it.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                }
                activity.startActivity(intent)
            }
            is NavigationEvent.LaunchBillingFlow -> {
                val billingApi = value.billingApi
                billingApi.launchBillingFlow(activity, value.params, value.payload)
            }
            NavigationEvent.None -> {
                // Nothing to navigate to.
            }
        }
    }
}
