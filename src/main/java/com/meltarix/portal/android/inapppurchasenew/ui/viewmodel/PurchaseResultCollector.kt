/*
 * Turns each PurchaseResult from the billing flow into analytics calls and a one-shot UI effect on
 * the owning NewInAppPurchaseViewModel. A success is tracked and emitted as PurchaseSuccess. An
 * error is logged, tracked according to its billing response code, passed to the view model's
 * post-error tracking hook, and then emitted as ShowError. Tracking state and the fallback billing
 * payload are read from the view model when each result arrives.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.ui.UiContentBase
import com.meltarix.portal.android.inapppurchase.ui.trackPurchaseCanceledByUser
import com.meltarix.portal.android.inapppurchase.ui.trackPurchaseError
import com.meltarix.portal.android.inapppurchase.ui.trackPurchaseResult
import com.meltarix.portal.android.inapppurchasenew.domain.billing.PurchaseResult
import com.meltarix.portal.android.inapppurchasenew.domain.billing.getReadableErrorMessage

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Collector for purchase result events.
 *
 * Handles success and error cases by emitting appropriate effects.
 */
internal class PurchaseResultCollector(
    private val viewModel: NewInAppPurchaseViewModel,
) : FlowCollector<PurchaseResult> {
    override suspend fun emit(result: PurchaseResult) {
        when (result) {
            is PurchaseResult.Success -> handleSuccess(result)
            is PurchaseResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(result: PurchaseResult.Success) {
        // Tracking state is read when the success arrives, so it reflects the view model's state
        // at that moment.
        val trackingState = viewModel.currentTrackingState()
        val billingPayload = result.billingPayload

        viewModel.premiumAnalytics.trackPurchaseResult(
            PremiumTracking2Info.IapResult.SUCCESS,
            trackingState,
            billingPayload,
        )

        viewModel.emitEffect(
            Effect.PurchaseSuccess(
                result.result,
            ),
        )
    }

    private fun handleError(result: PurchaseResult.Error) {
        Timber.e("Purchase failed with code: ${result.code}, message: ${result.message}")
        val trackingState = viewModel.currentTrackingState()
        // Falls back to the view model's last recorded payload when the error carries none. If
        // both are null, the FAILURE result event is skipped and only the cancel or error event is
        // tracked.
        val billingPayload = result.billingPayload ?: viewModel.lastBillingPayload
        // A message from the billing layer takes precedence; otherwise a readable text is derived
        // from the response code, so the tracking calls and ShowError always get a message.
        val message = result.message ?: getReadableErrorMessage(result.code)

        when (result.code) {
            BillingResponseCode.USER_CANCELED -> {
                // A user cancellation is tracked as such instead of as a purchase error
                if (billingPayload != null) {
                    viewModel.premiumAnalytics.trackPurchaseResult(
                        PremiumTracking2Info.IapResult.FAILURE,
                        trackingState,
                        billingPayload,
                    )
                }
                viewModel.premiumAnalytics.trackPurchaseCanceledByUser(
                    trackingState,
                )
            }
            // Tracked the same way as any other billing error in the branch below.
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                trackBillingErrorResult(
                    payload = billingPayload,
                    state = trackingState,
                    message = message,
                )
            }
            else -> {
                trackBillingErrorResult(
                    payload = billingPayload,
                    state = trackingState,
                    message = message,
                )
            }
        }

        // Runs after the analytics calls and before the effect, for every error code, cancellation
        // included.
        viewModel.handleTrackingAfterError(trackingState)
        // Every error, including a user cancellation, reaches the UI as ShowError carrying the raw
        // response code and the resolved message.
        viewModel.emitEffect(
            Effect.ShowError(
                result.code,
                message,
            ),
        )
    }

    /**
     * Shared by the non-cancel error branches: it sends the FAILURE purchase-result event only
     * when a payload is known, then always sends the error event with the message.
     */
    private fun trackBillingErrorResult(
        payload: BillingPayload?,
        state: UiContentBase?,
        message: String,
    ) {
        if (payload != null) {
            viewModel.premiumAnalytics.trackPurchaseResult(
                PremiumTracking2Info.IapResult.FAILURE,
                state,
                payload,
            )
        }
        viewModel.premiumAnalytics.trackPurchaseError(
            state,
            message,
        )
    }
}
