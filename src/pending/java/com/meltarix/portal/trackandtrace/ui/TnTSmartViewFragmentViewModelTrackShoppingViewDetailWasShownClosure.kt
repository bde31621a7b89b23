/*
 * Sends the shopping detail-view tracking event for one shipment, using the account, mail id and
 * shop name from the view model; the coroutine scope argument is not used.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.trackandtrace.views.ShipmentViewData
import kotlinx.coroutines.CoroutineScope

class TnTSmartViewFragmentViewModelTrackShoppingViewDetailWasShownClosure (
    private val shipmentViewData: ShipmentViewData?,
    private val viewModel: TnTSmartViewFragmentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No event is sent when either the view data or its shipment is null.
        shipmentViewData?.let { shipmentData ->
            shipmentData.shipment?.let {
                viewModel.trackingHelper.trackShoppingViewDetailWasShown(
                    viewModel.accountId,
                    viewModel.mailId,
                    it,
                    viewModel.getOrderShopName()
                )
            }
        }
    }
}
