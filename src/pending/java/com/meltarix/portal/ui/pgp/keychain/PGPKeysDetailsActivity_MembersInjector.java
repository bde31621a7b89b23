/*
 * Injects PGPKeysDetailsActivity's dependencies: create wraps a Tracker provider, and
 * injectMembers passes the activity with that provider to
 * BaseActivity_MembersInjector.injectTrackerHelper, so only the base activity's tracker is set
 * here.
 */
package com.meltarix.portal.ui.pgp.keychain;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PGPKeysDetailsActivity_MembersInjector implements MembersInjector<PGPKeysDetailsActivity> {
    private final Provider<Tracker> trackerHelperProvider;

    public PGPKeysDetailsActivity_MembersInjector(Provider<Tracker> trackerHelperProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored unchecked.
        assert trackerHelperProvider != null;
        this.trackerHelperProvider = trackerHelperProvider;
    }

    @Override
    public void injectMembers(PGPKeysDetailsActivity instance) {
        // A null instance is rejected before the provider is handed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectTrackerHelper(instance, this.trackerHelperProvider);
    }

    public static MembersInjector<PGPKeysDetailsActivity> create(Provider<Tracker> trackerHelperProvider) {
        return new PGPKeysDetailsActivity_MembersInjector(trackerHelperProvider);
    }
}
