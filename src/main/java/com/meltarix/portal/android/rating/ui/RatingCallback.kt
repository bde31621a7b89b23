package com.meltarix.portal.android.rating.ui

/**
 * Interface for receiving callbacks related to the {@link RatingDialogFragment}.
 */
interface RatingCallback {
    /**
     * Called when the Rating Dialog is being shown to the user.
     */
    fun onRatingDialogDisplayed()

    /**
     * Called when the Rating Dialog is being dismissed.
     */
    fun onRatingDialogDismissed()

    /**
     * Called when the user clicked on the positive button in the Rating Dialog.
     */
    fun onRatingDialogPositiveButtonClicked()

    /**
     * Called when the user clicked on the negative button in the Rating Dialog.
     */
    fun onRatingDialogNegativeButtonClicked()

    /**
     * Called when the user clicked on the neutral button in the Rating Dialog.
     */
    fun onRatingDialogNeutralButtonClicked()
}
