/*
 * Dagger factory for MailNetworkStateProvider, which is constructed directly with a
 * ConnectivityManagerWrapper rather than through a module method.
 */
package com.meltarix.portal.trackingcrashes.sentry;

import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailNetworkStateProvider_Factory implements Factory<MailNetworkStateProvider> {
  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private MailNetworkStateProvider_Factory(
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  @Override
  public MailNetworkStateProvider get() {
    // A new MailNetworkStateProvider is constructed on every get; this factory keeps no instance
    // between calls.
    return newInstance(connectivityManagerWrapperProvider.get());
  }

  public static MailNetworkStateProvider_Factory create(
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new MailNetworkStateProvider_Factory(connectivityManagerWrapperProvider);
  }

  /**
   * newInstance calls the constructor directly with no checkNotNullFromProvides step, since a
   * constructor cannot return null.
   */
  public static MailNetworkStateProvider newInstance(
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    return new MailNetworkStateProvider(connectivityManagerWrapper);
  }
}
