/*
 * Dagger factory that builds Preferences from a Context and an AccountProviderClient, both
 * supplied through Providers held from construction.
 */
package com.meltarix.portal.account;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.AccountProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
    private final Provider<Context> contextProvider;

    private final Provider<AccountProviderClient> accountProviderClientProvider;

    public Preferences_Factory(
            Provider<Context> contextProvider,
            Provider<AccountProviderClient> accountProviderClientProvider) {
        this.contextProvider = contextProvider;
        this.accountProviderClientProvider = accountProviderClientProvider;
    }

    @Override
    public Preferences get() {
        // No instance is cached here: each get() builds a new Preferences and asks both providers
        // again, so any reuse depends on the providers or the component.
        return new Preferences(contextProvider.get(), accountProviderClientProvider.get());
    }

    /**
     * Static entry equivalent to the constructor, returning the factory as its interface type.
     */
    public static Factory<Preferences> create(
            Provider<Context> contextProvider,
            Provider<AccountProviderClient> accountProviderClientProvider) {
        return new Preferences_Factory(contextProvider, accountProviderClientProvider);
    }
}
