/*
 * Dagger members injector for SmartDriveFragment that fills four of its fields from providers. The
 * providers are stored when the injector is built. injectMembers asks each provider for a value,
 * in the order account manager, host API, tracker and intent resolver, and writes it straight into
 * the fragment. The static inject methods set one field each, so other code can assign a single
 * dependency without the providers. The target fields must be reachable from this package, because
 * they are assigned directly rather than through setters.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.modules.OnlineStorageIntentResolver;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartDriveFragment_MembersInjector implements MembersInjector<SmartDriveFragment> {
  /**
   * Providers are queried only when injectMembers runs. Whether each call returns a shared or a
   * fresh object depends on how the binding is scoped.
   */
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageIntentResolver> intentResolverProvider;

  public SmartDriveFragment_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<Tracker> trackerProvider,
      Provider<OnlineStorageIntentResolver> intentResolverProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.hostApiProvider = hostApiProvider;
    this.trackerProvider = trackerProvider;
    this.intentResolverProvider = intentResolverProvider;
  }

  /**
   * Static factory with the same arguments as the constructor. It gives Dagger one place to build
   * the injector.
   */
  public static MembersInjector<SmartDriveFragment> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<Tracker> trackerProvider,
      Provider<OnlineStorageIntentResolver> intentResolverProvider) {
    return new SmartDriveFragment_MembersInjector(accountManagerProvider, hostApiProvider, trackerProvider, intentResolverProvider);
  }

  @Override
  public void injectMembers(SmartDriveFragment instance) {
    // Each get() runs at injection time, so a provider that fails to supply a value throws here
    // and leaves any later fields unset.
    injectAccountManager(instance, accountManagerProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectIntentResolver(instance, intentResolverProvider.get());
  }

  public static void injectAccountManager(SmartDriveFragment instance,
      OnlineStorageAccountManager accountManager) {
    // A plain field write with no null check. A null value from the provider is stored as is.
    instance.accountManager = accountManager;
  }

  public static void injectHostApi(SmartDriveFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectTracker(SmartDriveFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectIntentResolver(SmartDriveFragment instance,
      OnlineStorageIntentResolver intentResolver) {
    instance.intentResolver = intentResolver;
  }
}
