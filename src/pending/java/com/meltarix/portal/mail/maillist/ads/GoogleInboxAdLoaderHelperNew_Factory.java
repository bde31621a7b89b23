/*
 * Dagger factory that builds GoogleInboxAdLoaderHelperNew from a Context, an InboxAdRoomDatabase
 * and a MailListModuleAdapter. It holds one Provider per constructor argument. get asks each
 * provider for a value and passes the three, in constructor order, to newInstance.
 */
package com.meltarix.portal.mail.maillist.ads;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GoogleInboxAdLoaderHelperNew_Factory implements Factory<GoogleInboxAdLoaderHelperNew> {
    private final Provider<Context> contextProvider;

    private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

    private final Provider<MailListModuleAdapter> moduleAdapterProvider;

    public GoogleInboxAdLoaderHelperNew_Factory(Provider<Context> contextProvider,
            Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
            Provider<MailListModuleAdapter> moduleAdapterProvider) {
        this.contextProvider = contextProvider;
        this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
        this.moduleAdapterProvider = moduleAdapterProvider;
    }

    @Override
    public GoogleInboxAdLoaderHelperNew get() {
        // Each call reads all three providers again and constructs a new helper. The factory
        // caches nothing, so every get yields a distinct helper object.
        return newInstance(contextProvider.get(), inboxAdRoomDatabaseProvider.get(), moduleAdapterProvider.get());
    }

    public static GoogleInboxAdLoaderHelperNew_Factory create(Provider<Context> contextProvider,
            Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
            Provider<MailListModuleAdapter> moduleAdapterProvider) {
        return new GoogleInboxAdLoaderHelperNew_Factory(contextProvider, inboxAdRoomDatabaseProvider, moduleAdapterProvider);
    }

    // Builds the helper directly from values the caller already holds, without going through any
    // provider.
    public static GoogleInboxAdLoaderHelperNew newInstance(Context context, InboxAdRoomDatabase inboxAdRoomDatabase,
            MailListModuleAdapter moduleAdapter) {
        return new GoogleInboxAdLoaderHelperNew(context, inboxAdRoomDatabase, moduleAdapter);
    }
}
