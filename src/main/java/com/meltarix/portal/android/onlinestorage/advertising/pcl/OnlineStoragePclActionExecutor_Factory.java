/*
 * Supplies OnlineStoragePclActionExecutor objects wired with an Android Context, a
 * CustomTabsLauncher, an OTTJumpHandler and an OkHttpClient. create captures the four providers,
 * and the factory keeps them for as long as it lives. get resolves them in that fixed order and
 * hands the values to newInstance, which calls the constructor with no other logic.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl;

import android.content.Context;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class OnlineStoragePclActionExecutor_Factory implements Factory<OnlineStoragePclActionExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<OTTJumpHandler> ottJumpHandlerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private OnlineStoragePclActionExecutor_Factory(Provider<Context> contextProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<OTTJumpHandler> ottJumpHandlerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.ottJumpHandlerProvider = ottJumpHandlerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OnlineStoragePclActionExecutor get() {
    // The argument order here must match the parameter order of newInstance. All four parameters
    // have different types, so a swapped pair fails to compile instead of silently passing the
    // wrong value.
    return newInstance(contextProvider.get(), customTabsLauncherProvider.get(), ottJumpHandlerProvider.get(), okHttpClientProvider.get());
  }

  public static OnlineStoragePclActionExecutor_Factory create(Provider<Context> contextProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<OTTJumpHandler> ottJumpHandlerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new OnlineStoragePclActionExecutor_Factory(contextProvider, customTabsLauncherProvider, ottJumpHandlerProvider, okHttpClientProvider);
  }

  /**
   * This static entry point needs no providers, so code that already holds all four dependencies
   * can build an executor directly; each call returns a new object.
   */
  public static OnlineStoragePclActionExecutor newInstance(Context context,
      CustomTabsLauncher customTabsLauncher, OTTJumpHandler ottJumpHandler,
      OkHttpClient okHttpClient) {
    return new OnlineStoragePclActionExecutor(context, customTabsLauncher, ottJumpHandler, okHttpClient);
  }
}
