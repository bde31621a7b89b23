/*
 * Exposes the module's provideModuleAdapter() to Dagger as the AuthenticationModuleAdapter
 * binding; the factory holds only the module, and each get() calls that method through the static
 * provideModuleAdapter().
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideModuleAdapterFactory implements Factory<AuthenticationModuleAdapter> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideModuleAdapterFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationModuleAdapter get() {
    return provideModuleAdapter(module);
  }

  public static AuthenticationInjectionModule_ProvideModuleAdapterFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideModuleAdapterFactory(module);
  }

  public static AuthenticationModuleAdapter provideModuleAdapter(
      AuthenticationInjectionModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module gives null, so a missing
    // adapter fails here rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideModuleAdapter());
  }
}
