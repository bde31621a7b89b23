/*
 * Activity-scoped link between RatingDialog and RatingDialogStorage: each dialog action fires the
 * matching optional event callback first, then records its time in storage. The condition and the
 * listener are set separately and kept across configuration changes, while the storage is built
 * once from the context given at construction.
 */
package com.meltarix.portal.android.lib.rating;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

/**
 * The view model is needed to keep states of the {@link RatingDialog} on configuration changes of the underlying Activity (i.e.
 * rotating the device).
 */
class RatingDialogViewModel extends ViewModel {


    private final RatingDialogStorage ratingDialogStorage;

    RatingDialogViewModel(Context context) {
        ratingDialogStorage = new RatingDialogStorage(context);
    }

    private RatingConditionInterface conditionInterface;

    private RatingDialogEvents ratingDialogEvents;

    /**
     * A null condition is replaced by the default, which always returns true, so once this has
     * been called shouldShowRatingDialog never sees a null condition.
     */
    void setConditionInterface(RatingConditionInterface conditionInterface) {
        if (conditionInterface == null) {
            conditionInterface = new RatingDialog.DefaultRatingCondition();
        }
        this.conditionInterface = conditionInterface;
    }

    /**
     * The condition is asked first; when it returns false, the stored flag is not read.
     */
    boolean shouldShowRatingDialog() {
        return conditionInterface.shouldShowRating() && ratingDialogStorage.shouldShow();
    }

    void setRatingDialogEventListener(RatingDialogEvents ratingDialogEvents) {
        this.ratingDialogEvents = ratingDialogEvents;
    }

    void dialogShown() {
        if (ratingDialogEvents != null) {
            ratingDialogEvents.onRatingDialogShow();
        }
        ratingDialogStorage.setLastDialogShownDate();
    }

    void dialogCanceled() {
        if (ratingDialogEvents != null) {
            ratingDialogEvents.onRatingCancelPressed();
        }
        ratingDialogStorage.saveDismissPressedDate();
    }

    void showRatingLater() {
        if (ratingDialogEvents != null) {
            ratingDialogEvents.onRatingLaterPressed();
        }
        ratingDialogStorage.saveLaterPressedDate();
    }

    void rateNow() {
        if (ratingDialogEvents != null) {
            ratingDialogEvents.onRateNowPressed();
        }
        ratingDialogStorage.saveRateNowPressedDate();
    }

    /**
     * Fires the close event only; nothing is stored.
     */
    void dialogClosed() {
        if (ratingDialogEvents != null) {
            ratingDialogEvents.onRatingCloseDialog();
        }
    }

    void increaseNumberOfStarts() {
        ratingDialogStorage.increaseNumberOfStarts();
    }
}
