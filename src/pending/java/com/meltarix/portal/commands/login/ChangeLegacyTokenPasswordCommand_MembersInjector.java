/*
 * Fills the login controller field of a ChangeLegacyTokenPasswordCommand from a provider.
 * injectMembers asks the provider for a value on each call and hands it to the static setter,
 * which can also be called directly.
 */
package com.meltarix.portal.commands.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLegacyTokenPasswordCommand_MembersInjector
    implements MembersInjector<ChangeLegacyTokenPasswordCommand> {
  private final Provider<LegacyLoginController> loginControllerProvider;

  public ChangeLegacyTokenPasswordCommand_MembersInjector(
      Provider<LegacyLoginController> loginControllerProvider) {
    this.loginControllerProvider = loginControllerProvider;
  }

  public static MembersInjector<ChangeLegacyTokenPasswordCommand> create(
      Provider<LegacyLoginController> loginControllerProvider) {
    return new ChangeLegacyTokenPasswordCommand_MembersInjector(loginControllerProvider);
  }

  @Override
  public void injectMembers(ChangeLegacyTokenPasswordCommand instance) {
    injectLoginController(instance, loginControllerProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything other than a LegacyLoginController fails
   * with ClassCastException.
   */
  public static void injectLoginController(
      ChangeLegacyTokenPasswordCommand instance, Object loginController) {
    instance.loginController = (LegacyLoginController) loginController;
  }
}
