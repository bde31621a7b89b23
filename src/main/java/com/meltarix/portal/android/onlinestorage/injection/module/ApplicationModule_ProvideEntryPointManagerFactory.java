/*
 * Dagger factory that supplies the EntryPointManager by calling ApplicationModule with no further
 * dependencies. get() and the static method share one path, and the factory keeps no instance, so
 * reuse across injections comes only from the component's singleton handling.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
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

  public static EntryPointManager provideEntryPointManager(ApplicationModule instance) {
    // A null result from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEntryPointManager());
  }
}
