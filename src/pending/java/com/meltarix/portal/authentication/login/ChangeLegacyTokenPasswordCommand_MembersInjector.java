/*
 * Dagger members injector that sets the loginController field of ChangeLegacyTokenPasswordCommand
 * from a LegacyLoginController provider, resolving one value per injectMembers call.
 */
package com.meltarix.portal.authentication.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLegacyTokenPasswordCommand_MembersInjector implements MembersInjector<ChangeLegacyTokenPasswordCommand> {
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
   * Writes the field directly, so it must stay non-private and in this package; it can also inject
   * a chosen controller.
   */
  public static void injectLoginController(ChangeLegacyTokenPasswordCommand instance,
      LegacyLoginController loginController) {
    instance.loginController = loginController;
  }
}
