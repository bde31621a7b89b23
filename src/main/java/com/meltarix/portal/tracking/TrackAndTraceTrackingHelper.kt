/*
 * Reports track-and-trace shopping interactions from the smart inbox and the mail detail. Showing
 * the shopping view only raises a local view counter. Category and carrier-link clicks go to the
 * mail module tracker as single-mail actions with tracking2 payloads. The carrier-link path also
 * builds a pixel label from shipper, shop and a fixed feature suffix, and it sends nothing when
 * the folder the mail was opened from is unknown.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxOrderInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxShipmentInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.SmartInboxViewCounter

class TrackAndTraceTrackingHelper(
    private val tracker: MailModuleTracker,
    private val smartInboxViewCounter: SmartInboxViewCounter,
    private val folderManager: FolderManager
) {
    /**
     * No tracker call is made here, so the shown count lives only in the view counter.
     */
    fun trackShoppingViewWasShown() {
        smartInboxViewCounter.incrementTrackAndTraceSmartServiceShown()
    }

    /**
     * The folder type is fixed to the Orders smart folder whatever the caller's context, and the
     * mail list info labels it a virtual folder named after that folder.
     */
    suspend fun trackCategoryClick(accountId: Long, mailId: Long) {
        tracker.trackSingleMailAction(
            MailTrackerSections.SMART_SERVICE_CATEGORY_CLICK,
            FolderType.SmartFolder.Orders,
            mailId,
            accountId,
            tracking2Info = listOf<AdditionalTracking2Info>(
                UserInteractionInfo(
                    componentPath = "header.smartcategories",
                    eventType = "tap"
                ),
                MailListInfo(listType = "virtualfolder", folderType = FolderType.SmartFolder.Orders.toFolderName())
            )
        )
    }

    suspend fun trackCarrierLinkClicked(callingFolder: Folder?, smartShipper: String?, shopname: String?, accountId: Long, mailId: Long) {
        // Parts are joined in a fixed order with the category label last, so it fills the trailing
        // smartcategory= value. With shipper X and shop Y the label reads
        // smartsource=mail&smartshipper=X&smartshop=Y&feature=parceltracking&trackingtype=click&contentposition=smartservicenba&smartcategory=
        // followed by the Orders label. A null shipper becomes an empty value.
        val pixelLabel = "smartsource=mail" +
            "&smartshipper=${smartShipper.orEmpty()}" +
            "&smartshop=$shopname" +
            PIXEL_LABEL_FOR_CARRIER_LINK_POSTFIX +
            LABEL_CATEGORY_TNT

        // The payload holds one order with one shipment that carries only the carrier, which stays
        // null when the shipper is null, unlike in the pixel label.
        val smartInboxInfo = SmartInboxComponentInfo(
            type = "order",
            smartInboxOrderInfos = listOf<SmartInboxOrderInfo>(
                SmartInboxOrderInfo(
                    shipments = listOf<SmartInboxShipmentInfo>(
                        SmartInboxShipmentInfo(
                            carrier = smartShipper
                        )
                    )
                )
            )
        )

        val userInteractionInfo = UserInteractionInfo(
            componentPath = "smartservice.orders.shipment.to-carrier.link",
            eventType = "tap"
        )

        // copy swaps in the carrier-link detail event for this call only and leaves the shared
        // section constant unchanged. The early return comes after the label and payloads are
        // built, so when there is no folder that work is discarded and nothing is tracked.
        tracker.trackSingleMailAction(
            MailTrackerSections.SMART_SERVICE_LINK_CLICK.copy(tracking2Event = Tracking2Event.Mail.MailDetail.TapCarrierLinkMailDetail),
            // Without the folder the mail was opened from, the action cannot be attributed.
            folderManager.getFolderType(callingFolder ?: return),
            mailId,
            accountId,
            pixelLabel,
            listOf(smartInboxInfo, userInteractionInfo)
        )
    }

    companion object {
        private const val PIXEL_LABEL_FOR_CARRIER_LINK_POSTFIX = "&feature=parceltracking&trackingtype=click&contentposition=smartservicenba&smartcategory="
        /**
         * Computed once when the companion initialises, from the Orders folder with the flag
         * false, and public so the same suffix can be used elsewhere.
         */
        val LABEL_CATEGORY_TNT = MailListTrackerHelper.folderTypeToPixelLabel(FolderType.SmartFolder.Orders, false)
    }
}
