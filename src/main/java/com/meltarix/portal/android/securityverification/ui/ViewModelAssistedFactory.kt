/*
 * Contract for factories that build a ViewModel of type T from a SavedStateHandle.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

interface ViewModelAssistedFactory<T : ViewModel> : ViewModelProvider.Factory {
    /**
     * Overloads the inherited create(Class) with a variant that receives the saved state handle.
     */
    fun create(handle: SavedStateHandle): T
}
