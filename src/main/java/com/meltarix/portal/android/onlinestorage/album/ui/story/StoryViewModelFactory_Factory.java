/*
 * Builds StoryViewModelFactory objects for Dagger from two providers, one for AlbumRepository and
 * one for StoryAnalyticsHelper. create stores both providers, and get draws one value from each
 * and hands them to newInstance, which calls the constructor with the repository first and the
 * helper second.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story;

import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoryViewModelFactory_Factory implements Factory<StoryViewModelFactory> {
    private final Provider<AlbumRepository> albumRepositoryProvider;

    private final Provider<StoryAnalyticsHelper> analyticsHelperProvider;

    private StoryViewModelFactory_Factory(Provider<AlbumRepository> albumRepositoryProvider,
            Provider<StoryAnalyticsHelper> analyticsHelperProvider) {
        this.albumRepositoryProvider = albumRepositoryProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public StoryViewModelFactory get() {
        // Resolves the repository before the helper, and each call yields a new factory object
        // rather than a cached one.
        return newInstance(albumRepositoryProvider.get(), analyticsHelperProvider.get());
    }

    public static StoryViewModelFactory_Factory create(Provider<AlbumRepository> albumRepositoryProvider,
            Provider<StoryAnalyticsHelper> analyticsHelperProvider) {
        return new StoryViewModelFactory_Factory(albumRepositoryProvider, analyticsHelperProvider);
    }

    public static StoryViewModelFactory newInstance(AlbumRepository albumRepository,
            StoryAnalyticsHelper analyticsHelper) {
        return new StoryViewModelFactory(albumRepository, analyticsHelper);
    }
}
