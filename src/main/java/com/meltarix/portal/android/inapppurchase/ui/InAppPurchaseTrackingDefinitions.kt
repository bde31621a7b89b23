/*
 * Turns the state of the premium purchase screen into analytics events. Most functions here take a
 * UiContentBase, which is either a MultiLandingPageUi or a OnePagerUi. They skip null or
 * placeholder state, then read the card name, campaign, variant, campaign id, media code, product
 * count and page position. They pass these to a PremiumAnalytics call of the same name, or to
 * trackAction. extendedTrackingInfo builds the ExtendedTrackingInfo that every event carries; the
 * purchase click and error paths copy it with one extra field. Display and exposure events depend
 * on list size: one product counts as a single landing page, more than one as a multi landing
 * page, and an empty list is only logged.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.tracking.ExtendedTrackingInfo
import com.meltarix.portal.android.inapppurchase.tracking.Label
import com.meltarix.portal.android.inapppurchase.tracking.TrackAction
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import timber.log.Timber

/**
 * Reports a switch of toggle on the one pager. Nothing is sent while placeholder data is shown.
 * The name of the first card stands for the whole toggle, and the page position is always 1.
 */
internal fun PremiumAnalytics.trackOnePagerTabClicked(state: OnePagerUi) {
    if (!state.isPlaceHolderData) {
        // selectedToggle must be a valid index into toggles, or this throws.
        val toggle = state.toggles[state.selectedToggle]
        val name = toggle.name
        val card = toggle.cards.firstOrNull()
        val cardName = card?.name
        val campaign = state.trackingInfo.campaign
        val variant = state.trackingInfo.variant
        val campaignId = state.debugInfo.campaignId
        val mediaCode = state.mediaCode
        // This call has nine arguments, so it resolves to the PremiumAnalytics overload rather
        // than back to this extension.
        trackOnePagerTabClicked(
            name ?: "",
            cardName ?: "",
            variant,
            state.extendedTrackingInfo(),
            campaignId,
            campaign,
            toggle.cards.size,
            1,
            mediaCode
        )
    }
}

/**
 * Reports a page swipe on the multi landing page. selectedPage serves both as the index of the
 * card and as the reported page position.
 */
internal fun PremiumAnalytics.trackMultiLandingPageChange(state: MultiLandingPageUi) {
    if (!state.isPlaceHolderData) {
        val selectedPage = state.selectedPage
        val card = state.productDataList[selectedPage]
        val size = state.productDataList.size
        val campaign = state.trackingInfo?.campaign
        val variant = state.trackingInfo?.variant
        // A missing debugInfo is reported as campaign id -1.
        val campaignId = state.debugInfo?.campaignId ?: -1L
        val mediaCode = state.mediaCode
        val info = state.extendedTrackingInfo()
        trackMultiLandingPageChanged(
            card.name,
            variant ?: "",
            info,
            campaignId,
            campaign ?: "",
            size,
            selectedPage,
            mediaCode
        )
    }
}

/**
 * Sends one purchase click event, with the same arguments whichever layout is shown. offerId is
 * sent as a string, and uiVariant is sent both as an argument and inside the copied tracking info.
 */
