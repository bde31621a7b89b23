/*
 * Supplies the StringResourceProvider created by the module's provideStringResourcesProvider.
 * get() passes only the stored module, since the binding has no other inputs.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.util.StringResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideStringResourcesProviderFactory implements Factory<StringResourceProvider> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideStringResourcesProviderFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public StringResourceProvider get() {
    return provideStringResourcesProvider(module);
  }

  public static AuthenticationInjectionModule_ProvideStringResourcesProviderFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideStringResourcesProviderFactory(module);
  }

  public static StringResourceProvider provideStringResourcesProvider(
      AuthenticationInjectionModule instance) {
    // Each call goes back to the module, so one shared instance exists only if the module returns
    // one. A null result throws a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideStringResourcesProvider());
  }
}
