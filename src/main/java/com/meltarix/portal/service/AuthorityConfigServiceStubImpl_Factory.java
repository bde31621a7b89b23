/*
 * Supplies AuthorityConfigServiceStubImpl to Dagger from a JsonAuthorityConfigFactoryFactory
 * provider and a Preferences provider. create stores both, and each get call resolves them in
 * constructor order and builds a new stub through newInstance. The factory keeps no stub of its
 * own, so any sharing comes only from the providers.
 */
package com.meltarix.portal.service;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorityConfigServiceStubImpl_Factory implements Factory<AuthorityConfigServiceStubImpl> {
  private final Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private AuthorityConfigServiceStubImpl_Factory(
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.jsonAuthorityConfigFactoryFactoryProvider = jsonAuthorityConfigFactoryFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthorityConfigServiceStubImpl get() {
    // Both dependencies are resolved eagerly on every get call, with no Lazy wrapper, so both must
    // be obtainable at the moment the stub is built.
    return newInstance(jsonAuthorityConfigFactoryFactoryProvider.get(), preferencesProvider.get());
  }

  public static AuthorityConfigServiceStubImpl_Factory create(
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new AuthorityConfigServiceStubImpl_Factory(jsonAuthorityConfigFactoryFactoryProvider, preferencesProvider);
  }

  public static AuthorityConfigServiceStubImpl newInstance(
      JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory,
      Preferences preferences) {
    return new AuthorityConfigServiceStubImpl(jsonAuthorityConfigFactoryFactory, preferences);
  }
}
