package com.meltarix.portal.android.lib.rating;

/**
 * When the {@link RatingDialogEvents} is set, it gets triggered when any kind of interaction with the {@link RatingDialog} happens.
 * By implementing this interface client code can react on the event (e.g. track it in an analytic tool).
 */
public interface RatingDialogEvents {

    void onRatingDialogShow();

    void onRatingCancelPressed();

    void onRatingLaterPressed();

    void onRateNowPressed();

    /**
     * Fired only on cancel (back press or touching outside), not on any button.
     */
    void onRatingCloseDialog();

}
