/*
 * Supplies the result of LibModule.isMessengerSettingsInitialized as a Boolean for injection.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;

public final class LibModule_IsMessengerSettingsInitializedFactory implements Factory<Boolean> {
  private final LibModule module;

  public LibModule_IsMessengerSettingsInitializedFactory(final LibModule module) {
    this.module = module;
  }

  /**
   * Unlike the other factories, this one returns the value without a null check, and it re-reads
   * the value from the module on every get().
   */
  @Override
  public Boolean get() {
    return module.isMessengerSettingsInitialized();
  }

  public static Factory<Boolean> create(final LibModule module) {
    return new LibModule_IsMessengerSettingsInitializedFactory(module);
  }
}
