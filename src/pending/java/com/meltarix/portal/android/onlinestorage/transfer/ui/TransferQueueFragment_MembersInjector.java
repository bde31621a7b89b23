/*
 * Sets hostApi and tracker on a TransferQueueFragment from two Dagger providers. injectMembers
 * calls get() on each provider in turn and hands the result to a static setter that assigns the
 * matching field directly. That is why those fields must stay visible to this package.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferQueueFragment_MembersInjector
    implements MembersInjector<TransferQueueFragment> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<Tracker> trackerProvider;

  public TransferQueueFragment_MembersInjector(
      Provider<HostApi> hostApiProvider, Provider<Tracker> trackerProvider) {
    this.hostApiProvider = hostApiProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Returns a new injector each time and keeps no shared instance.
   */
  public static MembersInjector<TransferQueueFragment> create(
      Provider<HostApi> hostApiProvider, Provider<Tracker> trackerProvider) {
    return new TransferQueueFragment_MembersInjector(hostApiProvider, trackerProvider);
  }

  @Override
  public void injectMembers(TransferQueueFragment instance) {
    injectHostApi(instance, hostApiProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Assigns the value as given, including null, and overwrites any earlier value.
   */
  public static void injectHostApi(TransferQueueFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectTracker(TransferQueueFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
