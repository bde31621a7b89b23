/*
 * Builds UpsellingConfig objects for Dagger from providers of an Android Context,
 * DeveloperPreferences and HostApi. create stores the three providers, and get resolves them in
 * that order and passes the values to newInstance, which calls the constructor. No result is
 * cached, so every get builds a new config.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpsellingConfig_Factory implements Factory<UpsellingConfig> {
    private final Provider<Context> contextProvider;

    private final Provider<DeveloperPreferences> developerPreferencesProvider;

    private final Provider<HostApi> hostApiProvider;

    private UpsellingConfig_Factory(Provider<Context> contextProvider,
            Provider<DeveloperPreferences> developerPreferencesProvider,
            Provider<HostApi> hostApiProvider) {
        this.contextProvider = contextProvider;
        this.developerPreferencesProvider = developerPreferencesProvider;
        this.hostApiProvider = hostApiProvider;
    }

    @Override
    public UpsellingConfig get() {
        // All three providers are queried on each call; whether the returned objects are reused
        // depends on the providers' own scoping.
        return newInstance(contextProvider.get(), developerPreferencesProvider.get(), hostApiProvider.get());
    }

    public static UpsellingConfig_Factory create(Provider<Context> contextProvider,
            Provider<DeveloperPreferences> developerPreferencesProvider,
            Provider<HostApi> hostApiProvider) {
        return new UpsellingConfig_Factory(contextProvider, developerPreferencesProvider, hostApiProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build a config without going through
     * providers.
     */
    public static UpsellingConfig newInstance(Context context,
            DeveloperPreferences developerPreferences, HostApi hostApi) {
        return new UpsellingConfig(context, developerPreferences, hostApi);
    }
}