internal fun PremiumAnalytics.trackPurchaseClick(
    state: UiContentBase?,
    sku: String,
    uiVariant: String,
    offerId: Long,
    pricingPeriod: PricingPeriod
) {
    // Null or placeholder state sends nothing, so clicks on preview content are never counted.
    if (state == null || state.isPlaceHolderData) {
        return
    }
    // On the one pager the page position is fixed at 1, matching extendedTrackingInfo.
    val selectedPage = when (state) {
        is MultiLandingPageUi -> state.selectedPage
        is OnePagerUi -> 1
    }
    // On the one pager this is null when no card of the selected toggle lists offerId; the name is
    // then sent as an empty string.
    val contentName = state.contentName(offerId)
    val campaign = state.trackingInfo?.campaign
    val variant = state.trackingInfo?.variant
    val size = when (state) {
        is MultiLandingPageUi -> state.productDataList.size
        is OnePagerUi -> state.toggles[state.selectedToggle].cards.size
    }
    val campaignId = state.debugInfo?.campaignId ?: -1L
    val mediaCode = state.mediaCode
    // The base info has no UI variant, so the clicked offer's variant is added here.
    val info = state.extendedTrackingInfo().copy(uiVariant = uiVariant)
    when (state) {
        is MultiLandingPageUi -> trackMultiLandingPagePurchaseClicked(
            contentName ?: "",
            variant ?: "",
            pricingPeriod.componentPath(),
            info,
            campaignId,
            campaign ?: "",
            offerId.toString(),
            uiVariant,
            sku,
            size,
            selectedPage,
            mediaCode
        )
        is OnePagerUi -> trackOnePagerPurchaseClicked(
            contentName ?: "",
            variant ?: "",
            pricingPeriod.componentPath(),
            info,
            campaignId,
            campaign ?: "",
            offerId.toString(),
            uiVariant,
            sku,
            size,
            selectedPage,
            mediaCode
        )
    }
}

/**
 * Reports the billing outcome for the offer in billingPayload. Unlike the click event, this runs
 * for placeholder state too; only null state is skipped.
 */
internal fun PremiumAnalytics.trackPurchaseResult(
    result: PremiumTracking2Info.IapResult,
    state: UiContentBase?,
    billingPayload: BillingPayload
) {
    if (state != null) {
        val info = state.extendedTrackingInfo()
        val campaignId = state.debugInfo?.campaignId ?: -1L
        val contentName = state.contentName(billingPayload.offerId) ?: ""
        val campaign = state.trackingInfo?.campaign ?: ""
        // This is the UI variant of the purchased offer, not a card name. It is empty when the
        // offer is not found.
        val productName = state.productName(billingPayload.offerId) ?: ""
        trackPurchaseResult(
            result,
            campaign,
            contentName,
            info,
            campaignId,
            state.mediaCode,
            billingPayload.offerId.toString(),
            productName,
            billingPayload.sku
        )
    }
}

// Name of the card that holds the given offer
private fun UiContentBase.contentName(offerId: Long): String? = when (this) {
    is MultiLandingPageUi -> productDataList[selectedPage].name
    is OnePagerUi -> toggles[selectedToggle].cards
        .firstOrNull { card -> card.offerList.map { it.offerId }.contains(offerId) }
        ?.name
}

// UI variant of the given offer
private fun UiContentBase.productName(offerId: Long): String? = when (this) {
    is MultiLandingPageUi -> productDataList[selectedPage].offerList
        .firstOrNull { it.offerId == offerId }
        ?.uiVariant
    is OnePagerUi -> {
        // Finds the card first and then searches it again for the offer. Example: if offer 42 sits
        // in the second card, that card is found and the uiVariant of offer 42 is returned. If no
        // card lists 42, the result is null.
        val card = toggles[selectedToggle].cards
            .firstOrNull { card -> card.offerList.map { it.offerId }.contains(offerId) }
        card?.offerList?.firstOrNull { it.offerId == offerId }?.uiVariant
    }
}

/**
 * Adds nothing beyond the shared tracking info. Null state sends nothing.
 */
internal fun PremiumAnalytics.trackPurchaseCanceledByUser(state: UiContentBase?) {
    if (state != null) {
        trackAction(TrackAction.EVENT_PURCHASE_CANCELED_BY_USER, state.extendedTrackingInfo())
    }
}

internal fun PremiumAnalytics.trackPurchaseError(state: UiContentBase?, error: String) {
    if (state != null) {
        // The error text goes into the errorType of a copy, so the shared info is left as it is.
        trackAction(TrackAction.EVENT_PURCHASE_FAILED, state.extendedTrackingInfo().copy(errorType = error))
    }
}

/**
 * Needs no screen state. The label's toString() is the only payload.
 */
internal fun PremiumAnalytics.trackFacadeError(label: Label) {
    trackAction(TrackAction.EVENT_FACADE_ERROR, label.toString())
}

/**
 * Picks the display event that fits the current layout. Null state sends nothing.
 */
