/*
 * Dagger factory creating Tracking2ConfigurationProvider with deferred access to
 * Tracking2DataStoreManager. Instead of resolving the manager, get() wraps its provider in a Lazy.
 * The manager is obtained only when the built provider first asks the Lazy for it.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.manager.Tracking2DataStoreManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Tracking2ConfigurationProvider_Factory implements Factory<Tracking2ConfigurationProvider> {
  private final Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

  private Tracking2ConfigurationProvider_Factory(
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider) {
    this.tracking2DataStoreManagerProvider = tracking2DataStoreManagerProvider;
  }

  @Override
  public Tracking2ConfigurationProvider get() {
    // DoubleCheck.lazy caches the first value it obtains, so each built provider resolves the
    // manager at most once. Separate get() calls create separate Lazy wrappers.
    return newInstance(DoubleCheck.lazy(tracking2DataStoreManagerProvider));
  }

  public static Tracking2ConfigurationProvider_Factory create(
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider) {
    return new Tracking2ConfigurationProvider_Factory(tracking2DataStoreManagerProvider);
  }

  public static Tracking2ConfigurationProvider newInstance(
      Lazy<Tracking2DataStoreManager> tracking2DataStoreManager) {
    return new Tracking2ConfigurationProvider(tracking2DataStoreManager);
  }
}
