/*
 * Builds a SentryLogger from a CrashReporter handed over as a Lazy, so get() itself resolves no
 * dependency. The reporter is obtained only when the logger first uses the Lazy, and that logger
 * then reuses it. A null logger from the module causes a NullPointerException with the message
 * below.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.mobilemessenger.library.crashtracker.sentry.SentryLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideSentryLoggerFactory implements Factory<SentryLogger> {
  private final LibModule module;

  private final Provider<CrashReporter> crashReporterProvider;

  public LibModule_ProvideSentryLoggerFactory(LibModule module,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public SentryLogger get() {
    return Preconditions.checkNotNull(
        module.provideSentryLogger(DoubleCheck.lazy(crashReporterProvider)), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SentryLogger> create(LibModule module,
      Provider<CrashReporter> crashReporterProvider) {
    return new LibModule_ProvideSentryLoggerFactory(module, crashReporterProvider);
  }
}
