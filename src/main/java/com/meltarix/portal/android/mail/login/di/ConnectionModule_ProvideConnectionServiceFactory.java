/*
 * Supplies InternetConnectionService from a ConnectionModule. On each get(), it feeds the module a
 * ConnectivityManager pulled from a provider. The static provideConnectionService does the same
 * with a manager already in hand, and both reject a null service from the module.
 */
package com.meltarix.portal.android.mail.login.di;

import android.net.ConnectivityManager;

import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectionModule_ProvideConnectionServiceFactory implements Factory<InternetConnectionService> {
  private final ConnectionModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private ConnectionModule_ProvideConnectionServiceFactory(ConnectionModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public InternetConnectionService get() {
    // The manager is fetched before the module is called, so if the manager provider throws, the
    // module is never invoked.
    return provideConnectionService(module, connectivityManagerProvider.get());
  }

  public static ConnectionModule_ProvideConnectionServiceFactory create(ConnectionModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectionModule_ProvideConnectionServiceFactory(module, connectivityManagerProvider);
  }

  public static InternetConnectionService provideConnectionService(ConnectionModule instance,
      ConnectivityManager connectivityManager) {
    // A null returned by the module throws here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionService(connectivityManager));
  }
}
