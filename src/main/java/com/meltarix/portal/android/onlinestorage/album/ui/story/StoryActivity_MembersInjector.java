/*
 * Sets the factory field of a StoryActivity from a Dagger Provider of StoryViewModelFactory:
 * create wraps the provider, and injectMembers asks it for a value on each call and passes that
 * value to injectFactory.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StoryActivity_MembersInjector implements MembersInjector<StoryActivity> {
    private final Provider<StoryViewModelFactory> factoryProvider;

    private StoryActivity_MembersInjector(Provider<StoryViewModelFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public void injectMembers(StoryActivity instance) {
        injectFactory(instance, factoryProvider.get());
    }

    public static MembersInjector<StoryActivity> create(Provider<StoryViewModelFactory> factoryProvider) {
        return new StoryActivity_MembersInjector(factoryProvider);
    }

    public static void injectFactory(StoryActivity instance, StoryViewModelFactory factory) {
        // Writes the field directly, so the field must stay visible to this class in the same
        // package.
        instance.factory = factory;
    }
}
