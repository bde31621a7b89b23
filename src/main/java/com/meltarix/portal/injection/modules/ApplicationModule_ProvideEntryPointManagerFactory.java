/*
 * Supplies the EntryPointManager from the module's no-argument provideEntryPointManager; the
 * singleton mark is metadata only, so this factory stores no instance and calls the module on each
 * get().
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideEntryPointManagerFactory implements Factory<EntryPointManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideEntryPointManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EntryPointManager get() {
    return provideEntryPointManager(module);
  }

  public static ApplicationModule_ProvideEntryPointManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEntryPointManagerFactory(module);
  }

  /**
   * Direct static path to the module method; a null return becomes a NullPointerException instead
   * of an injected null.
   */
  public static EntryPointManager provideEntryPointManager(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEntryPointManager());
  }
}
