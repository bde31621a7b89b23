package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Creates the [BottomOverlayContainerViewModel] that holds the FAB, the banner and the snackbar of
 * the screen; the host activity and its mail fragments share it through the activity's store.
 */
class BottomOverlayContainerViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BottomOverlayContainerViewModel::class.java)) {
            return BottomOverlayContainerViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
