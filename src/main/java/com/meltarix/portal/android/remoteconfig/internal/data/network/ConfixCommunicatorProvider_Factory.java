/*
 * Builds ConfixCommunicatorProvider objects for Dagger from six dependencies: a
 * GuestConfixCommunicator, a NetworkCommunicatorProvider, an AccountManager, a
 * RetrofitServiceFactory, an IO CoroutineDispatcher and a RemoteConfigDebugDataStore. create
 * stores one Dagger provider per dependency. get resolves them all and passes them to newInstance,
 * which calls the constructor. Nothing is resolved until get runs, and nothing is cached.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfixCommunicatorProvider_Factory implements Factory<ConfixCommunicatorProvider> {
  private final Provider<GuestConfixCommunicator> guestConfixCommunicatorProvider;

  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProviderProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider;

  /**
   * Supplies the CoroutineDispatcher that is passed on as the ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider;

  /**
   * The six parameters keep one fixed positional order in create, this constructor, get and
   * newInstance. Adding or removing a dependency means changing all of them together, or arguments
   * of distinct types would no longer line up.
   */
  private ConfixCommunicatorProvider_Factory(Provider<GuestConfixCommunicator> guestConfixCommunicatorProvider, Provider<NetworkCommunicatorProvider> networkCommunicatorProviderProvider, Provider<AccountManager> accountManagerProvider, Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider) {
    this.guestConfixCommunicatorProvider = guestConfixCommunicatorProvider;
    this.networkCommunicatorProviderProvider = networkCommunicatorProviderProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.retrofitServiceFactoryProvider = retrofitServiceFactoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.remoteConfigDebugDataStoreProvider = remoteConfigDebugDataStoreProvider;
  }

  @Override
  public ConfixCommunicatorProvider get() {
    // Java evaluates these calls left to right, so the providers are resolved in the listed order.
    // A provider that throws stops construction before the later ones are asked for their values.
    return newInstance(guestConfixCommunicatorProvider.get(), networkCommunicatorProviderProvider.get(), accountManagerProvider.get(), retrofitServiceFactoryProvider.get(), ioDispatcherProvider.get(), remoteConfigDebugDataStoreProvider.get());
  }

  public static ConfixCommunicatorProvider_Factory create(Provider<GuestConfixCommunicator> guestConfixCommunicatorProvider, Provider<NetworkCommunicatorProvider> networkCommunicatorProviderProvider, Provider<AccountManager> accountManagerProvider, Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider) {
    return new ConfixCommunicatorProvider_Factory(guestConfixCommunicatorProvider, networkCommunicatorProviderProvider, accountManagerProvider, retrofitServiceFactoryProvider, ioDispatcherProvider, remoteConfigDebugDataStoreProvider);
  }

  /**
   * Static and free of Dagger providers, so a ConfixCommunicatorProvider can be built directly
   * from already resolved values. get reaches the constructor through this method after resolving
   * its providers.
   */
  public static ConfixCommunicatorProvider newInstance(GuestConfixCommunicator guestConfixCommunicator, NetworkCommunicatorProvider networkCommunicatorProvider, AccountManager accountManager, RetrofitServiceFactory retrofitServiceFactory, CoroutineDispatcher ioDispatcher, RemoteConfigDebugDataStore remoteConfigDebugDataStore) {
    return new ConfixCommunicatorProvider(guestConfixCommunicator, networkCommunicatorProvider, accountManager, retrofitServiceFactory, ioDispatcher, remoteConfigDebugDataStore);
  }
}
