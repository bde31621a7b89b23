/*
 * Fills the finished fragment's tracker field from a provider.
 */
package com.meltarix.portal.ui.pgp.setup;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PGPSetupFinishedFragment_MembersInjector implements MembersInjector<PGPSetupFinishedFragment> {
    private final Provider<Tracker> trackerHelperProvider;

    public PGPSetupFinishedFragment_MembersInjector(Provider<Tracker> trackerHelperProvider) {

        this.trackerHelperProvider = trackerHelperProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<PGPSetupFinishedFragment> create(Provider<Tracker> trackerHelperProvider) {
        return new PGPSetupFinishedFragment_MembersInjector(trackerHelperProvider);
    }

    @Override
    public void injectMembers(PGPSetupFinishedFragment instance) {

        // Asks the provider for a tracker on every call, so whether instances are shared depends
        // on that provider's scope.
        injectTrackerHelper(instance, trackerHelperProvider.get());
    }

    /**
     * Writes the field directly, so the field must not be private.
     */
    public static void injectTrackerHelper(PGPSetupFinishedFragment instance, Tracker trackerHelper) {
        instance.trackerHelper = trackerHelper;
    }
}
