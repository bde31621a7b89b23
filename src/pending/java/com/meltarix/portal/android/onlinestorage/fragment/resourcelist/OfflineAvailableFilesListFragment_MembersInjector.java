/*
 * Dagger members injector for OfflineAvailableFilesListFragment. It holds eight providers, and
 * every field it fills is declared in BaseResourceListFragment. injectMembers gets one value from
 * each provider and hands it to the matching static method of
 * BaseResourceListFragment_MembersInjector, so this class writes no fields itself. This injector's
 * field list has to match the base class's inject methods. Values are fetched in a fixed order:
 * tracker, leak watcher, context, transfer queue helper, account manager, host API, command
 * executor, then power manager helper.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.PowerManagerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Declared final and holding only providers, so one instance can inject any number of fragments.
 */
public final class OfflineAvailableFilesListFragment_MembersInjector implements MembersInjector<OfflineAvailableFilesListFragment> {
  /**
   * Each provider is queried once per injectMembers call, not when the injector is created.
   */
  private final Provider<Tracker> trackerProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<PowerManagerHelper> powerManagerHelperProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no dependencies
   * yet.
   */
  public OfflineAvailableFilesListFragment_MembersInjector(
      Provider<Tracker> trackerProvider, Provider<RefWatcher> refWatcherProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.contextProvider = contextProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.hostApiProvider = hostApiProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.powerManagerHelperProvider = powerManagerHelperProvider;
  }

  /**
   * Static factory mirroring the constructor, with the same eight providers in the same order.
   */
  public static MembersInjector<OfflineAvailableFilesListFragment> create(
      Provider<Tracker> trackerProvider, Provider<RefWatcher> refWatcherProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider) {
    return new OfflineAvailableFilesListFragment_MembersInjector(trackerProvider, refWatcherProvider, contextProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider, rxCommandExecutorProvider, powerManagerHelperProvider);
  }

  /**
   * Fields are assigned one at a time. If a provider throws partway through, the earlier fields
   * are already set and the later ones are not.
   */
  @Override
  public void injectMembers(OfflineAvailableFilesListFragment instance) {
    // Delegating to the base class's injector keeps the assignment logic in one place for every
    // fragment that extends BaseResourceListFragment.
    BaseResourceListFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseResourceListFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseResourceListFragment_MembersInjector.injectContext(instance, contextProvider.get());
    BaseResourceListFragment_MembersInjector.injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    BaseResourceListFragment_MembersInjector.injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    BaseResourceListFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    BaseResourceListFragment_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    // The last step. Once it returns, all eight inherited dependencies are in place.
    BaseResourceListFragment_MembersInjector.injectPowerManagerHelper(instance, powerManagerHelperProvider.get());
  }
}
