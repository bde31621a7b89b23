/*
 * Supplies the CrashReporter binding from ApplicationModule.provideCrashReporter, which takes no
 * dependencies; get delegates to the static helper and the factory holds only the module.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded as metadata; no reporter is stored here, so sharing one instance
 * depends on how the factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideCrashReporterFactory implements Factory<CrashReporter> {
  private final ApplicationModule module;

  // Only stores the module; nothing is built until get.
  private ApplicationModule_ProvideCrashReporterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CrashReporter get() {
    return provideCrashReporter(module);
  }

  public static ApplicationModule_ProvideCrashReporterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCrashReporterFactory(module);
  }

  public static CrashReporter provideCrashReporter(ApplicationModule instance) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashReporter());
  }
}
