/*
 * Builds a new LibLogoutManager on every get(), asking the stored provider for a cleaner each
 * time. create() is a static shortcut for the constructor that returns it typed as Factory.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibLogoutManager_Factory implements Factory<LibLogoutManager> {
  private final Provider<LogoutDataCleaner> logoutDataCleanerProvider;

  public LibLogoutManager_Factory(Provider<LogoutDataCleaner> logoutDataCleanerProvider) {
    this.logoutDataCleanerProvider = logoutDataCleanerProvider;
  }

  @Override
  public LibLogoutManager get() {
    return new LibLogoutManager(logoutDataCleanerProvider.get());
  }

  public static Factory<LibLogoutManager> create(Provider<LogoutDataCleaner> logoutDataCleanerProvider) {
    return new LibLogoutManager_Factory(logoutDataCleanerProvider);
  }
}
