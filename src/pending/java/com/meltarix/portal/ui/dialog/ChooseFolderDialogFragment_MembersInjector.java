/*
 * Sets the Tracker field of a ChooseFolderDialogFragment from a stored Provider of Tracker. The
 * constructor or create keeps the provider, and injectMembers resolves it and passes the result to
 * the static setter, which writes the package-visible field directly.
 */
package com.meltarix.portal.ui.dialog;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseFolderDialogFragment_MembersInjector implements MembersInjector<ChooseFolderDialogFragment> {
    private final Provider<Tracker> trackerHelperProvider;

    public ChooseFolderDialogFragment_MembersInjector(Provider<Tracker> provider) {
        this.trackerHelperProvider = provider;
    }

    public static MembersInjector<ChooseFolderDialogFragment> create(Provider<Tracker> provider) {
        return new ChooseFolderDialogFragment_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ChooseFolderDialogFragment chooseFolderDialogFragment) {
        // A new get() runs on each injection, so whether fragments share one Tracker depends on
        // how the provider is scoped.
        injectTrackerHelper(chooseFolderDialogFragment, this.trackerHelperProvider.get());
    }

    public static void injectTrackerHelper(ChooseFolderDialogFragment chooseFolderDialogFragment, Tracker tracker) {
        chooseFolderDialogFragment.trackerHelper = tracker;
    }
}
