/*
 * Builds AlertCenterCommunicator objects for Dagger from a single
 * AlertCenterNetworkCommunicatorProvider. get() resolves that dependency and hands it to
 * newInstance, which calls the constructor. create() is the public entry point because the
 * constructor is private.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertCenterCommunicator_Factory implements Factory<AlertCenterCommunicator> {
  /**
   * This field is a Dagger Provider wrapping an AlertCenterNetworkCommunicatorProvider, so get()
   * on it returns that object itself, not a network communicator.
   */
  private final Provider<AlertCenterNetworkCommunicatorProvider> alertCenterNetworkCommunicatorProvider;

  private AlertCenterCommunicator_Factory(
      Provider<AlertCenterNetworkCommunicatorProvider> alertCenterNetworkCommunicatorProvider) {
    this.alertCenterNetworkCommunicatorProvider = alertCenterNetworkCommunicatorProvider;
  }

  @Override
  public AlertCenterCommunicator get() {
    return newInstance(alertCenterNetworkCommunicatorProvider.get());
  }

  public static AlertCenterCommunicator_Factory create(
      Provider<AlertCenterNetworkCommunicatorProvider> alertCenterNetworkCommunicatorProvider) {
    return new AlertCenterCommunicator_Factory(alertCenterNetworkCommunicatorProvider);
  }

  public static AlertCenterCommunicator newInstance(
      AlertCenterNetworkCommunicatorProvider alertCenterNetworkCommunicatorProvider) {
    return new AlertCenterCommunicator(alertCenterNetworkCommunicatorProvider);
  }
}
