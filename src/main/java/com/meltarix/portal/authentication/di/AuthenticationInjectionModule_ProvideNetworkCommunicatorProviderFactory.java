/*
 * Supplies a NetworkCommunicatorProvider to the Dagger graph by calling the module's
 * provideNetworkCommunicatorProvider with a Context and an AccountManager taken from their own
 * providers. The static create method stores the module and both providers once. Each later get()
 * asks both providers again and calls the module again, so this class caches nothing; whether
 * instances are shared depends on how the supplied providers and the module behave.
 */
package com.meltarix.portal.authentication.di;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationInjectionModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final AuthenticationInjectionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private AuthenticationInjectionModule_ProvideNetworkCommunicatorProviderFactory(
      AuthenticationInjectionModule module, Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // AccountManager provider on every call.
    return provideNetworkCommunicatorProvider(module, contextProvider.get(), accountManagerProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideNetworkCommunicatorProviderFactory create(
      AuthenticationInjectionModule module, Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AuthenticationInjectionModule_ProvideNetworkCommunicatorProviderFactory(module, contextProvider, accountManagerProvider);
  }

  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      AuthenticationInjectionModule instance, Context context, AccountManager accountManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so the consumer never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider(context, accountManager));
  }
}
