/*
 * Supplies the PreferencesInterface that the module's providePreferencesInterface returns. Because
 * the factory holds only the module, get() is a direct hand-off to the static method.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvidePreferencesInterfaceFactory implements Factory<PreferencesInterface> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvidePreferencesInterfaceFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public PreferencesInterface get() {
    return providePreferencesInterface(module);
  }

  public static AuthenticationInjectionModule_ProvidePreferencesInterfaceFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvidePreferencesInterfaceFactory(module);
  }

  public static PreferencesInterface providePreferencesInterface(
      AuthenticationInjectionModule instance) {
    // The static method can be called without a factory instance. A null from the module is
    // rejected with a NullPointerException, and the module is asked again on every call.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesInterface());
  }
}
