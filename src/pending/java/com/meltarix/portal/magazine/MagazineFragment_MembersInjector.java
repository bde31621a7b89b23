/*
 * Sets the three injected fields of MagazineFragment, each from its own Provider. injectMembers
 * fetches one value from each provider in a fixed order (tracker, intent resolver, connectivity
 * wrapper) and assigns it through the matching static method. Those static methods can also be
 * called directly with ready values. create and the constructor only store the providers, and no
 * value is fetched until injectMembers runs.
 */
package com.meltarix.portal.magazine;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingSuperCall")
public final class MagazineFragment_MembersInjector implements MembersInjector<MagazineFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MagazineIntentResolver> magazineIntentResolverProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  public MagazineFragment_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<MagazineIntentResolver> magazineIntentResolverProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.magazineIntentResolverProvider = magazineIntentResolverProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  public static MembersInjector<MagazineFragment> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MagazineIntentResolver> magazineIntentResolverProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new MagazineFragment_MembersInjector(
        trackerHelperProvider, magazineIntentResolverProvider, connectivityManagerWrapperProvider);
  }

  @Override
  public void injectMembers(MagazineFragment instance) {
    // Provider.get runs once per injectMembers call, so whether an instance is new or shared
    // depends on the provider.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectMagazineIntentResolver(instance, magazineIntentResolverProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  public static void injectTrackerHelper(MagazineFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  /**
   * Takes Object and casts, so passing anything other than a MagazineIntentResolver throws
   * ClassCastException at this assignment.
   */
  public static void injectMagazineIntentResolver(MagazineFragment instance,
      Object magazineIntentResolver) {
    instance.magazineIntentResolver = (MagazineIntentResolver) magazineIntentResolver;
  }

  public static void injectConnectivityManagerWrapper(MagazineFragment instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
