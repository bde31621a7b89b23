/*
 * Dagger members injector that fills MessageSentActivity's @Inject fields from nine providers.
 * injectMembers first runs eight BaseActivity_MembersInjector injections and then assigns the four
 * fields declared in MessageSentActivity. Tracker, Preferences and PayMailManager are each
 * requested twice, once for the base injection and once for the subclass field. With an unscoped
 * binding, the two fields may therefore hold different instances. The static inject methods each
 * assign one field and can also be called on their own.
 */
package com.meltarix.portal.ui.compose;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.AdPlacementProvider;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.tracking.ReachTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSentActivity_MembersInjector implements MembersInjector<MessageSentActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<BillingUserInventory> localInventoryProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<ReachTracker> reachTrackerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<AdPlacementProvider> adPlacementProvider;

  public MessageSentActivity_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<Preferences> preferencesProvider, Provider<LauncherBadge> launcherBadgeProvider, Provider<PayMailManager> payMailManagerProvider, Provider<BillingUserInventory> localInventoryProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<ReachTracker> reachTrackerProvider, Provider<PinLockManager> pinLockManagerProvider, Provider<AdPlacementProvider> adPlacementProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.localInventoryProvider = localInventoryProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.reachTrackerProvider = reachTrackerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.adPlacementProvider = adPlacementProvider;
  }

  /**
   * Static entry point that takes the same nine providers in the same order as the constructor.
   */
  public static MembersInjector<MessageSentActivity> create(Provider<Tracker> trackerHelperProvider, Provider<Preferences> preferencesProvider, Provider<LauncherBadge> launcherBadgeProvider, Provider<PayMailManager> payMailManagerProvider, Provider<BillingUserInventory> localInventoryProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<ReachTracker> reachTrackerProvider, Provider<PinLockManager> pinLockManagerProvider, Provider<AdPlacementProvider> adPlacementProvider) {
    return new MessageSentActivity_MembersInjector(trackerHelperProvider, preferencesProvider, launcherBadgeProvider, payMailManagerProvider, localInventoryProvider, rxCommandExecutorProvider, reachTrackerProvider, pinLockManagerProvider, adPlacementProvider);
  }

  @Override
  public void injectMembers(MessageSentActivity instance) {
    // The base class injections run first, and the subclass assignments below follow them.
    BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectLauncherBadge(instance, launcherBadgeProvider.get());
    BaseActivity_MembersInjector.injectPayMailManager(instance, payMailManagerProvider.get());
    BaseActivity_MembersInjector.injectLocalInventory(instance, localInventoryProvider.get());
    BaseActivity_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    BaseActivity_MembersInjector.injectReachTracker(instance, reachTrackerProvider.get());
    BaseActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    // These write package-private fields, so the helpers must stay in MessageSentActivity's
    // package.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectAdPlacementProvider(instance, adPlacementProvider.get());
  }

  /**
   * Assigns only the Tracker field declared in MessageSentActivity, leaving the base class
   * injection alone.
   */
  public static void injectTrackerHelper(MessageSentActivity instance,
      Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPreferences(MessageSentActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPayMailManager(MessageSentActivity instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  /**
   * Sets the provider that getAdPlacement uses for the mail-sent ad slot.
   */
  public static void injectAdPlacementProvider(MessageSentActivity instance,
      AdPlacementProvider adPlacementProvider) {
    instance.adPlacementProvider = adPlacementProvider;
  }
}
