package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData

/**
 * User actions and screen lifecycle events.
 */
internal sealed interface Action {
    /** Triggered to load the screen. */
    data object Load : Action

    /** Represents a back navigation. */
    data object Back : Action

    /**
     * A buy button was clicked with its associated data.
     */
    data class ButtonClicked(val data: ProductButtonData) : Action

    /**
     * Action triggered when an offer button is displayed on the One-Pager screen.
     */
    data class OnePagerOfferButtonShown(val data: ProductButtonData) : Action

    /** Triggered when the discount is shown on the One-Pager screen. */
    data object OnePagerDiscountShown : Action

    /**
     * A page (Tab) was clicked in a One Pager.
     */
    data class OnePagerTabClicked(val index: Int) : Action

    /**
     * A multi landing page was changed by the user scrolling
     */
    data class MultiLandingPageChangedByUserScroll(val selectedPage: Int) : Action

    /**
     * A link was clicked.
     */
    data class LinkClicked(val link: String) : Action
}
