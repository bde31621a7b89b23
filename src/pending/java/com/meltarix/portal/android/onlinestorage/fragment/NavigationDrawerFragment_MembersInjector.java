/*
 * Fills the injectable fields of a NavigationDrawerFragment from six javax.inject Providers. The
 * constructor and the static create factory only store the providers, so nothing is fetched until
 * injectMembers runs. injectMembers calls get on each provider in a fixed order and passes each
 * result to a static method that assigns one field. Because those methods write the fields
 * directly, the target fields must be visible from this package, which the fragment shares.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract: injectMembers populates an already constructed
 * NavigationDrawerFragment rather than creating one.
 */
public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  /**
   * Each provider is queried once per injectMembers call. Whether that yields a fresh object or a
   * shared one depends on the provider's own scope.
   */
  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<FileModule> fileModuleProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  /**
   * Stores the six providers without calling them, so building the injector has no cost and
   * imposes no order among the dependencies.
   */
  public NavigationDrawerFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileModule> fileModuleProvider, Provider<HostApi> hostApiProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.trackerProvider = trackerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.fileModuleProvider = fileModuleProvider;
    this.hostApiProvider = hostApiProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileModule> fileModuleProvider, Provider<HostApi> hostApiProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new NavigationDrawerFragment_MembersInjector(trackerProvider, onlineStorageAccountManagerProvider, fileModuleProvider, hostApiProvider, rxCommandExecutorProvider, customTabsLauncherProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // Each dependency is fetched and assigned in turn. If a provider's get throws, the fields
    // after it in this list stay unset.
    injectTracker(instance, trackerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectFileModule(instance, fileModuleProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  /**
   * Plain field assignment: a null argument is stored as is and any earlier value is overwritten.
   */
  public static void injectTracker(NavigationDrawerFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Same pattern as injectTracker: one field per method, so a single dependency can be set without
   * the others.
   */
  public static void injectOnlineStorageAccountManager(NavigationDrawerFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  /**
   * Overwrites the fragment's fileModule with the given instance.
   */
  public static void injectFileModule(NavigationDrawerFragment instance, FileModule fileModule) {
    instance.fileModule = fileModule;
  }

  /**
   * Overwrites the fragment's hostApi with the given instance.
   */
  public static void injectHostApi(NavigationDrawerFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  /**
   * Overwrites the fragment's rxCommandExecutor with the given instance.
   */
  public static void injectRxCommandExecutor(NavigationDrawerFragment instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  /**
   * Overwrites the fragment's customTabsLauncher with the given instance.
   */
  public static void injectCustomTabsLauncher(NavigationDrawerFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
