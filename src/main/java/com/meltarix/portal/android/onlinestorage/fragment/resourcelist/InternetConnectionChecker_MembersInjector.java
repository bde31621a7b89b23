/*
 * Sets the two injected fields of an InternetConnectionChecker for Dagger. create keeps one
 * provider per field. injectMembers asks each provider for a value and writes it through the
 * static setters, the network utilities first and then the snackbar helper. Each setter can also
 * be called on its own to inject a single field.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InternetConnectionChecker_MembersInjector implements MembersInjector<InternetConnectionChecker> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private InternetConnectionChecker_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
      Provider<CloudSnackbar> cloudSnackbarProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.cloudSnackbarProvider = cloudSnackbarProvider;
  }

  public static MembersInjector<InternetConnectionChecker> create(
      Provider<NetworkUtils> networkUtilsProvider, Provider<CloudSnackbar> cloudSnackbarProvider) {
    return new InternetConnectionChecker_MembersInjector(networkUtilsProvider, cloudSnackbarProvider);
  }

  @Override
  public void injectMembers(InternetConnectionChecker instance) {
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectCloudSnackbar(instance, cloudSnackbarProvider.get());
  }

  public static void injectNetworkUtils(InternetConnectionChecker instance,
      NetworkUtils networkUtils) {
    // Assigns the field directly, so it must stay non-private and visible in this package.
    instance.networkUtils = networkUtils;
  }

  public static void injectCloudSnackbar(InternetConnectionChecker instance,
      CloudSnackbar cloudSnackbar) {
    instance.cloudSnackbar = cloudSnackbar;
  }
}
