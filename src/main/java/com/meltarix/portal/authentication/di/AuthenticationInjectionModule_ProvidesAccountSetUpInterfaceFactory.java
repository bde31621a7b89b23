/*
 * Binds AccountSetUpInterface by passing a RestAccountSetUpController, resolved from its own
 * provider, to the module's providesAccountSetUpInterface. The module decides which object backs
 * the interface. On each get() the controller is fetched first and then handed to the module.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.login.AccountSetUpInterface;
import com.meltarix.portal.authentication.login.RestAccountSetUpController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationInjectionModule_ProvidesAccountSetUpInterfaceFactory implements Factory<AccountSetUpInterface> {
  private final AuthenticationInjectionModule module;

  private final Provider<RestAccountSetUpController> restAccountSetUpControllerProvider;

  private AuthenticationInjectionModule_ProvidesAccountSetUpInterfaceFactory(
      AuthenticationInjectionModule module,
      Provider<RestAccountSetUpController> restAccountSetUpControllerProvider) {
    this.module = module;
    this.restAccountSetUpControllerProvider = restAccountSetUpControllerProvider;
  }

  @Override
  public AccountSetUpInterface get() {
    // The controller provider is asked again on every get(). Any reuse of a single controller
    // therefore depends on that provider, not on this factory.
    return providesAccountSetUpInterface(module, restAccountSetUpControllerProvider.get());
  }

  public static AuthenticationInjectionModule_ProvidesAccountSetUpInterfaceFactory create(
      AuthenticationInjectionModule module,
      Provider<RestAccountSetUpController> restAccountSetUpControllerProvider) {
    return new AuthenticationInjectionModule_ProvidesAccountSetUpInterfaceFactory(module, restAccountSetUpControllerProvider);
  }

  public static AccountSetUpInterface providesAccountSetUpInterface(
      AuthenticationInjectionModule instance, RestAccountSetUpController restAccountSetupController) {
    // If the module returns null for the interface, checkNotNullFromProvides throws a
    // NullPointerException before any consumer sees the value.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountSetUpInterface(restAccountSetupController));
  }
}
