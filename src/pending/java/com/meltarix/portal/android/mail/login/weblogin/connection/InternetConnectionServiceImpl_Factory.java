/*
 * Dagger-generated, unscoped factory that builds an InternetConnectionServiceImpl around the
 * platform ConnectivityManager supplied by its provider. Each get() constructs a new instance. The
 * static newInstance method lets a caller that already holds a ConnectivityManager build the
 * service directly, without any provider.
 */
package com.meltarix.portal.android.mail.login.weblogin.connection;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InternetConnectionServiceImpl_Factory implements Factory<InternetConnectionServiceImpl> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public InternetConnectionServiceImpl_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public InternetConnectionServiceImpl get() {
    // The ConnectivityManager is resolved on each call, so this factory never holds a system
    // service itself.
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
