/*
 * Builds MailsGetter instances for dependency injection from one provider per constructor
 * argument. Each get() call pulls a MailProviderClient and an AdController from those providers,
 * while newInstance builds directly from values that are already resolved.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailsGetter_Factory implements Factory<MailsGetter> {
    private final Provider<AdController> adControllerProvider;
    private final Provider<MailProviderClient> mailProviderClientProvider;

    /**
     * The parameters are taken client first and then ad controller, the reverse of the field
     * declarations; create and newInstance keep that same order.
     */
    public MailsGetter_Factory(Provider<MailProviderClient> mailProviderClientProvider, Provider<AdController> adControllerProvider) {
        this.mailProviderClientProvider = mailProviderClientProvider;
        this.adControllerProvider = adControllerProvider;
    }

    @Override // javax.inject.Provider
    public MailsGetter get() {
        // Both providers are queried on every call, so reuse of the client or controller depends
        // entirely on their scoping.
        return new MailsGetter(this.mailProviderClientProvider.get(), this.adControllerProvider.get());
    }

    public static MailsGetter_Factory create(Provider<MailProviderClient> mailProviderClientProvider, Provider<AdController> adControllerProvider) {
        return new MailsGetter_Factory(mailProviderClientProvider, adControllerProvider);
    }

    public static MailsGetter newInstance(MailProviderClient mailProviderClient, AdController adController) {
        return new MailsGetter(mailProviderClient, adController);
    }
}
