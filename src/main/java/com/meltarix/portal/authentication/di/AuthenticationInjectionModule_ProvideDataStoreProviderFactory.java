/*
 * Exposes the module's provideDataStoreProvider() to Dagger as the DataStoreProvider binding. The
 * factory holds only the module; each get() calls the module method anew through the static
 * provideDataStoreProvider().
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideDataStoreProviderFactory implements Factory<DataStoreProvider> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideDataStoreProviderFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public DataStoreProvider get() {
    return provideDataStoreProvider(module);
  }

  public static AuthenticationInjectionModule_ProvideDataStoreProviderFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideDataStoreProviderFactory(module);
  }

  public static DataStoreProvider provideDataStoreProvider(AuthenticationInjectionModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStoreProvider());
  }
}
