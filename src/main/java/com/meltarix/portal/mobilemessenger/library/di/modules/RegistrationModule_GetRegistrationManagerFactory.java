/*
 * Adapts the module's registration-manager method to a Factory holding three providers. get()
 * resolves the registration, token and login-logic providers, passes them to the module method via
 * the static proxy, and throws if the result is null. create() and the public constructor produce
 * the same factory. The proxy lets callers that already hold the three objects call the module
 * method without providers.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationProvider;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_GetRegistrationManagerFactory implements Factory<RegistrationManager> {
    private final RegistrationModule module;
    private final Provider<RegistrationProvider> backendProvider;
    private final Provider<TokenProvider> tokenProvider;
    private final Provider<LoginLogicProvider> loginLogicProvider;

    public RegistrationModule_GetRegistrationManagerFactory(RegistrationModule module,
                                                            Provider<RegistrationProvider> backendProvider,
                                                            Provider<TokenProvider> tokenProvider,
                                                            Provider<LoginLogicProvider> loginLogicProvider) {
        this.module = module;
        this.backendProvider = backendProvider;
        this.tokenProvider = tokenProvider;
        this.loginLogicProvider = loginLogicProvider;
    }

    @Override
    public RegistrationManager get() {
        // Java evaluates arguments left to right, so the registration provider is resolved first,
        // then the token provider, then login logic; if any of them is scoped, this call may
        // create it. Nothing is cached here, so repeated get() calls construct a new manager each
        // time.
        return Preconditions.checkNotNull(proxyGetRegistrationManager(module, backendProvider.get(), tokenProvider.get()
                , loginLogicProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegistrationManager> create(RegistrationModule module,
                                                      Provider<RegistrationProvider> backendProvider,
                                                      Provider<TokenProvider> tokenProvider,
                                                      Provider<LoginLogicProvider> loginLogicProvider) {
        return new RegistrationModule_GetRegistrationManagerFactory(module, backendProvider, tokenProvider
                , loginLogicProvider);
    }

    /**
     * Static so it can be used without a factory instance; it forwards the arguments unchanged.
     */
    public static RegistrationManager proxyGetRegistrationManager(RegistrationModule instance,
                                                                  RegistrationProvider backendProvider,
                                                                  TokenProvider tokenProvider,
                                                                  LoginLogicProvider loginLogicProvider) {
        return instance.getRegistrationManager(backendProvider, tokenProvider, loginLogicProvider);
    }
}
