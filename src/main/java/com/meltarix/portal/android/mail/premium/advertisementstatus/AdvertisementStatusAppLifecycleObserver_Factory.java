/*
 * Supplies AdvertisementStatusAppLifecycleObserver instances to the injection graph. create()
 * wraps two providers, one for the coordinator factory and one for the account manager. get()
 * resolves both at call time and passes them to newInstance, which invokes the constructor. No
 * instance is kept here, so any sharing comes from the wrapping provider or from the providers
 * passed in.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusCoordinatorFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisementStatusAppLifecycleObserver_Factory implements Factory<AdvertisementStatusAppLifecycleObserver> {
  private final Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private AdvertisementStatusAppLifecycleObserver_Factory(
      Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.advertisementStatusCoordinatorFactoryProvider = advertisementStatusCoordinatorFactoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AdvertisementStatusAppLifecycleObserver get() {
    // Both providers are resolved on every call, in argument order; if a provider builds fresh
    // objects, each observer gets its own coordinator factory.
    return newInstance(advertisementStatusCoordinatorFactoryProvider.get(), accountManagerProvider.get());
  }

  public static AdvertisementStatusAppLifecycleObserver_Factory create(
      Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AdvertisementStatusAppLifecycleObserver_Factory(advertisementStatusCoordinatorFactoryProvider, accountManagerProvider);
  }

  public static AdvertisementStatusAppLifecycleObserver newInstance(
      AdvertisementStatusCoordinatorFactory advertisementStatusCoordinatorFactory,
      AccountManager accountManager) {
    return new AdvertisementStatusAppLifecycleObserver(advertisementStatusCoordinatorFactory, accountManager);
  }
}
