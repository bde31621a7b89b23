/*
 * Supplies the PackageManager returned by LibModule.providePackageManager, with no dependency
 * other than the module. A null result makes get() throw a NullPointerException instead of
 * injecting null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final LibModule module;

  public LibModule_ProvidePackageManagerFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public PackageManager get() {
    return Preconditions.checkNotNull(
        module.providePackageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageManager> create(LibModule module) {
    return new LibModule_ProvidePackageManagerFactory(module);
  }
}
