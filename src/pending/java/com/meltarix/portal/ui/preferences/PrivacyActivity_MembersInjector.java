/*
 * Fills all injected fields of PrivacyActivity. Eight fields inherited from BaseActivity are set
 * through the static helpers of BaseActivity_MembersInjector, and the ninth is the activity's own
 * userAgentCreator. Every injectMembers call asks each provider for a value, so scoping is decided
 * by the providers passed in. PrivacyActivity.onCreate starts this through the application
 * component and then relies on userAgentCreator being set.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.tracking.ReachTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.util.UserAgentCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
    /**
     * There is one provider per field: the first eight match BaseActivity fields, and the last
     * matches PrivacyActivity's own field.
     */
    private final Provider<Tracker> trackerHelperProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<LauncherBadge> launcherBadgeProvider;

    private final Provider<PayMailManager> payMailManagerProvider;

    private final Provider<BillingUserInventory> localInventoryProvider;

    private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

    private final Provider<ReachTracker> reachTrackerProvider;

    private final Provider<PinLockManager> pinLockManagerProvider;

    private final Provider<UserAgentCreator> userAgentCreatorProvider;

    /**
     * Arguments are stored in the same order as the fields they feed; nothing here checks them for
     * null.
     */
    public PrivacyActivity_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<Preferences> preferencesProvider, Provider<LauncherBadge> launcherBadgeProvider, Provider<PayMailManager> payMailManagerProvider, Provider<BillingUserInventory> localInventoryProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<ReachTracker> reachTrackerProvider, Provider<PinLockManager> pinLockManagerProvider, Provider<UserAgentCreator> userAgentCreatorProvider) {

        this.trackerHelperProvider = trackerHelperProvider;
        this.preferencesProvider = preferencesProvider;
        this.launcherBadgeProvider = launcherBadgeProvider;
        this.payMailManagerProvider = payMailManagerProvider;
        this.localInventoryProvider = localInventoryProvider;
        this.rxCommandExecutorProvider = rxCommandExecutorProvider;
        this.reachTrackerProvider = reachTrackerProvider;
        this.pinLockManagerProvider = pinLockManagerProvider;
        this.userAgentCreatorProvider = userAgentCreatorProvider;
    }

    /**
     * Static factory that takes its parameters in the same order as the constructor.
     */
    public static MembersInjector<PrivacyActivity> create(Provider<Tracker> trackerHelperProvider, Provider<Preferences> preferencesProvider, Provider<LauncherBadge> launcherBadgeProvider, Provider<PayMailManager> payMailManagerProvider, Provider<BillingUserInventory> localInventoryProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<ReachTracker> reachTrackerProvider, Provider<PinLockManager> pinLockManagerProvider, Provider<UserAgentCreator> userAgentCreatorProvider) {
        return new PrivacyActivity_MembersInjector(trackerHelperProvider, preferencesProvider, launcherBadgeProvider, payMailManagerProvider, localInventoryProvider, rxCommandExecutorProvider, reachTrackerProvider, pinLockManagerProvider, userAgentCreatorProvider);
    }

    @Override
    public void injectMembers(PrivacyActivity instance) {
        // Base class fields are filled first and the subclass field last, following the class
        // hierarchy.
        BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
        BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        BaseActivity_MembersInjector.injectLauncherBadge(instance, launcherBadgeProvider.get());
        BaseActivity_MembersInjector.injectPayMailManager(instance, payMailManagerProvider.get());
        BaseActivity_MembersInjector.injectLocalInventory(instance, localInventoryProvider.get());
        BaseActivity_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
        BaseActivity_MembersInjector.injectReachTracker(instance, reachTrackerProvider.get());
        BaseActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
        // This is the only field declared on PrivacyActivity itself; onCreate reads it when it
        // sets the WebView user agent.
        injectUserAgentCreator(instance, userAgentCreatorProvider.get());
    }

    /**
     * Made static so this one field can be set on its own; the field must not be private.
     */
    public static void injectUserAgentCreator(PrivacyActivity instance, UserAgentCreator userAgentCreator) {
        instance.userAgentCreator = userAgentCreator;
    }
}
