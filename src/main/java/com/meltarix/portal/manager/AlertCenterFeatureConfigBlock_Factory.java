/*
 * Dagger factory that builds AlertCenterFeatureConfigBlock instances from a provider of
 * AlertCenterDataStoreManager. create stores the provider, and each get call constructs a new
 * block through newInstance, so the factory adds no caching of its own.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.alertcenter.data.local.AlertCenterDataStoreManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlertCenterFeatureConfigBlock_Factory implements Factory<AlertCenterFeatureConfigBlock> {
  private final Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider;

  private AlertCenterFeatureConfigBlock_Factory(
      Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider) {
    this.alertCenterDataStoreManagerProvider = alertCenterDataStoreManagerProvider;
  }

  @Override
  public AlertCenterFeatureConfigBlock get() {
    // DoubleCheck.lazy defers the manager: it is requested from the provider on the block's first
    // Lazy.get and then reused by that wrapper.
    return newInstance(DoubleCheck.lazy(alertCenterDataStoreManagerProvider));
  }

  public static AlertCenterFeatureConfigBlock_Factory create(
      Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider) {
    return new AlertCenterFeatureConfigBlock_Factory(alertCenterDataStoreManagerProvider);
  }

  /**
   * newInstance takes a Lazy the caller has already built and never touches the provider.
   */
  public static AlertCenterFeatureConfigBlock newInstance(
      Lazy<AlertCenterDataStoreManager> alertCenterDataStoreManager) {
    return new AlertCenterFeatureConfigBlock(alertCenterDataStoreManager);
  }
}
