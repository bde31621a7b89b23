/*
 * Supplies TimelineViewModelFactory objects to Dagger through its Factory interface. create or the
 * constructor stores eight providers. Each get() call pulls one value from every provider and
 * hands them, in constructor order, to the static newInstance, which calls the
 * TimelineViewModelFactory constructor. newInstance can also be called directly with ready-made
 * dependencies, bypassing the providers.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.TimelineDataSource;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * <p>Provides instances of the Timeline ViewModel factory.</p>
 */
public final class TimelineViewModelFactory_Factory implements Factory<TimelineViewModelFactory> {
    private final Provider<ResourceRepository> resourceRepositoryProvider;

    /**
     * Holds a Provider of CloudPclProvider. The name lacks the extra suffix the other fields
     * carry, so it reads like the dependency itself; its value is obtained only through get().
     */
    private final Provider<CloudPclProvider> pclProvider;

    private final Provider<ContainerEvents> containerEventsProvider;

    private final Provider<TransferHelper> transferHelperProvider;

    private final Provider<TimelineDataSource> timelineDataSourceProvider;

    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

    private final Provider<UserInfoRepository> userInfoRepositoryProvider;

    private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

    /**
     * Stores the providers without null checks or calls to get(). Any failure from a provider
     * therefore appears only when get() below runs.
     */
    public TimelineViewModelFactory_Factory(Provider<ResourceRepository> resourceRepositoryProvider,
            Provider<CloudPclProvider> pclProvider, Provider<ContainerEvents> containerEventsProvider,
            Provider<TransferHelper> transferHelperProvider,
            Provider<TimelineDataSource> timelineDataSourceProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider,
            Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider) {
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.pclProvider = pclProvider;
        this.containerEventsProvider = containerEventsProvider;
        this.transferHelperProvider = transferHelperProvider;
        this.timelineDataSourceProvider = timelineDataSourceProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    }

    @Override
    public TimelineViewModelFactory get() {
        // No caching happens here: every call builds a new TimelineViewModelFactory and calls all
        // eight providers again. Arguments are passed in the order newInstance declares. If a
        // provider throws, no factory is created.
        return newInstance(resourceRepositoryProvider.get(), pclProvider.get(),
                containerEventsProvider.get(), transferHelperProvider.get(),
                timelineDataSourceProvider.get(),
                onlineStorageAccountManagerProvider.get(),
                userInfoRepositoryProvider.get(), resourceOpenerDeciderProvider.get());
    }

    /**
     * Only forwards to the constructor; it exists so callers can obtain this factory without using
     * the constructor directly.
     */
    public static TimelineViewModelFactory_Factory create(
            Provider<ResourceRepository> resourceRepositoryProvider, Provider<CloudPclProvider> pclProvider,
            Provider<ContainerEvents> containerEventsProvider, Provider<TransferHelper> transferHelperProvider,
            Provider<TimelineDataSource> timelineDataSourceProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider,
            Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider) {
        return new TimelineViewModelFactory_Factory(resourceRepositoryProvider, pclProvider, containerEventsProvider,
                transferHelperProvider, timelineDataSourceProvider, onlineStorageAccountManagerProvider,
                userInfoRepositoryProvider, resourceOpenerDeciderProvider);
    }

    /**
     * Parameter order mirrors the TimelineViewModelFactory constructor. All eight types are
     * distinct, so a misordered argument list fails to compile instead of silently swapping
     * dependencies.
     */
    public static TimelineViewModelFactory newInstance(ResourceRepository resourceRepository,
            CloudPclProvider pclProvider, ContainerEvents containerEvents, TransferHelper transferHelper,
            TimelineDataSource timelineDataSource, OnlineStorageAccountManager onlineStorageAccountManager,
            UserInfoRepository userInfoRepository, ResourceOpenerDecider resourceOpenerDecider) {
        return new TimelineViewModelFactory(resourceRepository, pclProvider, containerEvents, transferHelper,
                timelineDataSource, onlineStorageAccountManager, userInfoRepository, resourceOpenerDecider);
    }
}
