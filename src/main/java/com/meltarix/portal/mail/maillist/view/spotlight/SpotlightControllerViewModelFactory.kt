/*
 * Creates SpotlightController with the given Tracker. It throws IllegalArgumentException for any
 * requested class that SpotlightController is not assignable to.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.tracking.Tracker

class SpotlightControllerViewModelFactory(private val tracker: Tracker) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SpotlightController::class.java)) {
            return SpotlightController(tracker) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
