/*
 * Builds AditionTargetingProvider instances for dagger. create only stores the two dependency
 * providers. Each get call asks both providers for a DeviceTargetingHelper and an
 * ApplicationHelper, then passes them to newInstance, which calls the constructor. Nothing is
 * cached here, so whether built instances share helpers depends only on how the supplied providers
 * are scoped.
 */
package com.meltarix.portal.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AditionTargetingProvider_Factory implements Factory<AditionTargetingProvider> {
  private final Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private AditionTargetingProvider_Factory(
      Provider<DeviceTargetingHelper> deviceTargetingHelperProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    this.deviceTargetingHelperProvider = deviceTargetingHelperProvider;
    this.applicationHelperProvider = applicationHelperProvider;
  }

  @Override
  public AditionTargetingProvider get() {
    // Both providers are queried on every call, in constructor argument order: the device helper
    // first, then the application helper.
    return newInstance(deviceTargetingHelperProvider.get(), applicationHelperProvider.get());
  }

  public static AditionTargetingProvider_Factory create(
      Provider<DeviceTargetingHelper> deviceTargetingHelperProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    return new AditionTargetingProvider_Factory(deviceTargetingHelperProvider,
        applicationHelperProvider);
  }

  public static AditionTargetingProvider newInstance(
      DeviceTargetingHelper deviceTargetingHelper, ApplicationHelper applicationHelper) {
    return new AditionTargetingProvider(deviceTargetingHelper, applicationHelper);
  }
}
