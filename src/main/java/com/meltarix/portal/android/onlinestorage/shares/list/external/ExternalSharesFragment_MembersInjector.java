/*
 * Fills four injectable fields of ExternalSharesFragment. create captures one provider per
 * dependency, and injectMembers fetches one value from each provider and assigns it through the
 * static inject methods. Those methods write the fragment's fields directly, so the fields must be
 * non-private and visible from this package. Each method can also be called alone to set a single
 * dependency.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalSharesFragment_MembersInjector
    implements MembersInjector<ExternalSharesFragment> {
  /**
   * One provider per injected field. Each is kept for the injector's lifetime and queried again on
   * every injectMembers call.
   */
  private final Provider<ExternalSharesViewModelFactory> externalSharesViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  private ExternalSharesFragment_MembersInjector(
      Provider<ExternalSharesViewModelFactory> externalSharesViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider) {
    this.externalSharesViewModelFactoryProvider = externalSharesViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.hostApiProvider = hostApiProvider;
  }

  public static MembersInjector<ExternalSharesFragment> create(
      Provider<ExternalSharesViewModelFactory> externalSharesViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider) {
    return new ExternalSharesFragment_MembersInjector(
        externalSharesViewModelFactoryProvider,
        exceptionHelperProvider,
        onlineStorageAccountManagerProvider,
        hostApiProvider);
  }

  @Override
  public void injectMembers(ExternalSharesFragment instance) {
    // Order is view-model factory, exception helper, account manager, then host API. A provider
    // that throws stops the remaining assignments, so the later fields stay unset.
    injectExternalSharesViewModelFactory(
        instance, externalSharesViewModelFactoryProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectHostApi(instance, hostApiProvider.get());
  }

  public static void injectExternalSharesViewModelFactory(
      ExternalSharesFragment instance, ExternalSharesViewModelFactory externalSharesViewModelFactory) {
    // Plain assignment with no null check, so a null argument leaves the fragment holding null.
    instance.externalSharesViewModelFactory = externalSharesViewModelFactory;
  }

  public static void injectExceptionHelper(
      ExternalSharesFragment instance, ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  public static void injectOnlineStorageAccountManager(
      ExternalSharesFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  /**
   * Overwrites any value the fragment already held in hostApi.
   */
  public static void injectHostApi(ExternalSharesFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}
