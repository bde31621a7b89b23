/*
 * Dagger factory for GoogleInboxAdLoaderNew, holding six providers: a
 * GoogleInboxAdLoaderHelperNew, the module adapter, a MailListTimeProvider, the inbox ad database,
 * a Tracker and a coroutine dispatcher. get resolves all six and passes them to newInstance, which
 * calls the constructor in that same argument order. Any change to that constructor must therefore
 * be mirrored in the fields, the constructor, create, get and newInstance alike.
 */
package com.meltarix.portal.mail.maillist.ads;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.util.MailListTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GoogleInboxAdLoaderNew_Factory implements Factory<GoogleInboxAdLoaderNew> {
    private final Provider<GoogleInboxAdLoaderHelperNew> adLoaderHelperProvider;

    private final Provider<MailListModuleAdapter> moduleAdapterProvider;

    // Named without the Provider suffix the other fields use, but it is still a Provider of
    // MailListTimeProvider, and get calls get on it like the rest.
    private final Provider<MailListTimeProvider> timeProvider;

    private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public GoogleInboxAdLoaderNew_Factory(Provider<GoogleInboxAdLoaderHelperNew> adLoaderHelperProvider,
            Provider<MailListModuleAdapter> moduleAdapterProvider,
            Provider<MailListTimeProvider> timeProvider,
            Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
            Provider<Tracker> trackerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.adLoaderHelperProvider = adLoaderHelperProvider;
        this.moduleAdapterProvider = moduleAdapterProvider;
        this.timeProvider = timeProvider;
        this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
        this.trackerProvider = trackerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public GoogleInboxAdLoaderNew get() {
        // Providers are read left to right in constructor order, and every call creates a new
        // loader. The helper it receives is whatever adLoaderHelperProvider returns at that
        // moment.
        return newInstance(adLoaderHelperProvider.get(), moduleAdapterProvider.get(), timeProvider.get(), inboxAdRoomDatabaseProvider.get(), trackerProvider.get(), dispatcherProvider.get());
    }

    // Static entry point for building the factory. It only stores the six providers and resolves
    // none of them until get is called.
    public static GoogleInboxAdLoaderNew_Factory create(
            Provider<GoogleInboxAdLoaderHelperNew> adLoaderHelperProvider,
            Provider<MailListModuleAdapter> moduleAdapterProvider,
            Provider<MailListTimeProvider> timeProvider,
            Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
            Provider<Tracker> trackerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new GoogleInboxAdLoaderNew_Factory(adLoaderHelperProvider, moduleAdapterProvider, timeProvider, inboxAdRoomDatabaseProvider, trackerProvider, dispatcherProvider);
    }

    public static GoogleInboxAdLoaderNew newInstance(GoogleInboxAdLoaderHelperNew adLoaderHelper,
            MailListModuleAdapter moduleAdapter, MailListTimeProvider timeProvider,
            InboxAdRoomDatabase inboxAdRoomDatabase, Tracker tracker,
            CoroutineDispatcher dispatcher) {
        return new GoogleInboxAdLoaderNew(adLoaderHelper, moduleAdapter, timeProvider, inboxAdRoomDatabase, tracker, dispatcher);
    }
}
