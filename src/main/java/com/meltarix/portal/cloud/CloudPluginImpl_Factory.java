/*
 * Supplies CloudPluginImpl instances built from an application Context, a CloudTestGroupProvider
 * and a CloudAccessGate. On each call, get() resolves all three providers in that order and passes
 * them to newInstance, which invokes the constructor, so every call yields a new plugin object.
 * create only captures the providers.
 */
package com.meltarix.portal.cloud;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudPluginImpl_Factory implements Factory<CloudPluginImpl> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<CloudTestGroupProvider> testGroupHelperProvider;

  private final Provider<CloudAccessGate> cloudAccessGateProvider;

  private CloudPluginImpl_Factory(Provider<Context> applicationContextProvider,
      Provider<CloudTestGroupProvider> testGroupHelperProvider,
      Provider<CloudAccessGate> cloudAccessGateProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.testGroupHelperProvider = testGroupHelperProvider;
    this.cloudAccessGateProvider = cloudAccessGateProvider;
  }

  @Override
  public CloudPluginImpl get() {
    return newInstance(applicationContextProvider.get(), testGroupHelperProvider.get(), cloudAccessGateProvider.get());
  }

  public static CloudPluginImpl_Factory create(Provider<Context> applicationContextProvider,
      Provider<CloudTestGroupProvider> testGroupHelperProvider,
      Provider<CloudAccessGate> cloudAccessGateProvider) {
    return new CloudPluginImpl_Factory(applicationContextProvider, testGroupHelperProvider, cloudAccessGateProvider);
  }

  /**
   * Constructs the plugin directly from values that are already resolved. The parameter order
   * mirrors the CloudPluginImpl constructor, so a change to that constructor must be made here and
   * in get().
   */
  public static CloudPluginImpl newInstance(Context applicationContext,
      CloudTestGroupProvider testGroupHelper, CloudAccessGate cloudAccessGate) {
    return new CloudPluginImpl(applicationContext, testGroupHelper, cloudAccessGate);
  }
}
