/*
 * Supplies the ConnectivityManager from a ConnectionModule. get() forwards to the static
 * provideConnectivityManager, which calls the module on every request and throws if it returns
 * null. Nothing is cached here, so any reuse depends on how this provider is wrapped.
 */
package com.meltarix.portal.android.mail.login.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectionModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ConnectionModule module;

  private ConnectionModule_ProvideConnectivityManagerFactory(ConnectionModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }

  public static ConnectionModule_ProvideConnectivityManagerFactory create(ConnectionModule module) {
    return new ConnectionModule_ProvideConnectivityManagerFactory(module);
  }

  public static ConnectivityManager provideConnectivityManager(ConnectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager());
  }
}
