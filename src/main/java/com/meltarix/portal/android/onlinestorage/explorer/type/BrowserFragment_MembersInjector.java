/*
 * Injects the fields of a BrowserFragment. injectMembers first sets the four explorer members
 * through ExplorerFragment_MembersInjector, using the explorer view model factory, exception
 * helper, HostApi and resource opener providers. It then sets this fragment's
 * BrowserAnalyticsHelper and ShareNotificationsManager through the two static setters at the end.
 * Every provider is read once per injectMembers call, and no value is checked before it is
 * assigned.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.BrowserAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BrowserFragment_MembersInjector implements MembersInjector<BrowserFragment> {
  private final Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  /**
   * Typed as BrowserAnalyticsHelper. It fills the fragment's analyticsHelper field, which
   * TrashFragment also declares under the same name with a different type.
   */
  private final Provider<BrowserAnalyticsHelper> analyticsHelperProvider;

  private final Provider<ShareNotificationsManager> shareNotificationsManagerProvider;

  /**
   * Private, so create is the only way in. Construction only stores references and resolves
   * nothing.
   */
  private BrowserFragment_MembersInjector(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<BrowserAnalyticsHelper> analyticsHelperProvider,
      Provider<ShareNotificationsManager> shareNotificationsManagerProvider) {
    this.explorerViewModelFactoryProvider = explorerViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.shareNotificationsManagerProvider = shareNotificationsManagerProvider;
  }

  @Override
  public void injectMembers(BrowserFragment instance) {
    // The shared members come first, in the same order as in the other explorer injectors. If a
    // provider throws partway, the fields before it stay set and the later ones stay unset.
    ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactoryProvider.get());
    ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());
    ExplorerFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
    // Browser-specific fields are assigned last, after the shared base members are in place.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectShareNotificationsManager(instance, shareNotificationsManagerProvider.get());
  }

  /**
   * Passes all six providers straight to the private constructor and returns them under the
   * MembersInjector interface.
   */
  public static MembersInjector<BrowserFragment> create(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<BrowserAnalyticsHelper> analyticsHelperProvider,
      Provider<ShareNotificationsManager> shareNotificationsManagerProvider) {
    return new BrowserFragment_MembersInjector(explorerViewModelFactoryProvider, exceptionHelperProvider, hostApiProvider, resourceOpenerProvider, analyticsHelperProvider, shareNotificationsManagerProvider);
  }

  /**
   * Static, so it can set the field with a ready value without any providers, for example from a
   * test.
   */
  public static void injectAnalyticsHelper(BrowserFragment instance,
      BrowserAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  /**
   * Assigns directly with no null check, and a later call overwrites the field.
   */
  public static void injectShareNotificationsManager(BrowserFragment instance,
      ShareNotificationsManager shareNotificationsManager) {
    instance.shareNotificationsManager = shareNotificationsManager;
  }
}