internal fun PremiumAnalytics.trackCurrentLandingPageView(state: UiContentBase?) {
    if (state != null) {
        when (state) {
            is MultiLandingPageUi -> {
                // A single product counts as a single landing page and more than one as a multi
                // landing page. An empty list sends no event and only logs an error.
                if (state.productDataList.size == 1) {
                    trackSingleLandingPageDisplayed(state)
                } else if (state.productDataList.size > 1) {
                    trackMultiLandingPageDisplayed(state)
                } else {
                    Timber.e("Product data list is empty, can not perform tracking: $this")
                }
            }
            is OnePagerUi -> trackOnePagerDisplayed(state)
        }
    }
}

/**
 * The same size split as the display event, applied to exposure. There is no placeholder check
 * here.
 */
internal fun PremiumAnalytics.trackMultiLandingPageExpose(state: MultiLandingPageUi?) {
    if (state != null) {
        if (state.productDataList.size == 1) {
            trackSingleLandingPageExposed(state)
        } else if (state.productDataList.size > 1) {
            trackMultiLandingPageExposed(state)
        } else {
            Timber.e("Product data list is empty, can not perform tracking: $this")
        }
    }
}

/**
 * Carries only the shared tracking info.
 */
internal fun PremiumAnalytics.trackOnePagerDiscountShown(state: OnePagerUi) {
    trackAction(TrackAction.EVENT_DISCOUNT_SHOWN, state.extendedTrackingInfo())
}

/**
 * Reports one offer button becoming visible on the one pager. There is no placeholder check here.
 * The card name comes from the first card of the selected toggle, not from the card that holds the
 * offer.
 */
internal fun PremiumAnalytics.trackOnePagerButtonShown(state: OnePagerUi, offer: UiOffer) {
    val card = state.toggles[state.selectedToggle].cards.firstOrNull()
    val name = card?.name
    val size = state.toggles[state.selectedToggle].cards.size
    val campaign = state.trackingInfo.campaign
    val variant = state.trackingInfo.variant
    val campaignId = state.debugInfo.campaignId
    val mediaCode = state.mediaCode
    val info = state.extendedTrackingInfo()
    val cardName = name ?: ""
    // An offer without pricing or period is sent with an empty component path.
    val path = offer.pricing?.period?.componentPath()
    trackOnePagerExposed(
        path ?: "",
        cardName,
        variant,
        info,
        campaignId,
        campaign,
        offer.offerId.toString(),
        offer.uiVariant,
        offer.productId,
        size,
        1,
        mediaCode
    )
}

/**
 * Null state sends no exit event.
 */
internal fun PremiumAnalytics.trackExit(state: UiContentBase?) {
    if (state != null) {
        trackAction(TrackAction.ACTION_EXIT, state.extendedTrackingInfo())
    }
}

/**
 * The one pager display event reports the number of cards in the selected toggle and page position
 * 1.
 */
private fun PremiumAnalytics.trackOnePagerDisplayed(state: OnePagerUi) {
    val cards = state.toggles[state.selectedToggle].cards
    val name = cards.firstOrNull()?.name
    val campaign = state.trackingInfo.campaign
    val variant = state.trackingInfo.variant
    val campaignId = state.debugInfo.campaignId
    val mediaCode = state.mediaCode
    trackOnePagerDisplayed(
        name ?: "",
        variant,
        state.extendedTrackingInfo(),
        campaignId,
        campaign,
        cards.size,
        1,
        mediaCode
    )
}

/**
 * The single page event sends neither a product count nor a page position, since only one product
 * exists.
 */
private fun PremiumAnalytics.trackSingleLandingPageDisplayed(state: MultiLandingPageUi) {
    val card = state.productDataList[state.selectedPage]
    val campaign = state.trackingInfo?.campaign
    val variant = state.trackingInfo?.variant
    val campaignId = state.debugInfo?.campaignId ?: -1L
    val mediaCode = state.mediaCode
    val info = state.extendedTrackingInfo()
    trackSingleLandingPageDisplayed(
        card.name,
        variant ?: "",
        info,
        campaignId,
        campaign ?: "",
        mediaCode
    )
}

/**
 * Called only when the list holds more than one product, so size is at least 2 here.
 */
