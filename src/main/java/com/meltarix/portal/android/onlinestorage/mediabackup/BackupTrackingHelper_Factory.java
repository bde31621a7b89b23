/*
 * Builds BackupTrackingHelper objects for Dagger injection by resolving a CloudAppMonProxy from
 * the held provider on each get call and passing it to the constructor.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.onlinestorage.appmon.CloudAppMonProxy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BackupTrackingHelper_Factory implements Factory<BackupTrackingHelper> {
  private final Provider<CloudAppMonProxy> cloudAppMonProxyProvider;

  private BackupTrackingHelper_Factory(Provider<CloudAppMonProxy> cloudAppMonProxyProvider) {
    this.cloudAppMonProxyProvider = cloudAppMonProxyProvider;
  }

  @Override
  public BackupTrackingHelper get() {
    // The proxy is fetched and a new helper is built on every call, and this factory caches
    // neither.
    return newInstance(cloudAppMonProxyProvider.get());
  }

  public static BackupTrackingHelper_Factory create(
      Provider<CloudAppMonProxy> cloudAppMonProxyProvider) {
    return new BackupTrackingHelper_Factory(cloudAppMonProxyProvider);
  }

  /**
   * Takes a proxy that has already been resolved, so it skips the provider.
   */
  public static BackupTrackingHelper newInstance(CloudAppMonProxy cloudAppMonProxy) {
    return new BackupTrackingHelper(cloudAppMonProxy);
  }
}
