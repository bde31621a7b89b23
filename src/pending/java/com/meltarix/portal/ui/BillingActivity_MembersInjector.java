/*
 * Fills a BillingActivity's injected fields from eight providers. injectMembers first sets the
 * eight BaseActivity fields through BaseActivity's static setters. It then sets BillingActivity's
 * own trackerHelper and localInventory fields, which exist under the same names in BaseActivity.
 * The constructor and create only store the providers; each provider is queried at every get()
 * call during injection.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.tracking.ReachTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingActivity_MembersInjector implements MembersInjector<BillingActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<BillingUserInventory> localInventoryProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<ReachTracker> reachTrackerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  /**
   * Only stores the providers; create passes its arguments through in the same order.
   */
  public BillingActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<BillingUserInventory> localInventoryProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<PinLockManager> pinLockManagerProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.localInventoryProvider = localInventoryProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.reachTrackerProvider = reachTrackerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
  }

  public static MembersInjector<BillingActivity> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<BillingUserInventory> localInventoryProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<PinLockManager> pinLockManagerProvider) {
    return new BillingActivity_MembersInjector(
        trackerHelperProvider,
        preferencesProvider,
        launcherBadgeProvider,
        payMailManagerProvider,
        localInventoryProvider,
        rxCommandExecutorProvider,
        reachTrackerProvider,
        pinLockManagerProvider);
  }

  @Override
  public void injectMembers(BillingActivity instance) {
    // Base class fields are set first, in the same order as the constructor parameters.
    BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectLauncherBadge(instance, launcherBadgeProvider.get());
    BaseActivity_MembersInjector.injectPayMailManager(instance, payMailManagerProvider.get());
    BaseActivity_MembersInjector.injectLocalInventory(instance, localInventoryProvider.get());
    BaseActivity_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    BaseActivity_MembersInjector.injectReachTracker(instance, reachTrackerProvider.get());
    BaseActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    // The tracker and inventory providers are queried a second time here, so BillingActivity's own
    // fields hold the same objects as the BaseActivity ones only if those providers return the
    // same instance on each get().
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectLocalInventory(instance, localInventoryProvider.get());
  }

  /**
   * Assigns BillingActivity's own trackerHelper field, the one read by its tracking calls.
   */
  public static void injectTrackerHelper(BillingActivity instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  /**
   * Assigns the inventory BillingActivity reads in updateUI and writes after a purchase.
   */
  public static void injectLocalInventory(
      BillingActivity instance, BillingUserInventory localInventory) {
    instance.localInventory = localInventory;
  }
}
