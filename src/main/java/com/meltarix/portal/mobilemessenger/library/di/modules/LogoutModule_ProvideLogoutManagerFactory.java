/*
 * Produces LogoutManager objects by resolving a LogoutDataCleaner from its Provider and passing it
 * to LogoutModule.provideLogoutManager.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutModule_ProvideLogoutManagerFactory implements Factory<LogoutManager> {
  private final LogoutModule module;

  private final Provider<LogoutDataCleaner> logoutDataCleanerProvider;

  public LogoutModule_ProvideLogoutManagerFactory(LogoutModule module,
      Provider<LogoutDataCleaner> logoutDataCleanerProvider) {
    this.module = module;
    this.logoutDataCleanerProvider = logoutDataCleanerProvider;
  }

  @Override
  public LogoutManager get() {
    // Each call resolves the cleaner again and builds a fresh LibLogoutManager through the module.
    // This factory holds no cache, so it does not apply the @Singleton sharing declared on the
    // module method. A null result makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLogoutManager(logoutDataCleanerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutManager> create(LogoutModule module,
      Provider<LogoutDataCleaner> logoutDataCleanerProvider) {
    return new LogoutModule_ProvideLogoutManagerFactory(module, logoutDataCleanerProvider);
  }
}
