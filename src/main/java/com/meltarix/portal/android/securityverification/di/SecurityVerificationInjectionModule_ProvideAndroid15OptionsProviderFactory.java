/*
 * Adapts SecurityVerificationInjectionModule.provideAndroid15OptionsProvider to Dagger's Factory.
 * The constructor is private, so instances come from create. get forwards to the static method,
 * which calls the module each time and throws NullPointerException if the module returns null.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationInjectionModule_ProvideAndroid15OptionsProviderFactory implements Factory<Android15ActivityOptionsProvider> {
  private final SecurityVerificationInjectionModule module;

  private SecurityVerificationInjectionModule_ProvideAndroid15OptionsProviderFactory(
      SecurityVerificationInjectionModule module) {
    this.module = module;
  }

  @Override
  public Android15ActivityOptionsProvider get() {
    return provideAndroid15OptionsProvider(module);
  }

  public static SecurityVerificationInjectionModule_ProvideAndroid15OptionsProviderFactory create(
      SecurityVerificationInjectionModule module) {
    return new SecurityVerificationInjectionModule_ProvideAndroid15OptionsProviderFactory(module);
  }

  /**
   * Static, so callers can reach the module without a factory object; the null check applies on
   * both paths.
   */
  public static Android15ActivityOptionsProvider provideAndroid15OptionsProvider(
      SecurityVerificationInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroid15OptionsProvider());
  }
}
