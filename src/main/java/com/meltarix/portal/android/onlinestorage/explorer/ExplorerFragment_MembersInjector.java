/*
 * Injects four dependencies into an existing ExplorerFragment by assigning its fields directly:
 * the view-model factory, the exception helper, the host API and the resource opener.
 * injectMembers pulls one value from each provider and routes it through a matching static setter;
 * those setters can also be called on their own. Because this class writes the fields directly,
 * they must be visible from this package and cannot be private.
 */
package com.meltarix.portal.android.onlinestorage.explorer;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExplorerFragment_MembersInjector implements MembersInjector<ExplorerFragment> {
  private final Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  private ExplorerFragment_MembersInjector(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider) {
    this.explorerViewModelFactoryProvider = explorerViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
  }

  /**
   * Fields are assigned one after another. If a provider throws, the fields after it stay unset,
   * because the earlier assignments are not rolled back.
   */
  @Override
  public void injectMembers(ExplorerFragment instance) {
    injectExplorerViewModelFactory(instance, explorerViewModelFactoryProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectResourceOpener(instance, resourceOpenerProvider.get());
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers depend only on that type.
   */
  public static MembersInjector<ExplorerFragment> create(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider) {
    return new ExplorerFragment_MembersInjector(explorerViewModelFactoryProvider, exceptionHelperProvider, hostApiProvider, resourceOpenerProvider);
  }

  /**
   * Overwrites the field unconditionally, so a second call replaces any earlier value, including
   * with null if null is passed.
   */
  public static void injectExplorerViewModelFactory(ExplorerFragment instance,
      ExplorerViewModelFactory explorerViewModelFactory) {
    instance.explorerViewModelFactory = explorerViewModelFactory;
  }

  public static void injectExceptionHelper(ExplorerFragment instance,
      ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  /**
   * Like the other setters, assigns the value without a null check.
   */
  public static void injectHostApi(ExplorerFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectResourceOpener(ExplorerFragment instance,
      ResourceOpener resourceOpener) {
    instance.resourceOpener = resourceOpener;
  }
}
