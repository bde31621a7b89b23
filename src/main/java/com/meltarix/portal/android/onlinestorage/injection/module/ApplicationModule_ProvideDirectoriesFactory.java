/*
 * Supplies the Directories binding from ApplicationModule.provideDirectories, which takes no
 * dependencies; get forwards to the static helper, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is metadata only; this class stores no Directories, so each direct get call
 * reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDirectoriesFactory implements Factory<Directories> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideDirectoriesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Directories get() {
    return provideDirectories(module);
  }

  // Only way to obtain this factory; it wraps the given module and builds nothing yet.
  public static ApplicationModule_ProvideDirectoriesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDirectoriesFactory(module);
  }

  public static Directories provideDirectories(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectories());
  }
}
