/*
 * Builds InternetConnectionServiceImpl objects for Dagger's dependency graph, taking the
 * ConnectivityManager from a stored provider only when an instance is requested.
 */
package com.meltarix.portal.android.mail.login.utils.connection;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InternetConnectionServiceImpl_Factory implements
        Factory<InternetConnectionServiceImpl> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private InternetConnectionServiceImpl_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public InternetConnectionServiceImpl get() {
    // Each call asks the provider again and constructs a new service, so whether services share
    // one manager depends only on what that provider returns.
    return newInstance(connectivityManagerProvider.get());
  }

  public static InternetConnectionServiceImpl_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new InternetConnectionServiceImpl_Factory(connectivityManagerProvider);
  }

  public static InternetConnectionServiceImpl newInstance(
      ConnectivityManager connectivityManager) {
    return new InternetConnectionServiceImpl(connectivityManager);
  }
}
