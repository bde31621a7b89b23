/*
 * Dagger member injector for OneInboxBoardingDialogFragmentBase: it holds a provider for
 * Preferences and one for Tracker, and injectMembers writes a value from each straight into the
 * fragment's preferences and trackerHelper fields. The static inject methods set one field each,
 * so they can also be called without an injector instance.
 */
package com.meltarix.portal.ui.maillist.view.oneinbox;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneInboxBoardingDialogFragmentBase_MembersInjector implements MembersInjector<OneInboxBoardingDialogFragmentBase> {
    private final Provider<Preferences> preferencesProvider;

    private final Provider<Tracker> trackerHelperProvider;

    public OneInboxBoardingDialogFragmentBase_MembersInjector(Provider<Preferences> preferencesProvider, Provider<Tracker> trackerHelperProvider) {
        this.preferencesProvider = preferencesProvider;
        this.trackerHelperProvider = trackerHelperProvider;
    }

    public static MembersInjector<OneInboxBoardingDialogFragmentBase> create(Provider<Preferences> preferencesProvider, Provider<Tracker> trackerHelperProvider) {
        return new OneInboxBoardingDialogFragmentBase_MembersInjector(preferencesProvider, trackerHelperProvider);
    }

    @Override
    public void injectMembers(OneInboxBoardingDialogFragmentBase instance) {
        // Each get() call asks the provider for a value at injection time, so a provider that is
        // not scoped may hand a fresh object to every injected fragment.
        injectPreferences(instance, preferencesProvider.get());
        injectTrackerHelper(instance, trackerHelperProvider.get());
    }

    public static void injectPreferences(OneInboxBoardingDialogFragmentBase instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectTrackerHelper(OneInboxBoardingDialogFragmentBase instance, Tracker trackerHelper) {
        instance.trackerHelper = trackerHelper;
    }
}
