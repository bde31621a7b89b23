/*
 * Sets seven dependency fields of an InternalSharesFragment, among them the view model factory,
 * host API and account manager, following Dagger's MembersInjector contract. create captures one
 * Provider per dependency without calling any of them. injectMembers later resolves each Provider
 * and hands the value to a matching static inject method, which assigns the fragment field
 * directly. The static methods also let a caller set a single field from an existing object.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InternalSharesFragment_MembersInjector implements MembersInjector<InternalSharesFragment> {
  /**
   * One provider per field injected below. They are kept for the injector's whole life and queried
   * again on each injectMembers call, since no value is cached here.
   */
  private final Provider<InternalSharesViewModelFactory> internalSharesViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Private, so create is the only entry point, and it forwards the seven providers as given.
   */
  private InternalSharesFragment_MembersInjector(
      Provider<InternalSharesViewModelFactory> internalSharesViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<HostApi> hostApiProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    this.internalSharesViewModelFactoryProvider = internalSharesViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  /**
   * Resolves and assigns the fields in declaration order, with one get() per provider per call, so
   * injecting two fragments asks every provider twice. Whether both fragments receive the same
   * objects is up to the bindings. If a provider's get() throws, the fields after it stay
   * unassigned.
   */
  @Override
  public void injectMembers(InternalSharesFragment instance) {
    injectInternalSharesViewModelFactory(instance, internalSharesViewModelFactoryProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
    injectResourceOpener(instance, resourceOpenerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectDeveloperPreferences(instance, developerPreferencesProvider.get());
  }

  public static MembersInjector<InternalSharesFragment> create(
      Provider<InternalSharesViewModelFactory> internalSharesViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<HostApi> hostApiProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new InternalSharesFragment_MembersInjector(
        internalSharesViewModelFactoryProvider,
        exceptionHelperProvider,
        hostApiProvider,
        devicePerformanceIndicatorProvider,
        resourceOpenerProvider,
        onlineStorageAccountManagerProvider,
        developerPreferencesProvider);
  }

  /**
   * Assigns with no null check and no copy. The fragment field must be visible to this package, as
   * the other inject methods below also require.
   */
  public static void injectInternalSharesViewModelFactory(
      InternalSharesFragment instance, InternalSharesViewModelFactory internalSharesViewModelFactory) {
    instance.internalSharesViewModelFactory = internalSharesViewModelFactory;
  }

  public static void injectExceptionHelper(
      InternalSharesFragment instance, ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  /**
   * Like the other inject methods, this overwrites any earlier value, so calling it after
   * injectMembers replaces what the provider supplied.
   */
  public static void injectHostApi(InternalSharesFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectDevicePerformanceIndicator(
      InternalSharesFragment instance, DevicePerformanceIndicator devicePerformanceIndicator) {
    instance.devicePerformanceIndicator = devicePerformanceIndicator;
  }

  public static void injectResourceOpener(
      InternalSharesFragment instance, ResourceOpener resourceOpener) {
    instance.resourceOpener = resourceOpener;
  }

  public static void injectOnlineStorageAccountManager(
      InternalSharesFragment instance, OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectDeveloperPreferences(
      InternalSharesFragment instance, DeveloperPreferences developerPreferences) {
    instance.developerPreferences = developerPreferences;
  }
}
