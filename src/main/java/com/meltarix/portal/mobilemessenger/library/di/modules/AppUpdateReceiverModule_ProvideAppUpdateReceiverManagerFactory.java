/*
 * Turns AppUpdateReceiverModule.provideAppUpdateReceiverManager into a Factory. Each get() calls
 * the module again, so every call yields a new LibAppUpdateReceiverManager. It throws a
 * NullPointerException with the given message if the module returns null. create() just wraps the
 * constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUpdateReceiverModule_ProvideAppUpdateReceiverManagerFactory implements Factory<AppUpdateReceiverManager> {
  private final AppUpdateReceiverModule module;

  public AppUpdateReceiverModule_ProvideAppUpdateReceiverManagerFactory(
      AppUpdateReceiverModule module) {
    this.module = module;
  }

  @Override
  public AppUpdateReceiverManager get() {
    return Preconditions.checkNotNull(module.provideAppUpdateReceiverManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppUpdateReceiverManager> create(AppUpdateReceiverModule module) {
    return new AppUpdateReceiverModule_ProvideAppUpdateReceiverManagerFactory(module);
  }
}
