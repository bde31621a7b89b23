/*
 * Sends the shopping-view tracking event for a shippable with a single shipment. The display type
 * comes from what the shipment's header would show. Only the first shipment is checked, through a
 * new ShipmentVisibilityHelper. That display type goes to the tracking helper together with the
 * view model's folder, account and mail id.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.trackandtrace.ShippableRepresentation
import com.meltarix.portal.trackandtrace.views.ShipmentVisibilityHelper
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper.TnTSmartDisplayType
import com.meltarix.portal.util.URLUtilWrapper
import kotlinx.coroutines.CoroutineScope

class TnTSmartViewFragmentViewModelTrackSingleShipmentShoppingViewWasShownClosure (
    private val shippableWithSingleShipment: ShippableRepresentation,
    private val viewModel: TnTSmartViewFragmentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            // An empty shipment list makes first() throw, so at least one shipment is required.
            val shipmentViewData = shippableWithSingleShipment.provideShipments().first()
            val shipmentVisibilityHelper = ShipmentVisibilityHelper(
                shipmentViewData, URLUtilWrapper()
            )

            val trackingDisplayType: TnTSmartDisplayType
            // The checks run in priority order. A visible header link gives CATEGORY_LINK even
            // when a new shipment is also visible, and when neither is visible the type is
            // CATEGORY.
            if (shipmentVisibilityHelper.isLinkInHeaderVisible) {
                trackingDisplayType = TnTSmartDisplayType.CATEGORY_LINK
            } else if (shipmentVisibilityHelper.isNewShipmentVisible) {
                trackingDisplayType = TnTSmartDisplayType.CATEGORY_LINK_TRACKING
            } else {
                trackingDisplayType = TnTSmartDisplayType.CATEGORY
            }

        viewModel.trackingHelper.trackShoppingViewWasShown(
            viewModel.callingFolder,
            viewModel.accountId,
            viewModel.mailId,
            shippableWithSingleShipment,
            trackingDisplayType
        )
    }
}
