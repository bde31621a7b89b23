/*
 * Supplies UpsellingPreferences to Dagger from ApplicationModule.provideUpsellingPreferences, a
 * binding with no dependencies. get() goes through the static provideUpsellingPreferences, which
 * calls the module and rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideUpsellingPreferencesFactory implements Factory<UpsellingPreferences> {
  /**
   * Stored by create and read on every get().
   */
  private final ApplicationModule module;

  private ApplicationModule_ProvideUpsellingPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UpsellingPreferences get() {
    // Each call goes to the module again. This class keeps no instance, even though a Singleton
    // scope is recorded as metadata.
    return provideUpsellingPreferences(module);
  }

  public static ApplicationModule_ProvideUpsellingPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideUpsellingPreferencesFactory(module);
  }

  public static UpsellingPreferences provideUpsellingPreferences(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpsellingPreferences());
  }
}
