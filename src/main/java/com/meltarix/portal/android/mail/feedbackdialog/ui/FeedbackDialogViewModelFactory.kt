/*
 * Ignores the requested class and always builds a FeedbackDialogViewModel with the tracker from
 * TrackingModule.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.tracking.TrackingModule

/**
 * Creates the FeedbackDialogViewModel with the app's tracker.
 */
class FeedbackDialogViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast only holds when modelClass is FeedbackDialogViewModel or one of its supertypes. Any
     * other class leads to a ClassCastException for the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FeedbackDialogViewModel(TrackingModule.getTrackingComponent().tracker) as T
}
