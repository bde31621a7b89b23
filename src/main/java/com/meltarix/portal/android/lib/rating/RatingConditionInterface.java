package com.meltarix.portal.android.lib.rating;

/**
 * An {@link RatingDialog} can be additionally restricted on special cases when your app should not display the dialog (you might
 * not want to display it when the user has a bad score in a game or during an upload of a file). To be able to need these situations, all
 * desired constraints can be declared in the {@link #shouldShowRating()} method.
 */
public interface RatingConditionInterface {

    /**
     * Checked together with the stored show flag; both must be true for the dialog to appear.
     */
    boolean shouldShowRating();

}
