package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import com.android.billingclient.api.BillingFlowParams
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult

/**
 * One-time side effects.
 */
internal sealed interface Effect {
    /**
     * Launches the Google Billing Flow.
     *
     * @param billingApi The API to use for launching.
     * @param params The parameters for the flow.
     * @param payload The payload to associate with the purchase.
     */
    data class LaunchBilling(val billingApi: BillingApi, val params: BillingFlowParams, val payload: BillingPayload) : Effect

    /**
     * Navigates back, optionally delivering a result to the caller.
     *
     * @param result The result to deliver, or null.
     */
    data class NavigateBack(val result: InAppPurchaseActivityResult? = null) : Effect

    /**
     * Triggered when a purchase is successful.
     *
     * @param result The successful purchase result.
     */
    data class PurchaseSuccess(val result: InAppPurchaseActivityResult.PurchaseSuccess) : Effect

    /**
     * Opens a URL.
     *
     * @param url The URL to open.
     */
    data class OpenUrl(val url: String) : Effect

    /**
     * Displays an error message to the user.
     */
    data class ShowError(val code: Int, val message: String? = null) : Effect

    /**
     * Shows a network error snackbar.
     */
    data object ShowNetworkErrorSnackbar : Effect

    /**
     * Forces the "One Pager" to expose its pages.
     */
    data object ForceOnePagerExpose : Effect
}
