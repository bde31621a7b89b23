/*
 * Supplies a BackgroundManager for injection. Each get() call delegates to
 * LibModule.getBackgroundManager() and rejects a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.analytics.BackgroundManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_GetBackgroundManagerFactory
    implements Factory<BackgroundManager> {
  private final LibModule module;

  public LibModule_GetBackgroundManagerFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public BackgroundManager get() {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of passing null on to the object being injected.
    return Preconditions.checkNotNull(
        module.getBackgroundManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BackgroundManager> create(LibModule module) {
    return new LibModule_GetBackgroundManagerFactory(module);
  }
}
