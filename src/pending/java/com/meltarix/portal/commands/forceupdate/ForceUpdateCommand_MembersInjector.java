/*
 * Dagger members injector that sets ForceUpdateCommand's Lazy controller field from a provider.
 */
package com.meltarix.portal.commands.forceupdate;

import com.meltarix.portal.android.lib.forceupdate.ForceUpdateController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ForceUpdateCommand_MembersInjector implements MembersInjector<ForceUpdateCommand> {
  private final Provider<ForceUpdateController> forceUpdateControllerProvider;

  public ForceUpdateCommand_MembersInjector(Provider<ForceUpdateController> forceUpdateControllerProvider) {
    this.forceUpdateControllerProvider = forceUpdateControllerProvider;
  }

  public static MembersInjector<ForceUpdateCommand> create(
      Provider<ForceUpdateController> forceUpdateControllerProvider) {
    return new ForceUpdateCommand_MembersInjector(forceUpdateControllerProvider);
  }

  @Override
  public void injectMembers(ForceUpdateCommand instance) {
    // DoubleCheck.lazy wraps the provider so the controller is built on the first get and the same
    // instance is returned afterwards. Each injectMembers call makes a new Lazy, so separate
    // commands do not share that cache.
    injectForceUpdateController(instance, DoubleCheck.lazy(forceUpdateControllerProvider));
  }

  public static void injectForceUpdateController(
      ForceUpdateCommand instance, Lazy<ForceUpdateController> forceUpdateController) {
    // Direct field write, which needs the field to be non-private and in this package.
    instance.forceUpdateController = forceUpdateController;
  }
}
