/*
 * Injects a TargetOperationFragment. injectMembers first passes four values to
 * ExplorerFragment_MembersInjector's static setters: the explorer view model factory, exception
 * helper, HostApi and resource opener. It then sets the fragment's own OnlineStorageAccountManager
 * field through injectOnlineStorageAccountManager. Providers are read only during injectMembers,
 * once each, and nothing is checked for null before assignment.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TargetOperationFragment_MembersInjector implements MembersInjector<TargetOperationFragment> {
  private final Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  /**
   * The only provider here that feeds a field declared on TargetOperationFragment itself. The
   * other four feed the shared explorer members.
   */
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * Private, so instances come only from create. Construction stores the five providers without
   * resolving any of them.
   */
  private TargetOperationFragment_MembersInjector(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.explorerViewModelFactoryProvider = explorerViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public void injectMembers(TargetOperationFragment instance) {
    // The shared explorer members are assigned before the account manager. If one provider throws,
    // the fields set before it remain, and the account manager is not touched.
    ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactoryProvider.get());
    ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());
    ExplorerFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
    // Set last, after the four shared members. A value that is already present on the fragment is
    // overwritten.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  /**
   * Forwards the five providers unchanged to the constructor and returns the result under the
   * MembersInjector interface.
   */
  public static MembersInjector<TargetOperationFragment> create(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new TargetOperationFragment_MembersInjector(explorerViewModelFactoryProvider, exceptionHelperProvider, hostApiProvider, resourceOpenerProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Writes the field directly, so it works with any ready OnlineStorageAccountManager value,
   * including null, and replaces any earlier one.
   */
  public static void injectOnlineStorageAccountManager(
      TargetOperationFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
