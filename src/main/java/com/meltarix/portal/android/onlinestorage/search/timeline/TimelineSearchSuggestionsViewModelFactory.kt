/*
 * Supplies ViewModelProvider with a TimelineSearchSuggestionsViewModel built from the five
 * dependencies this factory holds. The ViewModel needs them in its constructor, so it cannot be
 * created by the default no-argument path.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager

class TimelineSearchSuggestionsViewModelFactory(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val suggestionsExtension: SuggestionsExtension,
    private val suggestionsHistoryProvider: SuggestionsHistoryProvider,
    private val spotlightManager: SpotlightManager,
    private val suggestionsListCleaner: SuggestionsListCleaner
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted. Each call builds a new suggestions ViewModel from the held
     * dependencies and casts it to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TimelineSearchSuggestionsViewModel(
            onlineStorageAccountManager,
            suggestionsExtension,
            suggestionsHistoryProvider,
            spotlightManager,
            suggestionsListCleaner
        ) as T
    }
}
