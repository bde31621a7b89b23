/*
 * Forwards premium and in-app-purchase tracking requests to Tracker. Each PremiumTracking2Info
 * item becomes an AdditionalTracking2Info, and the IapTrackingSections value becomes a
 * TrackerSection that wraps a Tracking2Event.Premium carrying the content name. Both are then sent
 * either for a resolved account or through the account-independent tracker. The account is
 * resolved by preferring the last-entered account and falling back to the default one.
 */
package com.meltarix.portal.premium

import com.meltarix.portal.android.inapppurchase.analytics.IapTrackingSections
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

class PremiumTrackerAdapterImpl(
    private val tracker: Tracker,
    private val accountManager: AccountManager
) : PremiumTrackerAdapter {

    /**
     * Only the last-entered account's id is checked with isValid; the default account's id is
     * returned as it is. If the last-entered id is invalid and there is no default account, the
     * result is null.
     */
    private fun getAccountId(): AccountId? = accountManager
        .getLastEnteredAccount()
        ?.accountId
        ?.takeIf { it.isValid }
        ?: accountManager.getDefaultAccount()?.accountId

    override fun track(
        iapTrackingSections: IapTrackingSections,
        label: String,
        premiumTracking2Info: List<PremiumTracking2Info>
    ) {
        // map keeps the input order, and an empty input list simply sends an empty list.
        val additionalTracking2Info = premiumTracking2Info.map {
            it.toAdditionalTrackingInfo()
        }

        // The account is resolved once per call, so the branch chosen and the id sent always come
        // from the same lookup.
        val accountId = getAccountId()
        if (accountId == null) {
            tracker.callAccountIndependentTracker(
                trackerSection = iapTrackingSections.toTrackerSection(),
                label = label,
                tracking2Info = additionalTracking2Info
            )
        } else {
            // The account id read once above is reused here, so it is known to be non-null.
            tracker.callTracker(
                accountId = accountId,
                trackerSection = iapTrackingSections.toTrackerSection(),
                label = label,
                tracking2Info = additionalTracking2Info
            )
        }
    }

    /**
     * Because this when is an expression with no else branch, it only compiles if every subtype is
     * covered. Adding a new PremiumTracking2Info subtype therefore needs a new branch here.
     */
    fun PremiumTracking2Info.toAdditionalTrackingInfo(): AdditionalTracking2Info = when (this) {
        is PremiumTracking2Info.PremiumEvent -> {
            val contentLayout = this.contentLayout
            val contentVariant = this.contentVariant
            // The funnel id and both sub-content numbers are turned into strings with toString
            // before they reach PremiumEvents.
            val funnelId = this.funnelId.toString()
            val funnelEntryPoint = this.funnelEntryPoint
            val mediaCode = this.mediaCode
            val productName = this.productName
            val offerId = this.offerId
            val sku = this.sku
            val subContentCount = this.subContentCount.toString()
            val subContentIndex = this.subContentIndex.toString()
            // These arguments are positional, so their order must match PremiumEvents'
            // constructor. If its parameters were reordered and the types still matched, values
            // would silently land in the wrong fields.
            PremiumEvents(
                contentVariant,
                funnelId,
                funnelEntryPoint,
                mediaCode,
                contentLayout,
                subContentCount,
                subContentIndex,
                productName,
                offerId,
                sku
            )
        }
        is PremiumTracking2Info.UserInteractionInfo -> {
            val componentLabel = this.componentLabel
            val componentPath = this.componentPath
            val eventType = this.eventType
            UserInteractionInfo(componentPath, componentLabel, eventType = eventType)
        }

        is PremiumTracking2Info.PremiumEventType -> {
            // The event type is copied straight through as the only field.
            EventType(this.type)
        }

        is PremiumTracking2Info.IapEvent -> {
            val funnelEntryPoint = this.funnelEntryPoint
            val funnelId = this.funnelId
            val mediaCode = this.mediaCode
            val offerId = this.offerId
            val productName = this.productName
            val sku = this.sku
            // Only these six fields are given by name. The content variant, layout and sub-content
            // count and index are left to PremiumEvents' defaults.
            PremiumEvents(
                productName = productName,
                offerId = offerId,
                funnelId = funnelId.toString(),
                funnelEntryPoint = funnelEntryPoint,
                mediaCode = mediaCode,
                sku = sku
            )
        }

        is PremiumTracking2Info.IapTechEventData -> {
            // The receiver's requested_service property is passed as requestedService.
            TechnicalEventInfo(
                name = this.name,
                requestor = this.requestor,
                requestedService = this.requested_service
            )
        }
    }

    /**
     * Maps each section one-to-one onto a premium tracking event of matching kind that carries the
     * section's contentName. Like the mapping above, this when must cover every subtype to
     * compile.
     */
    fun IapTrackingSections.toTrackerSection(): TrackerSection = when (this) {
        is IapTrackingSections.ViewOnePager -> TrackerSection(tracking2Event = Tracking2Event.Premium.OnePager((this.contentName)))

        is IapTrackingSections.ViewSingleLandingPage -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.SingleLandingPage(
                this.contentName
            )
        )

        is IapTrackingSections.ViewMultiLandingPage -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.MultiLandingPage(
                this.contentName
            )
        )

        is IapTrackingSections.PurchaseClickOnePager -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.OnePagerPurchaseClick(
                this.contentName
            )
        )

        is IapTrackingSections.PurchaseClickMultiLandingPage -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.MultiLandingPagePurchaseClick(
                this.contentName
            )
        )

        is IapTrackingSections.TabClickOnePager -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.TabClickOnePager(
                this.contentName
            )
        )

        is IapTrackingSections.SwipeMultiLandingPage -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.MultiLandingPageSwipe(
                this.contentName
            )
        )

        is IapTrackingSections.ExposeOnePager -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.OnePagerExpose(
                this.contentName
            )
        )

        is IapTrackingSections.ExposeSingleLandingPage -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.SingleLandingPageExpose(
                this.contentName
            )
        )

        is IapTrackingSections.ExposeMultiLandingPage -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.MultiLandingPageExpose(
                this.contentName
            )
        )

        is IapTrackingSections.IapSuccess -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.IapSuccess(
                this.contentName
            )
        )

        is IapTrackingSections.IapFailure -> TrackerSection(
            tracking2Event = Tracking2Event.Premium.IapFail(
                contentName
            )
        )
    }
}
