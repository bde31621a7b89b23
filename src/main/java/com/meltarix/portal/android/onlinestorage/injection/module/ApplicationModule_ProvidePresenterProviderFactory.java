/*
 * Supplies a PresenterProvider to Dagger from ApplicationModule.providePresenterProvider, which
 * takes no dependencies. get() delegates to the static providePresenterProvider, which also
 * enforces a non-null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.injection.PresenterProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidePresenterProviderFactory implements Factory<PresenterProvider> {
  /**
   * Set once by create and used for every get().
   */
  private final ApplicationModule module;

  private ApplicationModule_ProvidePresenterProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PresenterProvider get() {
    // Each call reaches the module again; no instance is held in this class.
    return providePresenterProvider(module);
  }

  public static ApplicationModule_ProvidePresenterProviderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePresenterProviderFactory(module);
  }

  public static PresenterProvider providePresenterProvider(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenterProvider());
  }
}
