/*
 * Produces DownloadService.DownloadServiceLauncher objects for Dagger. get() delegates to
 * newInstance(), which calls the no-argument constructor, so every get() returns a new launcher,
 * while create() returns one shared factory.
 */
package com.meltarix.portal.android.onlinestorage.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadService_DownloadServiceLauncher_Factory implements Factory<DownloadService.DownloadServiceLauncher> {
  @Override
  public DownloadService.DownloadServiceLauncher get() {
    return newInstance();
  }

  public static DownloadService_DownloadServiceLauncher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadService.DownloadServiceLauncher newInstance() {
    return new DownloadService.DownloadServiceLauncher();
  }

  /**
   * JVM class initialization builds INSTANCE exactly once, on the first read in create().
   */
  private static final class InstanceHolder {
    private static final DownloadService_DownloadServiceLauncher_Factory INSTANCE = new DownloadService_DownloadServiceLauncher_Factory();
  }
}
