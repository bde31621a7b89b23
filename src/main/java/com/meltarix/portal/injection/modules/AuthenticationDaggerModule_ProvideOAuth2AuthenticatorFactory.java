/*
 * Hands out an OAuth2LoginController by calling
 * AuthenticationDaggerModule.provideOAuth2Authenticator, which takes no dependencies, so get()
 * needs only the stored module and throws NullPointerException if that method returns null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.authentication.login.OAuth2LoginController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory implements Factory<OAuth2LoginController> {
  private final AuthenticationDaggerModule module;

  private AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory(
      AuthenticationDaggerModule module) {
    this.module = module;
  }

  @Override
  public OAuth2LoginController get() {
    // Nothing is cached here: each get() calls the module method again.
    return provideOAuth2Authenticator(module);
  }

  public static AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory create(
      AuthenticationDaggerModule module) {
    return new AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory(module);
  }

  public static OAuth2LoginController provideOAuth2Authenticator(AuthenticationDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOAuth2Authenticator());
  }
}
