/*
 * Dagger members injector for SearchMailActivity that holds providers for the tracker and the mail
 * provider client. injectMembers passes the tracker provider to BaseActivity_MembersInjector's
 * static helper and sets the mail provider client field directly. The static helper here sets only
 * the client field.
 */
package com.meltarix.portal.k9ui.activity;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dependencies into {@link SearchMailActivity}.
 */
public final class SearchMailActivity_MembersInjector implements MembersInjector<SearchMailActivity> {

    private final Provider<Tracker> trackerHelperProvider;
    private final Provider<MailProviderClient> mailProviderClientProvider;

    /**
     * Constructs a new {@link SearchMailActivity_MembersInjector} instance.
     * @param trackerHelperProvider  Tracker.
     * @param mailProviderClientProvider  MailProviderClient.
     */
    public SearchMailActivity_MembersInjector(final Provider<Tracker> trackerHelperProvider,
            final Provider<MailProviderClient> mailProviderClientProvider) {
        // These checks only run when Java assertions are enabled.
        assert trackerHelperProvider != null;
        this.trackerHelperProvider = trackerHelperProvider;
        assert mailProviderClientProvider != null;
        this.mailProviderClientProvider = mailProviderClientProvider;
    }

    public static MembersInjector<SearchMailActivity> create(
            final Provider<Tracker> trackerHelperProvider, final Provider<MailProviderClient>
            mailProviderClientProvider) {
        return new SearchMailActivity_MembersInjector(trackerHelperProvider, mailProviderClientProvider);
    }

    @Override
    public void injectMembers(final SearchMailActivity instance) {
        // A null target fails with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The tracker is not written here: the provider itself is handed to the base activity's
        // injector, which does the injection.
        BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider);
        instance.mailProviderClient = mailProviderClientProvider.get();
    }

    /**
     * Sets only the client field from a fresh provider value and leaves the tracker untouched.
     */
    public static void injectMailProviderClient(
            final SearchMailActivity instance, final Provider<MailProviderClient> mailProviderClientProvider) {
        instance.mailProviderClient = mailProviderClientProvider.get();
    }
}
