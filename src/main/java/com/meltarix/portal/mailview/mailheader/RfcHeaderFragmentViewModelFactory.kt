/*
 * Builds RfcHeaderFragmentViewModel with the given module adapter, so a ViewModelProvider can
 * create it with that dependency.
 */
package com.meltarix.portal.mailview.mailheader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.mailview.MailViewModuleAdapter

class RfcHeaderFragmentViewModelFactory(private val moduleAdapter: MailViewModuleAdapter) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other requested
        // class throws.
        if (modelClass.isAssignableFrom(RfcHeaderFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RfcHeaderFragmentViewModel(moduleAdapter) as T
        }
        throw IllegalArgumentException("Only RfcHeaderFragmentViewModel can be created by this factory")
    }
}