private fun PremiumAnalytics.trackMultiLandingPageDisplayed(state: MultiLandingPageUi) {
    val selectedPage = state.selectedPage
    val card = state.productDataList[selectedPage]
    val size = state.productDataList.size
    val campaign = state.trackingInfo?.campaign
    val variant = state.trackingInfo?.variant
    val campaignId = state.debugInfo?.campaignId ?: -1L
    val mediaCode = state.mediaCode
    val info = state.extendedTrackingInfo()
    trackMultiLandingPageDisplayed(
        card.name,
        variant ?: "",
        info,
        campaignId,
        campaign ?: "",
        size,
        selectedPage,
        mediaCode
    )
}

/**
 * Sends one exposure event per offer on the selected card. For example, a card with three offers
 * sends three events that share name, campaign and info but differ in offer id, variant, product
 * and path.
 */
private fun PremiumAnalytics.trackSingleLandingPageExposed(state: MultiLandingPageUi) {
    val card = state.productDataList[state.selectedPage]
    val name = card.name
    val campaign = state.trackingInfo?.campaign
    val variant = state.trackingInfo?.variant
    val campaignId = state.debugInfo?.campaignId ?: -1L
    val mediaCode = state.mediaCode
    val info = state.extendedTrackingInfo()
    for (offer in card.offerList) {
        val path = offer.pricing?.period?.componentPath()
        trackSingleLandingPageExposed(
            path ?: "",
            name,
            variant ?: "",
            info,
            campaignId,
            campaign ?: "",
            offer.offerId.toString(),
            offer.uiVariant,
            offer.productId,
            mediaCode
        )
    }
}

/**
 * Works like the single page exposure loop, but also sends the list size and the selected page.
 * Two offers on page 0 of three products give two events, each with size 3 and position 0.
 */
private fun PremiumAnalytics.trackMultiLandingPageExposed(state: MultiLandingPageUi) {
    val selectedPage = state.selectedPage
    val card = state.productDataList[selectedPage]
    val name = card.name
    val size = state.productDataList.size
    val campaign = state.trackingInfo?.campaign
    val variant = state.trackingInfo?.variant
    val campaignId = state.debugInfo?.campaignId ?: -1L
    val mediaCode = state.mediaCode
    val info = state.extendedTrackingInfo()
    for (offer in card.offerList) {
        val path = offer.pricing?.period?.componentPath()
        trackMultiLandingPageExposed(
            path ?: "",
            name,
            variant ?: "",
            info,
            campaignId,
            campaign ?: "",
            offer.offerId.toString(),
            offer.uiVariant,
            offer.productId,
            size,
            selectedPage,
            mediaCode
        )
    }
}

/**
 * Builds the info that all events share. The product count is the size of the whole product list
 * on the multi landing page, and the card count of the selected toggle on the one pager. Callers
 * add uiVariant or errorType through copy.
 */
private fun UiContentBase.extendedTrackingInfo(): ExtendedTrackingInfo {
    val mediaCode = mediaCode
    val campaign = trackingInfo?.campaign
    val variant = trackingInfo?.variant
    val productCount = when (this) {
        is MultiLandingPageUi -> productDataList.size
        is OnePagerUi -> toggles[selectedToggle].cards.size
    }
    // One pager always counts as the first page
    val pagePosition = when (this) {
        is MultiLandingPageUi -> this.selectedPage
        is OnePagerUi -> 1
    }
    return ExtendedTrackingInfo(mediaCode, campaign, variant, productCount, pagePosition, null, null, null)
}

/**
 * Maps a billing period to the component path of the upgrade button. Only MONTH and YEAR have
 * their own path; every other period, for example WEEKS_4, becomes "Unknown".
 */
private fun PricingPeriod.componentPath(): String = when (this) {
    PricingPeriod.MONTH -> "upgrade-button-monthly"
    PricingPeriod.YEAR -> "upgrade-button-annually"
    PricingPeriod.WEEK,
    PricingPeriod.WEEKS_4,
    PricingPeriod.MONTH_3,
    PricingPeriod.MONTH_6 -> "Unknown"
}
