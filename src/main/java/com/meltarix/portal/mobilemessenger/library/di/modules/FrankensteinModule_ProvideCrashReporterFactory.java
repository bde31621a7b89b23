/*
 * Injection factory for the host CrashReporter. get() asks the module, which reads it from the
 * HostApi, and throws NullPointerException if the host returns null. The module method's Singleton
 * scope is not applied inside get() itself.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrankensteinModule_ProvideCrashReporterFactory implements Factory<CrashReporter> {
  private final FrankensteinModule module;

  public FrankensteinModule_ProvideCrashReporterFactory(FrankensteinModule module) {
    this.module = module;
  }

  @Override
  public CrashReporter get() {
    return Preconditions.checkNotNull(module.provideCrashReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashReporter> create(FrankensteinModule module) {
    return new FrankensteinModule_ProvideCrashReporterFactory(module);
  }
}
