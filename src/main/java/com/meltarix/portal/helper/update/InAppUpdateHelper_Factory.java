/*
 * Dagger factory wiring InAppUpdateHelper with the AppUpdateManager, a background
 * CoroutineDispatcher, a VersionCodeProvider, the debug overrides store and an ApplicationHelper.
 * get() resolves the five Providers in constructor order and calls newInstance, producing a new
 * helper per call.
 */
package com.meltarix.portal.helper.update;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.helper.VersionCodeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InAppUpdateHelper_Factory implements Factory<InAppUpdateHelper> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<CoroutineDispatcher> bgDispatcherProvider;

  /**
   * A Provider whose get() returns a VersionCodeProvider object; the doubled "provider" in the
   * type is intended, not a naming slip.
   */
  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<InAppUpdateDebugOverridesStore> debugOverridesStoreProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  /**
   * Private, so create() is the only path to a factory. It stores the Providers without resolving
   * them.
   */
  private InAppUpdateHelper_Factory(Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<InAppUpdateDebugOverridesStore> debugOverridesStoreProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.bgDispatcherProvider = bgDispatcherProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.debugOverridesStoreProvider = debugOverridesStoreProvider;
    this.applicationHelperProvider = applicationHelperProvider;
  }

  @Override
  public InAppUpdateHelper get() {
    // If versionCodeProvider is backed by VersionCodeProvider_Factory, resolving it builds a new
    // VersionCodeProvider from a Context. A failure in any Provider stops construction before the
    // helper exists.
    return newInstance(appUpdateManagerProvider.get(), bgDispatcherProvider.get(), versionCodeProvider.get(), debugOverridesStoreProvider.get(), applicationHelperProvider.get());
  }

  public static InAppUpdateHelper_Factory create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<CoroutineDispatcher> bgDispatcherProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<InAppUpdateDebugOverridesStore> debugOverridesStoreProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    return new InAppUpdateHelper_Factory(appUpdateManagerProvider, bgDispatcherProvider, versionCodeProvider, debugOverridesStoreProvider, applicationHelperProvider);
  }

  /**
   * Takes already-built dependencies, so callers holding the objects can construct a helper
   * without any Providers. Argument order must match the InAppUpdateHelper constructor.
   */
  public static InAppUpdateHelper newInstance(AppUpdateManager appUpdateManager,
      CoroutineDispatcher bgDispatcher, VersionCodeProvider versionCodeProvider,
      InAppUpdateDebugOverridesStore debugOverridesStore, ApplicationHelper applicationHelper) {
    return new InAppUpdateHelper(appUpdateManager, bgDispatcher, versionCodeProvider, debugOverridesStore, applicationHelper);
  }
}
