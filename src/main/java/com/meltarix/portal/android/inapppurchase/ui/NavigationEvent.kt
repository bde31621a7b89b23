/*
 * Defines the navigation requests a screen can emit as a sealed interface, so a when over them
 * must handle each case.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.android.billingclient.api.BillingFlowParams
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload

sealed interface NavigationEvent {

    data object None : NavigationEvent

    data class OpenUrl(val url: String) : NavigationEvent

    data object NavigateBack : NavigationEvent

    data class CloseActivity(val result: InAppPurchaseActivityResult) : NavigationEvent

    data object NetworkSettings : NavigationEvent

    /**
     * Bundles the BillingApi, its BillingFlowParams and the payload into one event, so all the
     * purchase launch needs travels together.
     */
    data class LaunchBillingFlow(
        val billingApi: BillingApi,
        val params: BillingFlowParams,
        val payload: BillingPayload,
    ) : NavigationEvent
}
