/*
 * Dagger Factory that builds a UserDataManager from a DaoSession and a DataNotification by passing
 * both to the static DataManagersModule.getUserDataManager. The two dependency providers are
 * resolved on every get() and handed to the static proxy, so this factory itself keeps no instance
 * between calls.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_GetUserDataManagerFactory implements Factory<UserDataManager> {
  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<DataNotification> dataNotificationProvider;

  public DataManagersModule_GetUserDataManagerFactory(Provider<DaoSession> daoSessionProvider, Provider<DataNotification> dataNotificationProvider) {
    this.daoSessionProvider = daoSessionProvider;
    this.dataNotificationProvider = dataNotificationProvider;
  }

  @Override
  public UserDataManager get() {
    // Java evaluates arguments left to right, so the DaoSession provider is resolved before the
    // DataNotification provider.
    UserDataManager instance = proxyGetUserDataManager(daoSessionProvider.get(), dataNotificationProvider.get());
    // A null from the module method becomes a NullPointerException carrying this message, rather
    // than reaching the injection site.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDataManager> create(Provider<DaoSession> daoSessionProvider, Provider<DataNotification> dataNotificationProvider) {
    return new DataManagersModule_GetUserDataManagerFactory(daoSessionProvider, dataNotificationProvider);
  }

  /**
   * Static, so callers can reach the module method without a factory instance or providers.
   */
  public static UserDataManager proxyGetUserDataManager(DaoSession daoSession, DataNotification dataNotification) {
    return DataManagersModule.getUserDataManager(daoSession, dataNotification);
  }
}
