/*
 * Supplies ExceptionHelper objects from three providers: a CloudSnackbar, an
 * OnlineStorageAccountManager and a HostApi. Each get pulls one value from each provider and
 * passes them to the constructor in that order.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExceptionHelper_Factory implements Factory<ExceptionHelper> {
  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  private ExceptionHelper_Factory(Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider) {
    this.cloudSnackbarProvider = cloudSnackbarProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public ExceptionHelper get() {
    // Whether repeated calls share dependency objects depends only on how each provider is scoped,
    // but the ExceptionHelper returned is always a new instance.
    return newInstance(cloudSnackbarProvider.get(), onlineStorageAccountManagerProvider.get(), hostApiProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static ExceptionHelper_Factory create(Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider) {
    return new ExceptionHelper_Factory(cloudSnackbarProvider, onlineStorageAccountManagerProvider, hostApiProvider);
  }

  /**
   * The argument order must match the ExceptionHelper constructor, since all three parameters have
   * different types and are passed through unchanged.
   */
  public static ExceptionHelper newInstance(CloudSnackbar cloudSnackbar,
      OnlineStorageAccountManager onlineStorageAccountManager, HostApi hostApi) {
    return new ExceptionHelper(cloudSnackbar, onlineStorageAccountManager, hostApi);
  }
}
