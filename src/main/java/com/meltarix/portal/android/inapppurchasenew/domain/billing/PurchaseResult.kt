package com.meltarix.portal.android.inapppurchasenew.domain.billing

import com.android.billingclient.api.BillingClient
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult

/**
 * Represents the result of a purchase flow.
 */
sealed interface PurchaseResult {

    /**
     * The purchase was successful.
     *
     * @param result The success data object of the purchase.
     * @param billingPayload The context that was active during the purchase flow.
     * @param billingResponseCode The success code from Google's SDK (usually BillingClient.BillingResponseCode.OK).
     */
    data class Success(
        val result: InAppPurchaseActivityResult.PurchaseSuccess,
        val billingPayload: BillingPayload,
        val billingResponseCode: Int = BillingClient.BillingResponseCode.OK
    ) : PurchaseResult

    /**
     * The purchase flow failed for any reason.
     * @param code The specific BillingClient response code (e.g., ITEM_ALREADY_OWNED).
     * @param message A developer-facing-friendly error message.
     * @param billingPayload The context that was active during the purchase flow, for logging.
     */
    data class Error(
        val code: Int,
        val message: String? = null,
        val billingPayload: BillingPayload? = null
    ) : PurchaseResult

}
