/*
 * Dagger members injector for ResourceListWithActionsContainerFragment. It stores eight providers
 * and, on each injectMembers call, takes one value from each and passes it to the static setters
 * of BaseResourceListFragment_MembersInjector. Every field it sets goes through those base-class
 * setters, and no setter specific to this subclass is called. The constructor and create differ
 * only in call style, and both take the eight providers in the same order.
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

public final class ResourceListWithActionsContainerFragment_MembersInjector implements MembersInjector<ResourceListWithActionsContainerFragment> {
  /**
   * Each provider is queried anew on every injectMembers call, not when the injector is created.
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
   * All eight parameter types differ, so passing providers in the wrong order fails to compile
   * instead of mixing up dependencies.
   */
  public ResourceListWithActionsContainerFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<RefWatcher> refWatcherProvider, Provider<Context> contextProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<HostApi> hostApiProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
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
   * Static factory that just forwards the providers to the constructor, allowing callers to build
   * the injector without naming the class.
   */
  public static MembersInjector<ResourceListWithActionsContainerFragment> create(
      Provider<Tracker> trackerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Context> contextProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<HostApi> hostApiProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider) {
    return new ResourceListWithActionsContainerFragment_MembersInjector(trackerProvider, refWatcherProvider,
        contextProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider,
        rxCommandExecutorProvider, powerManagerHelperProvider);
  }

  @Override
  public void injectMembers(ResourceListWithActionsContainerFragment instance) {
    // Fields are set from tracker through power manager helper, in that order. If a provider
    // throws, the fields before it are already set and the later ones are left untouched.
    BaseResourceListFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseResourceListFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseResourceListFragment_MembersInjector.injectContext(instance, contextProvider.get());
    BaseResourceListFragment_MembersInjector.injectTransferQueueHelper(instance,
        transferQueueHelperProvider.get());
    BaseResourceListFragment_MembersInjector.injectOnlineStorageAccountManager(instance,
        onlineStorageAccountManagerProvider.get());
    // The same HostApi value is then available to the fragment, for example for
    // getHostActivityApi, once injection has completed.
    BaseResourceListFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    BaseResourceListFragment_MembersInjector.injectRxCommandExecutor(instance,
        rxCommandExecutorProvider.get());
    BaseResourceListFragment_MembersInjector.injectPowerManagerHelper(instance,
        powerManagerHelperProvider.get());
  }

}
