/*
 * Creates EnergySmartViewFragmentViewModel for the ViewModelProvider, handing each new model the
 * injected tracker and view counter.
 */
package com.meltarix.portal.smartinbox.energy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.smartinbox.SmartInboxViewCounter
import com.meltarix.portal.tracking.Tracker

import javax.inject.Inject

class EnergySmartViewFragmentViewModelFactory @Inject constructor(
    private val tracker: Tracker,
    private val smartInboxViewCounter: SmartInboxViewCounter
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the model; any other class fails here.
        if (!modelClass.isAssignableFrom(EnergySmartViewFragmentViewModel::class.java)) throw IllegalArgumentException("Only EnergySmartViewFragmentViewModel can be created by this factory")
        // The !! only satisfies the nullable T bound, since casting a non-null instance never
        // yields null.
        return modelClass.cast(
            EnergySmartViewFragmentViewModel(tracker, smartInboxViewCounter)
        )!!
    }
}
