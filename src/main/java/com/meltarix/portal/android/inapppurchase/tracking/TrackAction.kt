package com.meltarix.portal.android.inapppurchase.tracking

/**
 * Tracking actions covering the landing page, the purchase flow and its outcomes, and facade
 * events.
 */
enum class TrackAction {
    VIEW_LANDING_PAGE,
    ACTION_EXIT,
    ACTION_PURCHASE,
    /**
     * Purchase outcomes are kept apart, so a user cancellation is tracked separately from a
     * failure.
     */
    EVENT_PURCHASE_SUCCESS,
    EVENT_PURCHASE_CANCELED_BY_USER,
    EVENT_PURCHASE_FAILED,

    /**
      * When a facade error has occurred
      */
    EVENT_FACADE_ERROR,

    /**
     * When rotation toggle was clicked
     */
    EVENT_TOGGLE_CLICK,

    /**
     * When a discount is shown
     */
    EVENT_DISCOUNT_SHOWN,
}
