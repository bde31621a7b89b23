/*
 * Supplies AdvertisementStatusCoordinatorFactory objects from three providers: account manager,
 * advertisement status source and status callback. get() asks each provider once per call, in that
 * order, and passes the results to newInstance, which calls the constructor. Nothing is cached
 * here. In DaggerInternalAdvertisementStatusComponent this factory is wrapped in
 * DoubleCheck.provider, so that component hands out one shared coordinator factory.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback;
import com.meltarix.portal.android.mail.premium.advertisementstatus.datasource.AdvertisementStatusSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisementStatusCoordinatorFactory_Factory implements Factory<AdvertisementStatusCoordinatorFactory> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AdvertisementStatusSource> statusSourceProvider;

  private final Provider<AdvertisementStatusCallback> statusCallbackProvider;

  private AdvertisementStatusCoordinatorFactory_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AdvertisementStatusSource> statusSourceProvider,
      Provider<AdvertisementStatusCallback> statusCallbackProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.statusSourceProvider = statusSourceProvider;
    this.statusCallbackProvider = statusCallbackProvider;
  }

  @Override
  public AdvertisementStatusCoordinatorFactory get() {
    // The status source provider that the component passes in is not memoized, so each call here
    // builds a new AdvertisementStatusSource before constructing the coordinator factory.
    return newInstance(accountManagerProvider.get(), statusSourceProvider.get(), statusCallbackProvider.get());
  }

  public static AdvertisementStatusCoordinatorFactory_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AdvertisementStatusSource> statusSourceProvider,
      Provider<AdvertisementStatusCallback> statusCallbackProvider) {
    return new AdvertisementStatusCoordinatorFactory_Factory(accountManagerProvider, statusSourceProvider, statusCallbackProvider);
  }

  public static AdvertisementStatusCoordinatorFactory newInstance(AccountManager accountManager,
      AdvertisementStatusSource statusSource, AdvertisementStatusCallback statusCallback) {
    return new AdvertisementStatusCoordinatorFactory(accountManager, statusSource, statusCallback);
  }
}
