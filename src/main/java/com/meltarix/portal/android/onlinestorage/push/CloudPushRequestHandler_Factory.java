/*
 * Supplies CloudPushRequestHandler to Dagger from providers of the host API, the push network
 * executor and a CloudPushUrnProvider. get() resolves the three providers in constructor order and
 * passes them to newInstance, which builds the handler directly.
 */
package com.meltarix.portal.android.onlinestorage.push;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.network.PushNetworkExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudPushRequestHandler_Factory implements Factory<CloudPushRequestHandler> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<PushNetworkExecutor> pushNetworkExecutorProvider;

  /**
   * Despite its name, this field holds a Provider of CloudPushUrnProvider. get() unwraps it once
   * for each handler it builds.
   */
  private final Provider<CloudPushUrnProvider> pushUrnProvider;

  private CloudPushRequestHandler_Factory(
      Provider<HostApi> hostApiProvider,
      Provider<PushNetworkExecutor> pushNetworkExecutorProvider,
      Provider<CloudPushUrnProvider> pushUrnProvider) {
    this.hostApiProvider = hostApiProvider;
    this.pushNetworkExecutorProvider = pushNetworkExecutorProvider;
    this.pushUrnProvider = pushUrnProvider;
  }

  @Override
  public CloudPushRequestHandler get() {
    // Each call asks all three providers again and creates a separate handler. A failure in any
    // provider leaves get() without a result.
    return newInstance(
        hostApiProvider.get(), pushNetworkExecutorProvider.get(), pushUrnProvider.get());
  }

  public static CloudPushRequestHandler_Factory create(
      Provider<HostApi> hostApiProvider,
      Provider<PushNetworkExecutor> pushNetworkExecutorProvider,
      Provider<CloudPushUrnProvider> pushUrnProvider) {
    return new CloudPushRequestHandler_Factory(
        hostApiProvider, pushNetworkExecutorProvider, pushUrnProvider);
  }

  /**
   * Builds a handler from ready dependencies without going through providers.
   */
  public static CloudPushRequestHandler newInstance(
      HostApi hostApi, PushNetworkExecutor pushNetworkExecutor, CloudPushUrnProvider pushUrnProvider) {
    return new CloudPushRequestHandler(hostApi, pushNetworkExecutor, pushUrnProvider);
  }
}
