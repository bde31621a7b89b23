/*
 * Dagger members injector that fills the two @Inject fields of NotificationIntentHandlingService,
 * the tracker and the mail provider client. It uses providers passed to the constructor or to
 * create. injectMembers sets both fields in one call, while each static helper sets a single field
 * from the provider it is given.
 */
package com.meltarix.portal.k9ui.activity;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dependencies for {@link NotificationIntentHandlingService}.
 */
@SuppressWarnings("checkstyle:HideUtilityClassConstructor ")
public final class NotificationIntentHandlingService_MembersInjector implements
        MembersInjector<NotificationIntentHandlingService> {

    private final Provider<Tracker> trackerHelperProvider;
    private final Provider<MailProviderClient> mailProviderClientProvider;

    /**
     * Constructs a new {@link NotificationIntentHandlingService_MembersInjector} instance.
     * @param trackerHelperProvider  Tracker.
     * @param mailProviderClientProvider  MailProviderClient.
     */
    public NotificationIntentHandlingService_MembersInjector(
            final Provider<Tracker> trackerHelperProvider,
            final Provider<MailProviderClient> mailProviderClientProvider) {
        // These asserts only run when Java assertions are enabled; otherwise null providers are
        // stored without a check.
        assert trackerHelperProvider != null;
        this.trackerHelperProvider = trackerHelperProvider;
        assert mailProviderClientProvider != null;
        this.mailProviderClientProvider = mailProviderClientProvider;
    }

    public static MembersInjector<NotificationIntentHandlingService> create(
            final Provider<Tracker> trackerHelperProvider,
            final Provider<MailProviderClient> mailProviderClientProvider) {
        return new NotificationIntentHandlingService_MembersInjector(trackerHelperProvider,
                mailProviderClientProvider);
    }

    @Override
    public void injectMembers(final NotificationIntentHandlingService instance) {
        // A null target fails at once with a NullPointerException instead of at the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every call, so whether the same instances are reused
        // depends on how they are scoped.
        instance.trackerHelper = trackerHelperProvider.get();
        instance.mailProviderClient = mailProviderClientProvider.get();
    }

    /**
     * Sets only the tracker field, taking a fresh value from the provider on each call.
     */
    public static void injectTrackerHelper(final NotificationIntentHandlingService instance,
            final Provider<Tracker> trackerHelperProvider) {
        instance.trackerHelper = trackerHelperProvider.get();
    }

    public static void injectMailProviderClient(final NotificationIntentHandlingService instance,
            final Provider<MailProviderClient> mailProviderClientProvider) {
        instance.mailProviderClient = mailProviderClientProvider.get();
    }
}
