package com.meltarix.portal.android.rating.ui

/**
 * Interface which has to be implemented by the user of the {@link RatingDialogFragment} to be able to receive callbacks
 * related to the {@link RatingDialogFragment}.
 */
interface RatingCallbackProvider {
    /**
     * Returns the object of type {@link RatingCallback} to receive callbacks.
     */
    fun getRatingCallback(): RatingCallback
}
