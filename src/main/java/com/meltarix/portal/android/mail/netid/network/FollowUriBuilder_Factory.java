/*
 * Builds FollowUriBuilder objects around a NetIdModuleNetworkCommunicatorProvider taken from an
 * injected Provider. The constructor is private, so create is the only way to get a factory, and
 * get and newInstance both end in the same constructor call.
 */
package com.meltarix.portal.android.mail.netid.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FollowUriBuilder_Factory implements Factory<FollowUriBuilder> {
  private final Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider;

  private FollowUriBuilder_Factory(
      Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider) {
    this.netIdModuleNetworkCommunicatorProvider = netIdModuleNetworkCommunicatorProvider;
  }

  @Override
  public FollowUriBuilder get() {
    // The dependency is looked up on every call, so whether two results share it depends only on
    // what the Provider returns.
    return newInstance(netIdModuleNetworkCommunicatorProvider.get());
  }

  public static FollowUriBuilder_Factory create(
      Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider) {
    return new FollowUriBuilder_Factory(netIdModuleNetworkCommunicatorProvider);
  }

  public static FollowUriBuilder newInstance(
      NetIdModuleNetworkCommunicatorProvider netIdModuleNetworkCommunicatorProvider) {
    return new FollowUriBuilder(netIdModuleNetworkCommunicatorProvider);
  }
}
