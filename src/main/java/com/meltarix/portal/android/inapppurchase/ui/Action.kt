/*
 * Defines a closed set of actions as a sealed interface. Events without data are singleton data
 * objects, and events with data are data classes compared by value. Because the interface is
 * sealed, a when over Action can cover every case without an else branch.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer

internal sealed interface Action {
    data object InitialLoad : Action
    data object Exit : Action
    data object BackPressed : Action
    data object Navigated : Action
    data object ErrorConsumed : Action
    data object RefreshProducts : Action
    data object OpenNetworkSettings : Action
    data object OnePagerDiscountShown : Action
    data object ForceExposeEventConsumed : Action
    data class OnePagerTabClicked(val selection: Int) : Action
    data class CloseActivity(val result: InAppPurchaseActivityResult) : Action
    data class LinkClicked(val link: String) : Action
    data class OnePagerOfferButtonShown(val offer: UiOffer) : Action
    data class ContractDownload(val url: String) : Action
    /**
     * promoId is nullable, so a purchase can be sent with no promotion.
     */
    data class PurchaseClicked(
        val productId: String,
        val uiVariant: String,
        val offerId: Long,
        val pricingPeriod: PricingPeriod,
        val promoId: String?,
    ) : Action

    data class MultiLandingPageChangedByUserScroll(val selectedPage: Int) : Action
}
