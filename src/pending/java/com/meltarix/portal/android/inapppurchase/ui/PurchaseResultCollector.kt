/*
 * Reacts to each purchase result from the billing layer by recording analytics and updating the
 * purchase ViewModel's state. It reads and writes the ViewModel's state flow, analytics and error
 * helpers directly. A success queues a close-activity navigation event, and a cancellation only
 * records tracking. Any other outcome also stores the billing response code as errorCode.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import timber.log.Timber

internal class PurchaseResultCollector(private val viewModel: InAppPurchaseViewModel) :
    FlowCollector<BillingApi.PurchaseResult> {
    override suspend fun emit(value: BillingApi.PurchaseResult) {
        // PurchaseResult is split into the billing result, which decides the branch, and the
        // purchase, which is passed to every tracking call.
        val (billingResult, purchase) = value
        when (billingResult.responseCode) {
            // Tracking runs before the state changes, so the event uses the UI content that was
            // shown when the result arrived.
            BillingResponseCode.OK -> {
                viewModel.analytics.trackPurchaseResult(
                    result = PremiumTracking2Info.IapResult.SUCCESS,
                    eventUIInfo = viewModel.state.value.uiContent,
                    purchase = purchase,
                )
                // The returned state is not used. The close event carries the accountUuid read
                // from the current state and the purchased sku.
                viewModel._state.updateAndGet {
                    it.copy(
                        navigationEvent = NavigationEvent.CloseActivity(
                            InAppPurchaseActivityResult.PurchaseSuccess(
                                viewModel.state.value.accountUuid, purchase.sku
                            )
                        )
                    )
                }
            }

            // A cancel is tracked both as a failed result and as a user cancel, but errorCode is
            // left unchanged.
            BillingResponseCode.USER_CANCELED -> {
                val uiInfo = viewModel.state.value.uiContent
                viewModel.analytics.trackPurchaseResult(
                    result = PremiumTracking2Info.IapResult.FAILURE,
                    eventUIInfo = uiInfo,
                    purchase = purchase,
                )
                viewModel.analytics.trackPurchaseCanceledByUser(
                    uiInfo
                )
                viewModel.handleTrackingAfterError(uiInfo)

            }

            // Tracked like other failures, with a readable error reason. The response code is then
            // stored so that the state exposes it.
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                val uiInfo = viewModel.state.value.uiContent
                viewModel.analytics.trackPurchaseResult(
                    result = PremiumTracking2Info.IapResult.FAILURE,
                    eventUIInfo = uiInfo,
                    purchase = purchase,
                )
                viewModel.analytics.trackPurchaseError(
                    eventUIInfo = uiInfo,
                    errorReason = viewModel.getReadableError(billingResult)
                )
                viewModel.handleTrackingAfterError(uiInfo)

                viewModel._state.update { it.copy(errorCode = billingResult.responseCode) }
            }

            else -> {
                // Unlisted codes are logged with their debug message, then get the same tracking
                // and errorCode handling as ITEM_ALREADY_OWNED.
                Timber.e(
                    "failed purchasing errorCode: %s message: %s",
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
                val uiInfo = viewModel.state.value.uiContent
                viewModel.analytics.trackPurchaseResult(
                    result = PremiumTracking2Info.IapResult.FAILURE,
                    eventUIInfo = uiInfo,
                    purchase = purchase,
                )
                viewModel.analytics.trackPurchaseError(
                    eventUIInfo = uiInfo,
                    errorReason = viewModel.getReadableError(billingResult)
                )
                viewModel.handleTrackingAfterError(uiInfo)

                viewModel._state.update { it.copy(errorCode = billingResult.responseCode) }
            }
        }

    }
}
