/*
 * Adapts the module's token-provider method to a Factory: get() obtains MessengerSettings and
 * MessengerConfig from its providers, hands them to the module via the static proxy, and throws a
 * NullPointerException if the result is null. The two providers are passed in the module method's
 * parameter order, settings first, config second.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_GetTokenProviderFactory implements Factory<TokenProvider> {
    private final RegistrationModule module;
    private final Provider<MessengerSettings> settingsProvider;
    private final Provider<MessengerConfig> messengerConfigProvider;

    public RegistrationModule_GetTokenProviderFactory(RegistrationModule module, Provider<MessengerSettings> settingsProvider, Provider<MessengerConfig> messengerConfigProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.messengerConfigProvider = messengerConfigProvider;
    }

    @Override
    public TokenProvider get() {
        // No instance is kept, so each call builds a new token provider from the current REST URL
        // and installation id.
        return Preconditions.checkNotNull(proxyGetTokenProvider(module, settingsProvider.get(), messengerConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenProvider> create(RegistrationModule module, Provider<MessengerSettings> settingsProvider, Provider<MessengerConfig> messengerConfigProvider) {
        return new RegistrationModule_GetTokenProviderFactory(module, settingsProvider, messengerConfigProvider);
    }

    /**
     * Lets code that already holds both objects call the module method directly.
     */
    public static TokenProvider proxyGetTokenProvider(RegistrationModule instance, MessengerSettings messengerSettings, MessengerConfig messengerConfig) {
        return instance.getTokenProvider(messengerSettings, messengerConfig);
    }
}
