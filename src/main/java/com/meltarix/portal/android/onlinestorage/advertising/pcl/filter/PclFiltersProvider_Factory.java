/*
 * Supplies PclFiltersProvider objects whose single dependency is an AutoUploadActivationPclFilter
 * from the media backup package. Building a filters provider therefore first resolves whatever
 * that filter's own binding requires.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl.filter;

import com.meltarix.portal.android.onlinestorage.mediabackup.pcl.AutoUploadActivationPclFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PclFiltersProvider_Factory implements Factory<PclFiltersProvider> {
  private final Provider<AutoUploadActivationPclFilter> autoUploadActivationPclFilterProvider;

  private PclFiltersProvider_Factory(
      Provider<AutoUploadActivationPclFilter> autoUploadActivationPclFilterProvider) {
    this.autoUploadActivationPclFilterProvider = autoUploadActivationPclFilterProvider;
  }

  @Override
  public PclFiltersProvider get() {
    // Every get constructs a new PclFiltersProvider. Each one holds whatever filter instance the
    // injected provider returns at that moment.
    return newInstance(autoUploadActivationPclFilterProvider.get());
  }

  public static PclFiltersProvider_Factory create(
      Provider<AutoUploadActivationPclFilter> autoUploadActivationPclFilterProvider) {
    return new PclFiltersProvider_Factory(autoUploadActivationPclFilterProvider);
  }

  public static PclFiltersProvider newInstance(
      AutoUploadActivationPclFilter autoUploadActivationPclFilter) {
    return new PclFiltersProvider(autoUploadActivationPclFilter);
  }
}
