/*
 * Supplies an AndroidLogger from LibModule.provideAndroidLogger, a module method with no
 * dependencies.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideAndroidLoggerFactory implements Factory<AndroidLogger> {
  private final LibModule module;

  public LibModule_ProvideAndroidLoggerFactory(final LibModule module) {
    this.module = module;
  }

  /**
   * Keeps no instance here: each call asks the module again and throws NullPointerException if the
   * module returns null.
   */
  @Override
  public AndroidLogger get() {
    return Preconditions.checkNotNull(
        module.provideAndroidLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AndroidLogger> create(final LibModule module) {
    return new LibModule_ProvideAndroidLoggerFactory(module);
  }
}
