/*
 * Adapts a ViewModelAssistedFactory to AndroidX's AbstractSavedStateViewModelFactory, which
 * creates the SavedStateHandle for the owner and default arguments and hands it to the wrapped
 * factory.
 */
package com.meltarix.portal.android.securityverification.ui

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelFactoryAlt<V : ViewModel>(
    private val viewModelFactory: ViewModelAssistedFactory<V>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Key and modelClass are ignored and V is always built, so this factory must only be asked
        // for V.
        @Suppress("UNCHECKED_CAST")
        return viewModelFactory.create(handle) as T
    }
}
