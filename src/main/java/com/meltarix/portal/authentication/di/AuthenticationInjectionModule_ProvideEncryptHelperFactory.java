/*
 * Exposes the module's provideEncryptHelper() to Dagger as the EncryptHelper binding; get() takes
 * no other dependencies and delegates to the static provideEncryptHelper().
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.lib.authenticator.EncryptHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideEncryptHelperFactory implements Factory<EncryptHelper> {
  /**
   * The only state; set once by create() and reused for every get().
   */
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideEncryptHelperFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public EncryptHelper get() {
    return provideEncryptHelper(module);
  }

  public static AuthenticationInjectionModule_ProvideEncryptHelperFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideEncryptHelperFactory(module);
  }

  public static EncryptHelper provideEncryptHelper(AuthenticationInjectionModule instance) {
    // Each call reaches the module method again and fails with NullPointerException if it yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptHelper());
  }
}
