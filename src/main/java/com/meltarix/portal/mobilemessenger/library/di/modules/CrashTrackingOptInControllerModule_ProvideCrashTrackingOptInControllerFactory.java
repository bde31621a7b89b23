/*
 * Produces the crash tracking opt-in controller by delegating to the module's provide method and
 * rejecting a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory implements Factory<CrashTrackingOptInController> {
  private final CrashTrackingOptInControllerModule module;

  public CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory(
      CrashTrackingOptInControllerModule module) {
    this.module = module;
  }

  @Override 
  public CrashTrackingOptInController get() {
    // This factory does no caching of its own, so each get() calls the module method again; a null
    // result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCrashTrackingOptInController(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashTrackingOptInController> create(CrashTrackingOptInControllerModule module) {
    return new CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory(module);
  }
}
