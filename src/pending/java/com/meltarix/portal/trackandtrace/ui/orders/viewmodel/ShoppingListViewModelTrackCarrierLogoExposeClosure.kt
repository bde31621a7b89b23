/*
 * Coroutine body that submits a carrier-logo exposure pixel for the orders list. It sends three
 * pieces of tracking info: the given component info, the list info that the model's delegate
 * derives from the current list, and sales info carrying the carrier of the first order's first
 * shipment.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo

import kotlinx.coroutines.CoroutineScope

internal class ShoppingListViewModelTrackCarrierLogoExposeClosure(
        private val trackingInfo: SmartInboxComponentInfo,
        private val model: ShoppingListViewModel,
        private val currentList: List<Shippable>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // carrier of the first shipment of the first order, if any
        val carrier =
                trackingInfo.smartInboxOrderInfos.firstOrNull()?.shipments?.firstOrNull()?.carrier
        // The carrier is null when there is no order or no shipment. The pixel is still submitted
        // in that case, with a null carrier inside ProductSalesInfo.
        model.mailModuleTracker.submitPixel(
                section = TrackerSection(
                        actionEvent = Tracking2Event.Mail.OrdersList.carrierLogoExpose
                ),
                additionalTrackingInfo = listOf(
                        trackingInfo,
                        model.shoppingListEventsTrackerDelegate.getMailListInfo(currentList),
                        ProductSalesInfo(carrier = carrier)
                )
        )
    }
}
