/*
 * Builds a new AutoUploadActivationPclFilter on each get(), taking the AutoUploadManager from the
 * provider given to create at that moment. newInstance does the same from a manager the caller
 * already holds.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.pcl;

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoUploadActivationPclFilter_Factory implements Factory<AutoUploadActivationPclFilter> {
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private AutoUploadActivationPclFilter_Factory(
      Provider<AutoUploadManager> autoUploadManagerProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
  }

  @Override
  public AutoUploadActivationPclFilter get() {
    // The provider is called on every get(), so whether filters share one manager depends on that
    // provider.
    return newInstance(autoUploadManagerProvider.get());
  }

  public static AutoUploadActivationPclFilter_Factory create(
      Provider<AutoUploadManager> autoUploadManagerProvider) {
    return new AutoUploadActivationPclFilter_Factory(autoUploadManagerProvider);
  }

  public static AutoUploadActivationPclFilter newInstance(AutoUploadManager autoUploadManager) {
    return new AutoUploadActivationPclFilter(autoUploadManager);
  }
}
