/*
 * Fills the three dependency fields of a ChangeOAuthPasswordCommand from providers. injectMembers
 * reads each provider once per call, in the order context, login controller, identity verifier. It
 * passes the values to static setters that write the fields directly, and those setters can also
 * be called on their own.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeOAuthPasswordCommand_MembersInjector
    implements MembersInjector<ChangeOAuthPasswordCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<OAuth2LoginController> loginControllerProvider;

  private final Provider<CorrectLoginIdentityVerifier> correctLoginIdentityVerifierProvider;

  /**
   * Keeps the providers rather than values, so every injectMembers call gets whatever each
   * provider returns at that moment.
   */
  public ChangeOAuthPasswordCommand_MembersInjector(
      Provider<Context> contextProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<CorrectLoginIdentityVerifier> correctLoginIdentityVerifierProvider) {
    this.contextProvider = contextProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.correctLoginIdentityVerifierProvider = correctLoginIdentityVerifierProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<ChangeOAuthPasswordCommand> create(
      Provider<Context> contextProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<CorrectLoginIdentityVerifier> correctLoginIdentityVerifierProvider) {
    return new ChangeOAuthPasswordCommand_MembersInjector(
        contextProvider, loginControllerProvider, correctLoginIdentityVerifierProvider);
  }

  @Override
  public void injectMembers(ChangeOAuthPasswordCommand instance) {
    // Provider results are not checked, so a null value ends up in the field as is.
    injectContext(instance, contextProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectCorrectLoginIdentityVerifier(instance, correctLoginIdentityVerifierProvider.get());
  }

  public static void injectContext(ChangeOAuthPasswordCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectLoginController(
      ChangeOAuthPasswordCommand instance, OAuth2LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectCorrectLoginIdentityVerifier(
      ChangeOAuthPasswordCommand instance,
      CorrectLoginIdentityVerifier correctLoginIdentityVerifier) {
    instance.correctLoginIdentityVerifier = correctLoginIdentityVerifier;
  }
}
