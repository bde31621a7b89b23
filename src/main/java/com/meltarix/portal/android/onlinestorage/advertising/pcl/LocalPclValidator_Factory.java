/*
 * Supplies LocalPclValidator objects built around a PclFiltersProvider taken from the injected
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl;

import com.meltarix.portal.android.onlinestorage.advertising.pcl.filter.PclFiltersProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalPclValidator_Factory implements Factory<LocalPclValidator> {
  private final Provider<PclFiltersProvider> filtersProvider;

  private LocalPclValidator_Factory(Provider<PclFiltersProvider> filtersProvider) {
    this.filtersProvider = filtersProvider;
  }

  @Override
  public LocalPclValidator get() {
    // Each call resolves the filters provider again and constructs a new validator. newInstance
    // skips the provider for code that already holds a PclFiltersProvider.
    return newInstance(filtersProvider.get());
  }

  public static LocalPclValidator_Factory create(Provider<PclFiltersProvider> filtersProvider) {
    return new LocalPclValidator_Factory(filtersProvider);
  }

  public static LocalPclValidator newInstance(PclFiltersProvider filtersProvider) {
    return new LocalPclValidator(filtersProvider);
  }
}
