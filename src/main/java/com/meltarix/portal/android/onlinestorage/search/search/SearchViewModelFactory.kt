/*
 * Builds SearchViewModel instances for a ViewModelProvider from dependencies that the factory
 * holds. Whatever modelClass is requested, create constructs a SearchViewModel and casts it to T.
 * It passes the stored repositories, helpers, account manager, developer preferences and host API,
 * plus the RxJava computation scheduler.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.SearchRepository
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import io.reactivex.schedulers.Schedulers

class SearchViewModelFactory(
    private val searchRepository: SearchRepository,
    private val resourceRepository: ResourceRepository,
    private val transferHelper: TransferHelper,
    private val containerEvents: ContainerEvents,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so callers must request SearchViewModel; the cast to T is
     * unchecked at this point.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // containerEvents is passed before transferHelper, the reverse of this factory's
        // constructor order. The scheduler is fixed to Schedulers.computation() here rather than
        // taken from the constructor.
        return SearchViewModel(
            searchRepository,
            resourceRepository,
            containerEvents,
            transferHelper,
            resourceOpenerDecider,
            onlineStorageAccountManager,
            developerPreferences,
            hostApi,
            Schedulers.computation()
        ) as T
    }
}
