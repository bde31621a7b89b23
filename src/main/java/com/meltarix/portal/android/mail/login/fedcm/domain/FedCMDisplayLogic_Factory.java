/*
 * Assembles a FedCMDisplayLogic from three dependencies: the app installation time, the FedCM data
 * store and a time source. get() resolves the providers in that order and passes the results to
 * newInstance. newInstance calls the constructor, so every call yields a new object. create() only
 * stores the providers, so every lookup waits until get() runs.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.login.fedcm.data.AppInstallationTime;
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FedCMDisplayLogic_Factory implements Factory<FedCMDisplayLogic> {
  private final Provider<AppInstallationTime> appInstallationTimeProvider;

  private final Provider<FedCMDataStore> fedCMDataStoreProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * The constructor is private, so instances come only from create().
   */
  private FedCMDisplayLogic_Factory(Provider<AppInstallationTime> appInstallationTimeProvider,
      Provider<FedCMDataStore> fedCMDataStoreProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.appInstallationTimeProvider = appInstallationTimeProvider;
    this.fedCMDataStoreProvider = fedCMDataStoreProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public FedCMDisplayLogic get() {
    return newInstance(appInstallationTimeProvider.get(), fedCMDataStoreProvider.get(), timeRetrieverProvider.get());
  }

  public static FedCMDisplayLogic_Factory create(
      Provider<AppInstallationTime> appInstallationTimeProvider,
      Provider<FedCMDataStore> fedCMDataStoreProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new FedCMDisplayLogic_Factory(appInstallationTimeProvider, fedCMDataStoreProvider, timeRetrieverProvider);
  }

  public static FedCMDisplayLogic newInstance(AppInstallationTime appInstallationTime,
      FedCMDataStore fedCMDataStore, TimeRetriever timeRetriever) {
    // The constructor order is installation time, data store, time retriever. A change to the
    // FedCMDisplayLogic constructor needs matching changes here, in get() and in create().
    return new FedCMDisplayLogic(appInstallationTime, fedCMDataStore, timeRetriever);
  }
}
