/*
 * Adapts the module's registration-provider method to a Factory: get() fetches a Context and
 * MessengerSettings from its two providers, calls the module through the static proxy, and fails
 * with a NullPointerException if the module returns null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationProvider;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_GetRegistrationProviderFactory implements Factory<RegistrationProvider> {
    private final RegistrationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<MessengerSettings> settingsProvider;

    public RegistrationModule_GetRegistrationProviderFactory(RegistrationModule module, Provider<Context> contextProvider, Provider<MessengerSettings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public RegistrationProvider get() {
        // Each call reads the resources and settings again through the module method, since the
        // factory keeps no instance; the installation id used is whatever the settings hold at
        // that moment.
        return Preconditions.checkNotNull(proxyGetRegistrationProvider(module, contextProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returned as the Factory interface.
     */
    public static Factory<RegistrationProvider> create(RegistrationModule module, Provider<Context> contextProvider, Provider<MessengerSettings> settingsProvider) {
        return new RegistrationModule_GetRegistrationProviderFactory(module, contextProvider, settingsProvider);
    }

    public static RegistrationProvider proxyGetRegistrationProvider(RegistrationModule instance, Context context, MessengerSettings messengerSettings) {
        return instance.getRegistrationProvider(context, messengerSettings);
    }
}
