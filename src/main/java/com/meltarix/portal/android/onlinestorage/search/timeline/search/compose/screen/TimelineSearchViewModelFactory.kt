/*
 * Lets the lifecycle ViewModelProvider obtain TimelineSearchViewModel from an injected Provider,
 * and rejects every other requested class with IllegalArgumentException.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class TimelineSearchViewModelFactory(
    private val viewModelProvider: Provider<TimelineSearchViewModel>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself passes and
        // receives the search view model.
        if (modelClass.isAssignableFrom(TimelineSearchViewModel::class.java)) {
            return viewModelProvider.get() as T
        } else {
            throw IllegalArgumentException("Unsupported ViewModel: ${modelClass.canonicalName}")
        }
    }
}
