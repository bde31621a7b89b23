/*
 * Exposes the module's provideJsonOAuth2ClientFactoryFactory() to Dagger as the
 * JsonOAuth2ClientFactoryFactory binding. The factory needs no other dependencies: get() delegates
 * to the static method, which calls the module and checks the result.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideJsonOAuth2ClientFactoryFactoryFactory implements Factory<JsonOAuth2ClientFactoryFactory> {
  /**
   * Fixed by create(); every get() calls into this same module.
   */
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideJsonOAuth2ClientFactoryFactoryFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public JsonOAuth2ClientFactoryFactory get() {
    return provideJsonOAuth2ClientFactoryFactory(module);
  }

  public static AuthenticationInjectionModule_ProvideJsonOAuth2ClientFactoryFactoryFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideJsonOAuth2ClientFactoryFactoryFactory(module);
  }

  public static JsonOAuth2ClientFactoryFactory provideJsonOAuth2ClientFactoryFactory(
      AuthenticationInjectionModule instance) {
    // A null from the module throws NullPointerException; otherwise the module's object is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonOAuth2ClientFactoryFactory());
  }
}
