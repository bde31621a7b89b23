/*
 * Supplies an AccountProviderClient that ApplicationModule builds from a Context. get() reads the
 * Context from its provider at call time and routes through the static
 * provideAccountProviderClient, which a caller can also use directly with a Context it already
 * holds.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.AccountProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccountProviderClientFactory implements Factory<AccountProviderClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAccountProviderClientFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountProviderClient get() {
    return provideAccountProviderClient(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAccountProviderClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAccountProviderClientFactory(module, contextProvider);
  }

  public static AccountProviderClient provideAccountProviderClient(ApplicationModule instance, Context context) {
    // A null client from the module becomes a NullPointerException with this message, so injected
    // fields never receive null.
    return Preconditions.checkNotNull(instance.provideAccountProviderClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
