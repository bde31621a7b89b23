/*
 * Wraps LoginInjectionModule.provideAuthorizationCodeGrantHandler as a Dagger Factory; get() and
 * the static method both call the module method each time.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory implements Factory<AuthorizationCodeGrantHandler> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory(
      LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationCodeGrantHandler get() {
    return provideAuthorizationCodeGrantHandler(module);
  }

  public static LoginInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory create(
      LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory(module);
  }

  public static AuthorizationCodeGrantHandler provideAuthorizationCodeGrantHandler(
      LoginInjectionModule instance) {
    // The web authentication view model factory gets its handler through this static method, so a
    // null from the module surfaces as a NullPointerException there.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationCodeGrantHandler());
  }
}
