/*
 * Supplies ProductCommunicationProvider's database and tracker from two held Provider instances.
 * injectMembers sets both after rejecting a null target, and the static helpers set one field
 * each.
 */
package com.meltarix.portal.pcl.controller;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCommunicationProvider_MembersInjector implements MembersInjector<ProductCommunicationProvider> {
  private final Provider<PCLDatabase> databaseProvider;

  private final Provider<Tracker> trackerHelperProvider;

  public ProductCommunicationProvider_MembersInjector(Provider<PCLDatabase> databaseProvider, Provider<Tracker> trackerHelperProvider) {  
    // These checks are enforced only when Java assertions are enabled.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<ProductCommunicationProvider> create(Provider<PCLDatabase> databaseProvider, Provider<Tracker> trackerHelperProvider) {  
      return new ProductCommunicationProvider_MembersInjector(databaseProvider, trackerHelperProvider);
  }

  @Override
  public void injectMembers(ProductCommunicationProvider instance) {  
    // A null target throws NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's setMessage methods use both fields, so both must be set before any of them
    // runs.
    instance.database = databaseProvider.get();
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectDatabase(ProductCommunicationProvider instance, Provider<PCLDatabase> databaseProvider) {  
    instance.database = databaseProvider.get();
  }

  /**
   * trackerHelper is package-private, so only code in this package, such as this helper, can
   * assign it directly.
   */
  public static void injectTrackerHelper(ProductCommunicationProvider instance, Provider<Tracker> trackerHelperProvider) {  
    instance.trackerHelper = trackerHelperProvider.get();
  }
}
