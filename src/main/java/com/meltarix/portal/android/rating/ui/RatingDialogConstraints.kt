package com.meltarix.portal.android.rating.ui

/**
 * Interface for external constraints that must be satisfied before showing a Rating Dialog.
 */
interface RatingDialogConstraints {

    /**
     * Checks whether external constraints are satisfied or not.
     */
    fun dialogHostConstraintsSatisfied(): Boolean

}
