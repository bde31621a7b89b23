/*
 * Assembles a NetworkConnectionTracker from seven collaborators: the availability wrapper, a
 * Tracker, account Preferences, a Context, the tracker's own preferences store, a coroutine
 * dispatcher and a CrashManager. The constructor and create only keep the seven providers, and
 * nothing is resolved until get runs. get then reads every provider once and passes the results by
 * position, so the argument order here must stay in step with the NetworkConnectionTracker
 * constructor. newInstance offers the same construction for callers that already hold resolved
 * values.
 */
package com.meltarix.portal.tracking.networkconnection;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkConnectionTracker_Factory implements Factory<NetworkConnectionTracker> {
  private final Provider<NetworkAvailabilityWrapper> networkAvailabilityWrapperProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnectionTrackerPreferences> networkConnectionTrackerPreferencesProvider;

  /**
   * Only the type CoroutineDispatcher is requested here. Which dispatcher the tracker receives as
   * ioDispatcher is fixed by whatever binding fills this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CrashManager> crashManagerProvider;

  public NetworkConnectionTracker_Factory(
      Provider<NetworkAvailabilityWrapper> networkAvailabilityWrapperProvider,
      Provider<Tracker> trackerProvider, Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<NetworkConnectionTrackerPreferences> networkConnectionTrackerPreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.networkAvailabilityWrapperProvider = networkAvailabilityWrapperProvider;
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.networkConnectionTrackerPreferencesProvider = networkConnectionTrackerPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public NetworkConnectionTracker get() {
    // Resolves all seven providers left to right and builds a new tracker on each call. If any
    // provider throws, the constructor is never reached and the exception passes to the caller.
    return new NetworkConnectionTracker(networkAvailabilityWrapperProvider.get(), trackerProvider.get(), preferencesProvider.get(), contextProvider.get(), networkConnectionTrackerPreferencesProvider.get(), ioDispatcherProvider.get(), crashManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor: it takes the providers in the same seven-slot order and
   * resolves none of them.
   */
  public static NetworkConnectionTracker_Factory create(
      Provider<NetworkAvailabilityWrapper> networkAvailabilityWrapperProvider,
      Provider<Tracker> trackerProvider, Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<NetworkConnectionTrackerPreferences> networkConnectionTrackerPreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new NetworkConnectionTracker_Factory(networkAvailabilityWrapperProvider, trackerProvider, preferencesProvider, contextProvider, networkConnectionTrackerPreferencesProvider, ioDispatcherProvider, crashManagerProvider);
  }

  /**
   * Bypasses the providers entirely, so each argument is used exactly as passed, including the
   * same objects across repeated calls.
   */
  public static NetworkConnectionTracker newInstance(
      NetworkAvailabilityWrapper networkAvailabilityWrapper, Tracker tracker,
      Preferences preferences, Context context,
      NetworkConnectionTrackerPreferences networkConnectionTrackerPreferences,
      CoroutineDispatcher ioDispatcher, CrashManager crashManager) {
    return new NetworkConnectionTracker(networkAvailabilityWrapper, tracker, preferences, context, networkConnectionTrackerPreferences, ioDispatcher, crashManager);
  }
}
