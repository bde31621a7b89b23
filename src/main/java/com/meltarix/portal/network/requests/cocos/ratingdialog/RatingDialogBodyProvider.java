/*
 * Builds a fresh RatingDialog body from the stored rating dialog history on each call. Each of the
 * four stored timestamps becomes the time elapsed since then, and a stored zero stays zero. The
 * start count is copied as is.
 */
package com.meltarix.portal.network.requests.cocos.ratingdialog;

import android.content.Context;

import com.meltarix.portal.android.lib.rating.RatingDialogStorage;

import javax.inject.Inject;

/**
 * Compute the calculations for the cocos rating dialog request body.
 */
public class RatingDialogBodyProvider {

    private final RatingDialogStorage ratingDialogStorage;

    @Inject
    public RatingDialogBodyProvider(Context context) {

        // The storage is created here from the context rather than injected, so each provider owns
        // its own storage object.
        ratingDialogStorage = new RatingDialogStorage(context);
    }

    public RatingDialog getRatingDialogBody() {

        RatingDialog ratingDialog = new RatingDialog();
        // A stored zero means the event never happened, so the result stays 0 instead of becoming
        // the whole current time. For example, a show stored at 1000 with the clock at 6000 gives
        // 5000.
        ratingDialog.setElapsedTimeSinceShown(ratingDialogStorage.getLastDialogShownDate() == 0 ?
                0 : System.currentTimeMillis() - ratingDialogStorage.getLastDialogShownDate());

        ratingDialog.setElapsedTimeSinceLaterClicked(ratingDialogStorage.getLastLaterClickedDate() == 0 ?
                0 : System.currentTimeMillis() - ratingDialogStorage.getLastLaterClickedDate());

        ratingDialog.setElapsedTimeSinceRateClicked(ratingDialogStorage.getLastRateClickedDate() == 0 ?
                0 : System.currentTimeMillis() - ratingDialogStorage.getLastRateClickedDate());

        ratingDialog.setElapsedTimeSinceDismissClicked(ratingDialogStorage.getLastDismissClickedDate() == 0 ?
                0 : System.currentTimeMillis() - ratingDialogStorage.getLastDismissClickedDate());

        ratingDialog.setAppStartCount(ratingDialogStorage.getNumberOfStarts());

        return ratingDialog;
    }

}
