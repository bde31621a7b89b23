/*
 * Puts the Tracker into a BillingActivity. injectMembers first fills the field declared on
 * BaseActivity through that class's injector, then sets BillingActivity's own trackerHelper, which
 * shadows it. The static injectTrackerHelper sets only the subclass field.
 */
package com.meltarix.portal.k9ui.activity;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingActivity_MembersInjector implements MembersInjector<BillingActivity>
{
    private final Provider<Tracker> trackerHelperProvider;

    public BillingActivity_MembersInjector(
            Provider<Tracker> trackerHelperProvider)
    {
        assert trackerHelperProvider != null;
        this.trackerHelperProvider = trackerHelperProvider;
    }

    public static MembersInjector<BillingActivity> create(
            Provider<Tracker> trackerHelperProvider)
    {
        return new BillingActivity_MembersInjector(
                trackerHelperProvider);
    }

    @Override
    public void injectMembers(BillingActivity instance)
    {
        if (instance == null)
        {
            // A null instance is rejected at once, before any provider is asked for a value.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried twice, once for each field, so the two fields hold the same
        // Tracker only if the provider is scoped.
        BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider);
        instance.trackerHelper = trackerHelperProvider.get();
    }

    public static void injectTrackerHelper(BillingActivity instance, Provider<Tracker> trackerHelperProvider)
    {
        instance.trackerHelper = trackerHelperProvider.get();
    }
}
