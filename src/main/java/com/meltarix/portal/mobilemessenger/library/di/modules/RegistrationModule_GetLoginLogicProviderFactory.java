/*
 * Adapts the module's login-logic method to a Factory: get() pulls a Context from its provider,
 * calls the module method through the static proxy, and rejects a null result. It caches nothing,
 * so each get() builds a new object, and single-instance reuse depends on what wraps the factory.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_GetLoginLogicProviderFactory implements Factory<LoginLogicProvider> {
    private final RegistrationModule module;
    private final Provider<Context> contextProvider;

    public RegistrationModule_GetLoginLogicProviderFactory(RegistrationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LoginLogicProvider get() {
        // checkNotNull throws a NullPointerException with this message if the module ever returns
        // null.
        return Preconditions.checkNotNull(proxyGetLoginLogicProvider(module, contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginLogicProvider> create(RegistrationModule module, Provider<Context> contextProvider) {
        return new RegistrationModule_GetLoginLogicProviderFactory(module, contextProvider);
    }

    public static LoginLogicProvider proxyGetLoginLogicProvider(RegistrationModule instance, Context context) {
        return instance.getLoginLogicProvider(context);
    }
}
