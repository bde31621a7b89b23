/*
 * Supplies ForceAppUpdateHelper instances for Dagger. create captures providers for the app update
 * manager, the background coroutine dispatcher and the tracker. Every get() resolves all three at
 * once and hands them to newInstance, which calls the helper's constructor. The factory itself
 * keeps no instance, so each get() builds a new helper.
 */
package com.meltarix.portal.android.mail.login.application;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ForceAppUpdateHelper_Factory implements Factory<ForceAppUpdateHelper> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<CoroutineDispatcher> bgDispatcherProvider;

  private final Provider<Tracker> trackerProvider;

  private ForceAppUpdateHelper_Factory(Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<Tracker> trackerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.bgDispatcherProvider = bgDispatcherProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ForceAppUpdateHelper get() {
    // No lazy wrapping here: all three providers are invoked on every call, so a failure in any of
    // them surfaces while building the helper rather than on its first use.
    return newInstance(appUpdateManagerProvider.get(), bgDispatcherProvider.get(), trackerProvider.get());
  }

  public static ForceAppUpdateHelper_Factory create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<Tracker> trackerProvider) {
    return new ForceAppUpdateHelper_Factory(appUpdateManagerProvider, bgDispatcherProvider, trackerProvider);
  }

  // Static so callers holding concrete dependencies can build the helper without going through
  // providers.
  public static ForceAppUpdateHelper newInstance(AppUpdateManager appUpdateManager,
      CoroutineDispatcher bgDispatcher, Tracker tracker) {
    return new ForceAppUpdateHelper(appUpdateManager, bgDispatcher, tracker);
  }
}
