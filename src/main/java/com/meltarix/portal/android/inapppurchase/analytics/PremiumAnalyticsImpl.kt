/*
 * Turns premium-purchase screen events into calls on a PremiumTrackerAdapter: page displays,
 * product exposures, purchase taps, tab taps, landing-page swipes and purchase results. Each call
 * sends a section built from the content name, a label flattened from ExtendedTrackingInfo, and a
 * list of PremiumTracking2Info payloads. Display methods pair a premium event with a Load event
 * type, and exposure methods pair it with an interaction record holding the caller's
 * componentPath. Tap and swipe methods set an explicit interaction event type, and purchase
 * results send three payloads. No state is kept beyond the two constructor collaborators, so the
 * methods can be called in any order.
 */
package com.meltarix.portal.android.inapppurchase.analytics

import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info.IapResult
import com.meltarix.portal.android.inapppurchase.model.EventType
import com.meltarix.portal.android.inapppurchase.tracking.ExtendedTrackingInfo
import com.meltarix.portal.android.inapppurchase.tracking.TrackAction
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener

/**
 * [PremiumAnalytics] implementation that is 'internal'.
 */
internal class PremiumAnalyticsImpl(
    private val tracker: PremiumTrackerAdapter,
    private val trackingHelper: TrackIapActionListener
) : PremiumAnalytics {

    /**
     * Fixed strings shared by the tracking methods below, so the same literal reaches the tracker
     * for every event of a kind.
     */
    private companion object {
        /**
         * Both purchase-result paths are picked in trackPurchaseResult by the IapResult value
         * rather than supplied by the caller.
         */
        private const val COMPONENT_PATH_IAP_PURCHASE_SUCCESS = "in-app-purchase-success"
        private const val COMPONENT_PATH_IAP_PURCHASE_FAILURE = "in-app-purchase-failure"
        /**
         * Sent as the component path for landing-page swipes, where the caller supplies no path of
         * its own.
         */
        private const val COMPONENT_PATH_MULTI_LANDING_PAGE = "multilandingpage"
        /**
         * Sent as the component path for every one-pager tab click; the tapped tab is identified
         * by the separate componentLabel instead.
         */
        private const val COMPONENT_PATH_TAB_BUTTON = "tab-button"

        /**
         * One-pager events always carry the vertical layout and every MultiLandingPage event
         * carries the horizontal one, whatever screen the caller is on.
         */
        private const val CONTENT_LAYOUT_VERTICAL = "vertical"
        private const val CONTENT_LAYOUT_HORIZONTAL = "horizontal"
        /**
         * Substituted in the label when uiVariant is present but empty; a null uiVariant drops the
         * part entirely.
         */
        private const val UI_VARIANT_FREEMAIL = "FreeMail"
    }

    /**
     * Triggered when just an overview of available products is displayed, without details, the one pager.
     */
    override fun trackOnePagerDisplayed(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // A null extendedTrackingInfo yields an empty label through orEmpty, and a null mediaCode
        // becomes an empty string, so the tracker never receives null for either.
        tracker.track(
            IapTrackingSections.ViewOnePager(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.OnePager(
                    contentLayout = CONTENT_LAYOUT_VERTICAL,
                    contentVariant = contentVariant,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.PremiumEventType(EventType.Load.value)
            )
        )
    }

    /**
     * Triggered when a product is being described in detail (example multi-landing page with a single product).
     */
    override fun trackSingleLandingPageDisplayed(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        mediaCode: String?
    ) {
        // The single-page case reuses the MultiLandingPage event but fixes subContentCount to 1
        // and subContentIndex to 0, because only one product is shown.
        tracker.track(
            IapTrackingSections.ViewSingleLandingPage(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.MultiLandingPage(
                    contentLayout = CONTENT_LAYOUT_HORIZONTAL,
                    contentVariant = contentVariant,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    subContentCount = 1,
                    subContentIndex = 0
                ),
                PremiumTracking2Info.PremiumEventType(EventType.Load.value)
            )
        )
    }

    /**
     * Triggered when a product is being described in detail (example multi-landing page with a multiple products).
     */
    override fun trackMultiLandingPageDisplayed(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // Same payload as the single-page display, except that the page count and the current
        // index come from the caller, for example 3 products with the second showing gives count 3
        // and index 1.
        tracker.track(
            IapTrackingSections.ViewMultiLandingPage(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.MultiLandingPage(
                    contentLayout = CONTENT_LAYOUT_HORIZONTAL,
                    contentVariant = contentVariant,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.PremiumEventType(EventType.Load.value)
            )
        )
    }

    /**
     * Triggered when a product is being exposed to user (one pager), without details
     */
    override fun trackOnePagerExposed(
        componentPath: String,
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        offerId: String,
        productName: String,
        sku: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // Unlike the display methods, no Load event type is added here; the interaction record
        // carries only the caller's componentPath and leaves its eventType to the
        // UserInteractionInfo default. Offer, product name and sku identify the exposed product.
        tracker.track(
            IapTrackingSections.ExposeOnePager(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.OnePager(
                    contentLayout = CONTENT_LAYOUT_VERTICAL,
                    contentVariant = contentVariant,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    offerId = offerId,
                    productName = productName,
                    sku = sku,
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    componentPath = componentPath
                )
            )
        )
    }

    /**
     * Expose a product which is being described in a single landing page
     */
    override fun trackSingleLandingPageExposed(
        componentPath: String,
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        offerId: String,
        productName: String,
        sku: String,
        mediaCode: String?
    ) {
        // Single-page exposure again fixes the counts to 1 and 0 while still reporting the exposed
        // product's offer, name and sku.
        tracker.track(
            IapTrackingSections.ExposeSingleLandingPage(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.MultiLandingPage(
                    contentLayout = CONTENT_LAYOUT_HORIZONTAL,
                    contentVariant = contentVariant,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    offerId = offerId,
                    productName = productName,
                    sku = sku,
                    subContentCount = 1,
                    subContentIndex = 0
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    componentPath = componentPath
                )
            )
        )
    }

    /**
     * Expose a product which is being described in a multi landing page
     */
    override fun trackMultiLandingPageExposed(
        componentPath: String,
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        offerId: String,
        productName: String,
        sku: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // Multi-page exposure forwards the caller's counts and index, so each tile can be reported
        // with its own position.
        tracker.track(
            IapTrackingSections.ExposeMultiLandingPage(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.MultiLandingPage(
                    contentLayout = CONTENT_LAYOUT_HORIZONTAL,
                    contentVariant = contentVariant,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    offerId = offerId,
                    productName = productName,
                    sku = sku,
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    componentPath = componentPath
                )
            )
        )
    }

    /**
     * Triggered when user clicked on buy or purchase in one pager mode.
     */
    override fun trackOnePagerPurchaseClicked(
            contentName: String,
            contentVariant: String,
            componentPath: String,
            extendedTrackingInfo: ExtendedTrackingInfo?,
            funnelId: Long,
            funnelEntryPoint: String,
            offerId: String,
            productName: String,
            sku: String,
            subContentCount: Int,
            subContentIndex: Int,
            mediaCode: String?
    ) {
        // The event is built with contentVariant set to null, so the contentVariant argument does
        // not reach the tracker. The interaction record is marked as a Tap together with the
        // caller's componentPath.
        tracker.track(
            IapTrackingSections.PurchaseClickOnePager(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.OnePager(
                    contentLayout = CONTENT_LAYOUT_VERTICAL,
                    contentVariant = null,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    offerId = offerId,
                    productName = productName,
                    sku = sku,
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    eventType = EventType.Tap.value,
                    componentPath = componentPath
                )
            )
        )
    }

    /**
     * Triggered when user clicked on buy or purchase in landing page mode.
     */
    override fun trackMultiLandingPagePurchaseClicked(
        contentName: String,
        contentVariant: String,
        componentPath: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        offerId: String,
        productName: String,
        sku: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // Mirrors the one-pager purchase click with the horizontal MultiLandingPage event;
        // contentVariant is likewise sent as null and the interaction is a Tap.
        tracker.track(
            IapTrackingSections.PurchaseClickMultiLandingPage(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.MultiLandingPage(
                    contentLayout = CONTENT_LAYOUT_HORIZONTAL,
                    contentVariant = null,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    offerId = offerId,
                    productName = productName,
                    sku = sku,
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    eventType = EventType.Tap.value,
                    componentPath = componentPath
                )
            )
        )
    }

    /**
     * Reports a tap on a one-pager tab. No product fields are sent, only the tab's label, the
     * fixed tab-button path and the page count and index.
     */
    override fun trackOnePagerTabClicked(
        componentLabel: String,
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // As with the other tap events, contentVariant is sent as null, so only the section name
        // and label differ from a purchase click in how the screen is described.
        tracker.track(
            IapTrackingSections.TabClickOnePager(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.OnePager(
                    contentLayout = CONTENT_LAYOUT_VERTICAL,
                    contentVariant = null,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    eventType = EventType.Tap.value,
                    componentLabel = componentLabel,
                    componentPath = COMPONENT_PATH_TAB_BUTTON
                )
            )
        )
    }

    /**
     * Triggered when landing page tile has changed.
     */
    override fun trackMultiLandingPageChanged(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    ) {
        // A swipe is recorded with the Swipe event type and the fixed multilandingpage path;
        // subContentIndex should be the tile reached after the change.
        tracker.track(
            IapTrackingSections.SwipeMultiLandingPage(contentName),
            extendedTrackingInfo?.label.orEmpty(),
            listOf(
                PremiumTracking2Info.PremiumEvent.MultiLandingPage(
                    contentLayout = CONTENT_LAYOUT_HORIZONTAL,
                    contentVariant = null,
                    funnelId = funnelId,
                    funnelEntryPoint = funnelEntryPoint,
                    mediaCode = mediaCode.orEmpty(),
                    subContentCount = subContentCount,
                    subContentIndex = subContentIndex
                ),
                PremiumTracking2Info.UserInteractionInfo(
                    eventType = EventType.Swipe.value,
                    componentPath = COMPONENT_PATH_MULTI_LANDING_PAGE
                )
            )
        )
    }

    /**
     * Triggered when an in-app purchase has finished, successfully or not.
     *
     * [result] Typed enum [IapResult]
     */
    override fun trackPurchaseResult(
        result: IapResult,
        campaign: String?,
        contentName: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        mediaCode: String?,
        offerId: String,
        productName: String,
        sku: String
    ) {
        // The section is chosen from the result, so success and failure land in different sections
        // for the same content name.
        tracker.track(
            when (result) {
                IapResult.SUCCESS -> IapTrackingSections.IapSuccess(contentName)
                IapResult.FAILURE -> IapTrackingSections.IapFailure(contentName)
            },
            extendedTrackingInfo?.label.orEmpty(),
            buildList {
                // The campaign argument becomes funnelEntryPoint here, and a null campaign or
                // mediaCode is sent as an empty string.
                add(
                    PremiumTracking2Info.IapEvent(
                        result = result,
                        funnelEntryPoint = campaign.orEmpty(),
                        funnelId = funnelId,
                        mediaCode = mediaCode.orEmpty(),
                        offerId = offerId,
                        productName = productName,
                        sku = sku
                    )
                )
                // The interaction path is derived from the same result as the section, so section
                // and path always agree, for example SUCCESS gives in-app-purchase-success.
                add(
                    PremiumTracking2Info.UserInteractionInfo(
                        componentPath = when (result) {
                            IapResult.SUCCESS -> COMPONENT_PATH_IAP_PURCHASE_SUCCESS
                            IapResult.FAILURE -> COMPONENT_PATH_IAP_PURCHASE_FAILURE
                        }
                    )
                )
                // A third payload carries only the result. buildList keeps the order IapEvent,
                // interaction, tech data in the list passed to the tracker.
                add(
                    PremiumTracking2Info.IapTechEventData(
                        result = result
                    )
                )
            }
        )
    }

    /**
     * Neither trackAction overload builds a label or touches the tracker; both delegate to the
     * TrackIapActionListener.
     */
    override fun trackAction(action: TrackAction, trackingInfo: ExtendedTrackingInfo) {
        // The ExtendedTrackingInfo is handed over whole, so the listener decides how it is turned
        // into a label.
        trackingHelper.trackAction(action, trackingInfo)
    }

    /**
     * Takes a label the caller has already prepared, unlike the overload above that receives the
     * raw ExtendedTrackingInfo.
     */
    override fun trackAction(action: TrackAction, label: String) {
        trackingHelper.trackAction(action, label)
    }

    /**
     * Returns the tracking label, an empty string if all parameters are null
     *
     */
    internal val ExtendedTrackingInfo.label: String
        get() = listOfNotNull(
            mediaCode?.let { "mc=$it" },
            campaign?.let { "campaign=$it" },
            variant?.let { "variant=$it" },
            totalPages?.run {
                // The count part appears only when both totalPages and selectedPage are non-null.
                // Inside let, this still refers to totalPages, so selectedPage 1 of 3 pages gives
                // count=1|3. Null parts are dropped and the rest are joined with &. For example,
                // mediaCode abc, variant b, those page values and an empty uiVariant give
                // mc=abc&variant=b&count=1|3&uivariant=FreeMail.
                this@label.selectedPage?.let {
                    "count=$it|$this"
                }
            },
            uiVariant?.let { "uivariant=${it.ifEmpty { UI_VARIANT_FREEMAIL }}" },
            errorType?.let { "errtype=$it" },
            contentPosition?.let { "contentposition=$it" }
        ).joinToString(separator = "&")
}
