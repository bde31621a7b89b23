/*
 * Produces SearchViewModelFactory objects for Dagger from eight dependencies: the search and
 * resource repositories, the transfer helper, container events, the resource-opener decider, the
 * account manager, developer preferences and the host API. create stores one provider per
 * dependency. get resolves all eight in a fixed order and passes the values to newInstance, which
 * hands them by position to the SearchViewModelFactory constructor. Nothing is cached here, so
 * each get call builds a new factory object.
 */
package com.meltarix.portal.android.onlinestorage.search.search;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so the dependencies are looked up at each get call and not
 * when this object is created.
 */
public final class SearchViewModelFactory_Factory implements Factory<SearchViewModelFactory> {
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<ResourceRepository> resourceRepositoryProvider;
    private final Provider<TransferHelper> transferHelperProvider;
    private final Provider<ContainerEvents> containerEventsProvider;
    private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;
    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;
    private final Provider<DeveloperPreferences> developerPreferencesProvider;
    private final Provider<HostApi> hostApiProvider;

    private SearchViewModelFactory_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<ResourceRepository> resourceRepositoryProvider, Provider<TransferHelper> transferHelperProvider, Provider<ContainerEvents> containerEventsProvider, Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider, Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<HostApi> hostApiProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.transferHelperProvider = transferHelperProvider;
        this.containerEventsProvider = containerEventsProvider;
        this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.developerPreferencesProvider = developerPreferencesProvider;
        this.hostApiProvider = hostApiProvider;
    }

    /**
     * The only public way to make this factory, since the constructor is private. No provider is
     * resolved at this point.
     */
    public static SearchViewModelFactory_Factory create(Provider<SearchRepository> searchRepositoryProvider, Provider<ResourceRepository> resourceRepositoryProvider, Provider<TransferHelper> transferHelperProvider, Provider<ContainerEvents> containerEventsProvider, Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider, Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<DeveloperPreferences> developerPreferencesProvider, Provider<HostApi> hostApiProvider) {
        return new SearchViewModelFactory_Factory(searchRepositoryProvider, resourceRepositoryProvider, transferHelperProvider, containerEventsProvider, resourceOpenerDeciderProvider, onlineStorageAccountManagerProvider, developerPreferencesProvider, hostApiProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the providers are queried in the listed
     * order. A failure in one stops the rest from being resolved, and no factory is returned.
     */
    public SearchViewModelFactory get() {
        return newInstance(searchRepositoryProvider.get(), resourceRepositoryProvider.get(), transferHelperProvider.get(), containerEventsProvider.get(), resourceOpenerDeciderProvider.get(), onlineStorageAccountManagerProvider.get(), developerPreferencesProvider.get(), hostApiProvider.get());
    }

    /**
     * Passes the arguments to the constructor by position, so this parameter order must match
     * SearchViewModelFactory's constructor. It can also be called directly to build a factory from
     * values already in hand, without any provider.
     */
    public static SearchViewModelFactory newInstance(SearchRepository searchRepository, ResourceRepository resourceRepository, TransferHelper transferHelper, ContainerEvents containerEvents, ResourceOpenerDecider resourceOpenerDecider, OnlineStorageAccountManager onlineStorageAccountManager, DeveloperPreferences developerPreferences, HostApi hostApi) {
        return new SearchViewModelFactory(searchRepository, resourceRepository, transferHelper, containerEvents, resourceOpenerDecider, onlineStorageAccountManager, developerPreferences, hostApi);
    }
}
