/*
 * Dagger factory that builds OnlineStoragePclActionExecutor from providers for its context,
 * tracker and custom tab launcher. No instance is cached here: every get() call reads each
 * provider again and returns a new executor, whose message and OTT jump handler are still unset.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineStoragePclActionExecutor_Factory implements Factory<OnlineStoragePclActionExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  public OnlineStoragePclActionExecutor_Factory(Provider<Context> contextProvider,
      Provider<Tracker> trackerProvider, Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  /**
   * Provider values are fetched in constructor order, context, tracker then launcher, each time
   * get() runs.
   */
  @Override
  public OnlineStoragePclActionExecutor get() {
    return newOnlineStoragePclActionExecutor(contextProvider.get(), trackerProvider.get(), customTabsLauncherProvider.get());
  }

  public static OnlineStoragePclActionExecutor_Factory create(
      Provider<Context> contextProvider, Provider<Tracker> trackerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new OnlineStoragePclActionExecutor_Factory(contextProvider, trackerProvider, customTabsLauncherProvider);
  }

  /**
   * Static route to the package-private constructor, usable without providers when the three
   * dependencies are already at hand.
   */
  public static OnlineStoragePclActionExecutor newOnlineStoragePclActionExecutor(Context context,
      Tracker tracker, CustomTabsLauncher customTabsLauncher) {
    return new OnlineStoragePclActionExecutor(context, tracker, customTabsLauncher);
  }
}
