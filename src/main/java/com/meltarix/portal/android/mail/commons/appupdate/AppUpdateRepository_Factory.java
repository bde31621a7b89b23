/*
 * Builds AppUpdateRepository objects for Dagger from three providers: a Play Core
 * AppUpdateManager, a CoroutineDispatcher and a Tracker. create keeps the providers. get resolves
 * them in that order and passes them to newInstance, which calls the repository's constructor. No
 * instance is cached here, so each get gives a new repository.
 */
package com.meltarix.portal.android.mail.commons.appupdate;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppUpdateRepository_Factory implements Factory<AppUpdateRepository> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  // Any CoroutineDispatcher the provider returns is accepted; this factory does not check which
  // one it is.
  private final Provider<CoroutineDispatcher> bgDispatcherProvider;

  private final Provider<Tracker> trackerProvider;

  private AppUpdateRepository_Factory(Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<Tracker> trackerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.bgDispatcherProvider = bgDispatcherProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AppUpdateRepository get() {
    // The argument order must match newInstance: manager, then dispatcher, then tracker.
    return newInstance(appUpdateManagerProvider.get(), bgDispatcherProvider.get(), trackerProvider.get());
  }

  public static AppUpdateRepository_Factory create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider, Provider<Tracker> trackerProvider) {
    return new AppUpdateRepository_Factory(appUpdateManagerProvider, bgDispatcherProvider, trackerProvider);
  }

  public static AppUpdateRepository newInstance(AppUpdateManager appUpdateManager,
      CoroutineDispatcher bgDispatcher, Tracker tracker) {
    return new AppUpdateRepository(appUpdateManager, bgDispatcher, tracker);
  }
}
