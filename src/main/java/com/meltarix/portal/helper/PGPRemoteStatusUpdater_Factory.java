/*
 * Supplies PGPRemoteStatusUpdater instances to the Dagger graph. create only stores Provider
 * objects for the mail and PGP communicator providers. Each get() then pulls current values from
 * them and passes them to newInstance, which calls the constructor. Because newInstance always
 * uses new and the scope metadata carries no scope, every get() returns a separate updater.
 */
package com.meltarix.portal.helper;

import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PGPRemoteStatusUpdater_Factory implements Factory<PGPRemoteStatusUpdater> {
    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    private final Provider<PgpCommunicatorProvider> pgpCommunicatorProvider;

    private PGPRemoteStatusUpdater_Factory(Provider<MailCommunicatorProvider> mailCommunicatorProvider, Provider<PgpCommunicatorProvider> pgpCommunicatorProvider) {
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.pgpCommunicatorProvider = pgpCommunicatorProvider;
    }

    @Override
    public PGPRemoteStatusUpdater get() {
        // The dependencies are resolved here on each call, not when the factory is created, so a
        // provider that cannot yet produce its value fails only at get() time.
        return newInstance(mailCommunicatorProvider.get(), pgpCommunicatorProvider.get());
    }

    public static PGPRemoteStatusUpdater_Factory create(Provider<MailCommunicatorProvider> mailCommunicatorProvider, Provider<PgpCommunicatorProvider> pgpCommunicatorProvider) {
        return new PGPRemoteStatusUpdater_Factory(mailCommunicatorProvider, pgpCommunicatorProvider);
    }

    public static PGPRemoteStatusUpdater newInstance(MailCommunicatorProvider mailCommunicatorProvider, PgpCommunicatorProvider pgpCommunicatorProvider) {
        return new PGPRemoteStatusUpdater(mailCommunicatorProvider, pgpCommunicatorProvider);
    }
}
