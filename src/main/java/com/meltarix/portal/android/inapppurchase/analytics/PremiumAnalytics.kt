/*
 * Declares the tracking calls that a premium purchase flow reports through, grouped by screen
 * type: a single landing page, a multi landing page, a one-pager, and the final purchase result.
 * Each method takes a contentName, a funnelId, a nullable ExtendedTrackingInfo and a nullable
 * mediaCode. Implementers must also provide the members inherited from TrackIapActionListener. The
 * interface fixes only the signatures and requires no order of calls.
 */
package com.meltarix.portal.android.inapppurchase.analytics

import com.meltarix.portal.android.inapppurchase.tracking.ExtendedTrackingInfo
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener

/**
 * Interface to support all tracking events within the premium feature
 */
interface PremiumAnalytics : TrackIapActionListener {

    /**
     * This single landing page event has no subContentCount or subContentIndex, unlike the multi
     * landing page and one-pager events.
     */
    fun trackSingleLandingPageDisplayed(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        mediaCode: String?
    )

    /**
     * The exposed offer is identified by offerId, productName and sku, and a componentPath is
     * passed as well.
     */
    fun trackSingleLandingPageExposed(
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
    )

    /**
     * The multi landing page events add subContentCount and subContentIndex to the shared fields.
     */
    fun trackMultiLandingPageDisplayed(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    )

    /**
     * It takes exactly the parameters of trackMultiLandingPageDisplayed, in the same order.
     */
    fun trackMultiLandingPageChanged(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    )

    /**
     * Here componentPath is the first parameter.
     */
    fun trackMultiLandingPageExposed(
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
    )

    /**
     * Here componentPath comes third, after contentVariant, whereas the Exposed methods take it
     * first. Because several neighbouring parameters are Strings, swapped positional arguments
     * still compile.
     */
    fun trackMultiLandingPagePurchaseClicked(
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
    )

    /**
     * This is the only event that takes a componentLabel instead of a componentPath, and it has no
     * offer fields.
     */
    fun trackOnePagerTabClicked(
        componentLabel: String,
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    )

    /**
     * Its parameter list matches trackMultiLandingPageDisplayed.
     */
    fun trackOnePagerDisplayed(
        contentName: String,
        contentVariant: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        funnelEntryPoint: String,
        subContentCount: Int,
        subContentIndex: Int,
        mediaCode: String?
    )

    /**
     * It has the same shape as trackMultiLandingPageExposed.
     */
    fun trackOnePagerExposed(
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
    )

    /**
     * As in trackMultiLandingPagePurchaseClicked, componentPath is the third parameter.
     */
    fun trackOnePagerPurchaseClicked(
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
    )

    /**
     * This is the only method that takes a result and a nullable campaign. It takes neither
     * contentVariant nor funnelEntryPoint.
     */
    fun trackPurchaseResult(
        result: PremiumTracking2Info.IapResult,
        campaign: String?,
        contentName: String,
        extendedTrackingInfo: ExtendedTrackingInfo?,
        funnelId: Long,
        mediaCode: String?,
        offerId: String,
        productName: String,
        sku: String
    )
}
