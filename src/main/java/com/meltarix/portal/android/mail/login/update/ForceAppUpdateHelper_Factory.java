/*
 * Builds ForceAppUpdateHelper objects for dependency injection from three providers: an app update
 * manager, a background coroutine dispatcher and a tracker. get() pulls one value from each
 * provider and hands them to newInstance, which calls the constructor, while create only wraps the
 * providers without calling any of them.
 */
package com.meltarix.portal.android.mail.login.update;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ForceAppUpdateHelper_Factory implements Factory<ForceAppUpdateHelper> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<CoroutineDispatcher> bgDispatcherProvider;

  private final Provider<Tracker> trackerProvider;

  public ForceAppUpdateHelper_Factory(Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<Tracker> trackerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.bgDispatcherProvider = bgDispatcherProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ForceAppUpdateHelper get() {
    // Each call asks all three providers again, so whether helpers share their parts depends on
    // how those providers are scoped.
    return newInstance(appUpdateManagerProvider.get(), bgDispatcherProvider.get(), trackerProvider.get());
  }

  public static ForceAppUpdateHelper_Factory create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<Tracker> trackerProvider) {
    return new ForceAppUpdateHelper_Factory(appUpdateManagerProvider, bgDispatcherProvider, trackerProvider);
  }

  /**
   * Static path to the constructor for callers that already hold the three dependencies and need
   * no providers.
   */
  public static ForceAppUpdateHelper newInstance(AppUpdateManager appUpdateManager,
      CoroutineDispatcher bgDispatcher, Tracker tracker) {
    return new ForceAppUpdateHelper(appUpdateManager, bgDispatcher, tracker);
  }
}
