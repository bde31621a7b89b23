/*
 * Fills the dependency fields of an AccountSetupCheckSettingsActivity by taking each value from a
 * javax.inject Provider and writing it into the activity. The nine providers are captured once,
 * through the constructor or the create factory, and are read again on every injectMembers call.
 * Injection runs in two passes: the fields the base activity declares are set through
 * BaseActivity_MembersInjector, and then the activity's own fields are set through the static
 * inject methods below. Those static methods assign fields directly, so this code compiles only
 * while the fields stay reachable from this package.
 */
package com.meltarix.portal.ui.login.legacy.setup;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.tracking.ReachTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupCheckSettingsActivity_MembersInjector implements MembersInjector<AccountSetupCheckSettingsActivity> {
  /**
   * The tracker and preferences providers each feed two fields: the base activity's field and the
   * activity's own field of the same name.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<BillingUserInventory> localInventoryProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<ReachTracker> reachTrackerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<MessagingControllerFactory> messagingControllerFactoryProvider;

  /**
   * Stores the providers without calling get, so no dependency is built until injectMembers runs.
   */
  public AccountSetupCheckSettingsActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider, Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<BillingUserInventory> localInventoryProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.localInventoryProvider = localInventoryProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.reachTrackerProvider = reachTrackerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.messagingControllerFactoryProvider = messagingControllerFactoryProvider;
  }

  /**
   * Static factory that takes the same nine providers in the same order as the constructor and
   * returns the injector as the MembersInjector interface.
   */
  public static MembersInjector<AccountSetupCheckSettingsActivity> create(
      Provider<Tracker> trackerHelperProvider, Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<BillingUserInventory> localInventoryProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider) {
    return new AccountSetupCheckSettingsActivity_MembersInjector(trackerHelperProvider, preferencesProvider, launcherBadgeProvider, payMailManagerProvider, localInventoryProvider, rxCommandExecutorProvider, reachTrackerProvider, pinLockManagerProvider, messagingControllerFactoryProvider);
  }

  /**
   * Every call asks each provider again, so injecting the same activity twice replaces its fields
   * with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(AccountSetupCheckSettingsActivity instance) {
    // The base-class fields are set first, and the activity's own fields are set after them.
    BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectLauncherBadge(instance, launcherBadgeProvider.get());
    BaseActivity_MembersInjector.injectPayMailManager(instance, payMailManagerProvider.get());
    BaseActivity_MembersInjector.injectLocalInventory(instance, localInventoryProvider.get());
    BaseActivity_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    BaseActivity_MembersInjector.injectReachTracker(instance, reachTrackerProvider.get());
    BaseActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    // From this line the fields belong to AccountSetupCheckSettingsActivity itself.
    injectMessagingControllerFactory(instance, messagingControllerFactoryProvider.get());
    // This second get call is separate from the one above, so whether the two tracker fields hold
    // the same object depends on how the provider is scoped. The same holds for preferences on the
    // next line.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Public and static so other code can set the field on an existing activity without building the
   * whole injector.
   */
  public static void injectMessagingControllerFactory(
      AccountSetupCheckSettingsActivity instance,
      MessagingControllerFactory messagingControllerFactory) {
    instance.messagingControllerFactory = messagingControllerFactory;
  }

  /**
   * Sets only the tracker field that the activity declares itself; the base class's field is set
   * through BaseActivity_MembersInjector.
   */
  public static void injectTrackerHelper(AccountSetupCheckSettingsActivity instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPreferences(AccountSetupCheckSettingsActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
