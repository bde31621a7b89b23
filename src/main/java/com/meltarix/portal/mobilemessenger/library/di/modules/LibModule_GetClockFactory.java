/*
 * Adapts LibModule.getClock() to a Dagger Factory of AndroidClock. It holds only the module and
 * rejects a null clock.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_GetClockFactory
    implements Factory<AndroidClock> {
  private final LibModule module;

  public LibModule_GetClockFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public AndroidClock get() {
    // Nothing is cached here, so each get() returns whatever getClock() yields at that moment,
    // null-checked.
    return Preconditions.checkNotNull(
        module.getClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AndroidClock> create(LibModule module) {
    return new LibModule_GetClockFactory(module);
  }
}
