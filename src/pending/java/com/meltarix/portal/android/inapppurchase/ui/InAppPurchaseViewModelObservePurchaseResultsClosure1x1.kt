/*
 * Collects billing purchase results for the in-app purchase view model and turns each one into
 * analytics events and state changes. Every result is first tracked as a success or failure
 * together with the current UI content and the purchase. An OK result sets a navigation event that
 * closes the activity with a success result. Any failure runs the view model's post-error
 * tracking, and every failure except a user cancel also stores the response code in state.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info
import com.meltarix.portal.android.inapppurchase.billing.BillingApi

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal class InAppPurchaseViewModelObservePurchaseResultsClosure1x1(
    private val viewModel: InAppPurchaseViewModel,
) : FlowCollector<BillingApi.PurchaseResult> {
    override suspend fun emit(response: BillingApi.PurchaseResult) {
        // Each result pairs a billing result with the purchase it concerns, and only the response
        // code chooses the branch.
        val (result, purchase) = response
        val responseCode = result.responseCode

        when (responseCode) {
            BillingResponseCode.OK -> {
                trackPurchaseResult(
                    viewModel.analytics,
                    PremiumTracking2Info.IapResult.SUCCESS,
                    viewModel.state.value.uiContent,
                    purchase,
                )
                // The success result takes the account UUID from viewModel.state and the product
                // from the purchase's sku.
                viewModel._state.update {
                    it.copy(
                        navigationEvent = NavigationEvent.CloseActivity(
                            InAppPurchaseActivityResult.PurchaseSuccess(
                                accountUUID = viewModel.state.value.accountUuid,
                                purchasedProduct = purchase.sku,
                            ),
                        ),
                    )
                }
            }
            // A user cancel is tracked as a failure plus a cancel event but leaves
            // billingResponseCode unchanged, so no error code is stored.
            BillingResponseCode.USER_CANCELED -> {
                val uiContent = viewModel.state.value.uiContent
                trackPurchaseResult(
                    viewModel.analytics,
                    PremiumTracking2Info.IapResult.FAILURE,
                    uiContent,
                    purchase,
                )
                trackPurchaseCanceledByUser(
                    viewModel.analytics,
                    uiContent,
                )
                viewModel.handleTrackingAfterError(uiContent)
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                val uiContent = viewModel.state.value.uiContent
                trackPurchaseResult(
                    viewModel.analytics,
                    PremiumTracking2Info.IapResult.FAILURE,
                    uiContent,
                    purchase,
                )
                trackPurchaseError(
                    viewModel.analytics,
                    uiContent,
                    viewModel.getReadableError(result),
                )
                viewModel.handleTrackingAfterError(uiContent)
                viewModel._state.update { it.copy(billingResponseCode = responseCode) }
            }

            else -> {
                // Any other code is logged with its debug message, then tracked and stored exactly
                // like an already-owned item.
                Timber.e(
                    "failed purchasing errorCode: %s message: %s",
                    result.responseCode,
                    result.debugMessage,
                )
                val uiContent = viewModel.state.value.uiContent
                trackPurchaseResult(
                    viewModel.analytics,
                    PremiumTracking2Info.IapResult.FAILURE,
                    uiContent,
                    purchase,
                )
                trackPurchaseError(
                    viewModel.analytics,
                    uiContent,
                    viewModel.getReadableError(result),
                )
                viewModel.handleTrackingAfterError(uiContent)
                viewModel._state.update { it.copy(billingResponseCode = responseCode) }
            }
        }
    }
}
