/*
 * Dagger Factory that builds a RealEmotionDataManager from an application Context, a DaoSession
 * and a DataNotification through the static DataManagersModule.provideRealEmotionDataManager. On
 * each get() the three providers are resolved in constructor order, their results go to the static
 * proxy, and a null result is turned into a NullPointerException. The factory stores only the
 * three providers and no manager.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_ProvideRealEmotionDataManagerFactory implements Factory<RealEmotionDataManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<DataNotification> dataNotificationProvider;

  public DataManagersModule_ProvideRealEmotionDataManagerFactory(Provider<Context> appContextProvider,
      Provider<DaoSession> daoSessionProvider, Provider<DataNotification> dataNotificationProvider) {
    this.appContextProvider = appContextProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.dataNotificationProvider = dataNotificationProvider;
  }

  @Override
  public RealEmotionDataManager get() {
    // The providers are resolved left to right, Context first, then DaoSession, then
    // DataNotification, so one that fails stops the later ones from being asked.
    RealEmotionDataManager instance = proxyProvideRealEmotionDataManager(appContextProvider.get(), daoSessionProvider.get(),
            dataNotificationProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealEmotionDataManager> create(Provider<Context> appContextProvider,
      Provider<DaoSession> daoSessionProvider, Provider<DataNotification> dataNotificationProvider) {
    return new DataManagersModule_ProvideRealEmotionDataManagerFactory(appContextProvider, daoSessionProvider, dataNotificationProvider);
  }

  /**
   * Static bridge with the same parameter order as the module method; keep the two orders aligned
   * when adding a dependency.
   */
  public static RealEmotionDataManager proxyProvideRealEmotionDataManager(Context appContext,
       DaoSession daoSession, DataNotification dataNotification) {
    return DataManagersModule.provideRealEmotionDataManager(appContext, daoSession, dataNotification);
  }
}
