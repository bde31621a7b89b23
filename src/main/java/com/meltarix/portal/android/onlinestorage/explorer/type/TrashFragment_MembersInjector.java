/*
 * Injects a TrashFragment. The four explorer members are set through
 * ExplorerFragment_MembersInjector, and then the fragment's own TrashAnalyticsHelper field is set
 * through injectAnalyticsHelper. Each of the five providers is read exactly once per injectMembers
 * call, in declaration order.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.TrashAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrashFragment_MembersInjector implements MembersInjector<TrashFragment> {
  private final Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  /**
   * Supplies the fragment's analyticsHelper field as a TrashAnalyticsHelper. BrowserFragment uses
   * the same field name with a different type.
   */
  private final Provider<TrashAnalyticsHelper> analyticsHelperProvider;

  /**
   * Private, so instances come only from create. It only keeps references to the five providers.
   */
  private TrashFragment_MembersInjector(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<TrashAnalyticsHelper> analyticsHelperProvider) {
    this.explorerViewModelFactoryProvider = explorerViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public void injectMembers(TrashFragment instance) {
    // Same shared sequence as the other explorer injectors. A failure in any get leaves the
    // earlier fields set and the later ones unset.
    ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactoryProvider.get());
    ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());
    ExplorerFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
    // The only trash-specific member, assigned after the shared ones.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * Passes the five providers straight through in constructor order and returns them under the
   * MembersInjector interface.
   */
  public static MembersInjector<TrashFragment> create(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<TrashAnalyticsHelper> analyticsHelperProvider) {
    return new TrashFragment_MembersInjector(explorerViewModelFactoryProvider, exceptionHelperProvider, hostApiProvider, resourceOpenerProvider, analyticsHelperProvider);
  }

  /**
   * Static, so a ready TrashAnalyticsHelper can be assigned without providers. The value is stored
   * as given and overwrites any earlier one.
   */
  public static void injectAnalyticsHelper(TrashFragment instance,
      TrashAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
