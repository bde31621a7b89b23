/*
 * Dagger members injector that fills four fields of UiManager (context, network utilities,
 * snackbar helper and exception helper) from providers. injectMembers resolves each provider at
 * the moment it runs and writes the values in a fixed order. Each value goes through a static
 * helper that assigns the field directly, so UiManager must keep these fields visible within this
 * package.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UiManager_MembersInjector implements MembersInjector<UiManager> {
  /**
   * Providers are kept unresolved; no value is fetched until injectMembers is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  public UiManager_MembersInjector(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ExceptionHelper> exceptionHelperProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.cloudSnackbarProvider = cloudSnackbarProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
  }

  public static MembersInjector<UiManager> create(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ExceptionHelper> exceptionHelperProvider) {
    return new UiManager_MembersInjector(contextProvider, networkUtilsProvider, cloudSnackbarProvider, exceptionHelperProvider);
  }

  @Override
  public void injectMembers(UiManager instance) {
    // Each get call asks the provider again, so whether UiManager receives a shared object or a
    // fresh one depends on how that type is bound, not on this class.
    injectContext(instance, contextProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectCloudSnackbar(instance, cloudSnackbarProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
  }

  /**
   * These static helpers set a single field without an injector instance; they overwrite any
   * earlier value, and a null argument is simply stored.
   */
  public static void injectContext(UiManager instance, Context context) {
    instance.context = context;
  }

  public static void injectNetworkUtils(UiManager instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectCloudSnackbar(UiManager instance, CloudSnackbar cloudSnackbar) {
    instance.cloudSnackbar = cloudSnackbar;
  }

  public static void injectExceptionHelper(UiManager instance, ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }
}
