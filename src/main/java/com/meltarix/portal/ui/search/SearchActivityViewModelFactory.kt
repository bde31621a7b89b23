/*
 * Builds SearchActivityViewModel for a ViewModelProvider and hands it the dependencies held by the
 * factory, together with a SavedStateHandle created from the creation extras. The same
 * searchStateDelegate instance goes to every view model this factory creates, so they share that
 * one delegate. A request for any class the view model cannot be assigned to fails with
 * IllegalStateException.
 */
package com.meltarix.portal.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meltarix.portal.repository.SearchSuggestionsRepository
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase
import com.meltarix.portal.service.PersistentCommandEnqueuer

class SearchActivityViewModelFactory(
    private val searchRepo: SearchRepo,
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val searchStateDelegate: SearchStateDelegate,
    private val isSmartSearchAvailableUseCase: IsSmartSearchAvailableUseCase,
    private val searchMailResources: SearchMailResourcesManager,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The check is isAssignableFrom, so a request for a supertype such as ViewModel passes too
        // and receives a SearchActivityViewModel, which makes the unchecked cast hold.
        if (modelClass.isAssignableFrom(SearchActivityViewModel::class.java)) {
            // createSavedStateHandle needs the extras supplied by a saved-state-aware owner such
            // as an activity or fragment.
            return SearchActivityViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                searchRepo = searchRepo,
                searchSuggestionsRepository = searchSuggestionsRepository,
                persistentCommandEnqueuer = persistentCommandEnqueuer,
                searchStateDelegate = searchStateDelegate,
                searchMailResources = searchMailResources,
                isSmartSearchAvailableUseCase = isSmartSearchAvailableUseCase,
            ) as T
        }
        error("Only SearchActivityViewModel can be created by this factory")
    }
}
