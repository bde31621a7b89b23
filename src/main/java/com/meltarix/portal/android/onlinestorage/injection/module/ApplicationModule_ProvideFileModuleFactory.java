/*
 * Supplies the FileModule binding from ApplicationModule.provideFileModule, which takes no
 * dependencies; get forwards to the static helper, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.modules.FileModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is metadata only; the factory keeps no FileModule, so each direct get call
 * reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideFileModuleFactory implements Factory<FileModule> {
  private final ApplicationModule module;

  // Only stores the module; instances come from create.
  private ApplicationModule_ProvideFileModuleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FileModule get() {
    return provideFileModule(module);
  }

  public static ApplicationModule_ProvideFileModuleFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFileModuleFactory(module);
  }

  public static FileModule provideFileModule(ApplicationModule instance) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileModule());
  }
}
