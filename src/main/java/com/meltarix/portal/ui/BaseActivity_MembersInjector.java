/*
 * Fills seven dependency fields of a BaseActivity for Dagger. create takes one Provider per
 * dependency and keeps them. injectMembers then asks each provider for a value and hands it to a
 * static inject method that assigns one field directly. The static methods also work alone, so a
 * single field can be set, for example in a test, without the other providers.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no state other than the seven providers, so one instance can inject any number of
 * activities. Every call to injectMembers asks the providers again.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;
    private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;
    private final Provider<Preferences> injectedPreferencesProvider;
    private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;
    private final Provider<Tracker> injectedTrackerHelperProvider;
    private final Provider<OrientationUtil> injectedOrientationUtilProvider;
    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * Parameter order differs from field declaration order: Tracker is third, Preferences is
     * fourth, and FeatureManager comes before OrientationUtil. create uses the same order, so
     * callers must match it. A swapped pair of differently typed providers fails to compile rather
     * than filling the wrong field.
     */
    private BaseActivity_MembersInjector(Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider, Provider<EventBusDelegate> injectedEventBusDelegateProvider, Provider<Tracker> injectedTrackerHelperProvider, Provider<Preferences> injectedPreferencesProvider, Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider, Provider<FeatureManager> featureManagerProvider,
                                         Provider<OrientationUtil> injectedOrientationUtilProvider) {
        this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
        this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
        this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
        this.injectedPreferencesProvider = injectedPreferencesProvider;
        this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    }

    @Override
    public void injectMembers(BaseActivity baseActivity) {
        // Fields are set in the constructor's parameter order, with one provider lookup each. If a
        // provider's get throws, the fields already assigned stay set and the later ones are not
        // written.
        injectInjectedActivityDelegate(baseActivity, this.injectedActivityDelegateProvider.get());
        injectInjectedEventBusDelegate(baseActivity, this.injectedEventBusDelegateProvider.get());
        injectInjectedTrackerHelper(baseActivity, this.injectedTrackerHelperProvider.get());
        injectInjectedPreferences(baseActivity, this.injectedPreferencesProvider.get());
        injectInjectedPinLockManagerModuleAdapter(baseActivity, this.injectedPinLockManagerModuleAdapterProvider.get());
        injectFeatureManager(baseActivity, this.featureManagerProvider.get());
        injectInjectedOrientationUtil(baseActivity, this.injectedOrientationUtilProvider.get());
    }

    /**
     * Returns the MembersInjector interface rather than this class, and passes the seven providers
     * straight to the private constructor in the same order.
     */
    public static MembersInjector<BaseActivity> create(Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider, Provider<EventBusDelegate> injectedEventBusDelegateProvider, Provider<Tracker> injectedTrackerHelperProvider, Provider<Preferences> injectedPreferencesProvider, Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider, Provider<FeatureManager> featureManagerProvider, Provider<OrientationUtil> injectedOrientationUtilProvider) {
        return new BaseActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider);
    }

    /**
     * Assigns the field without a null check and overwrites any earlier value. The direct write
     * needs the field to be non-private and visible from this package, which is the activity's own
     * package.
     */
    public static void injectInjectedActivityDelegate(BaseActivity baseActivity, AccountAwareActivityDelegate accountAwareActivityDelegate) {
        baseActivity.injectedActivityDelegate = accountAwareActivityDelegate;
    }

    public static void injectInjectedEventBusDelegate(BaseActivity baseActivity, EventBusDelegate eventBusDelegate) {
        baseActivity.injectedEventBusDelegate = eventBusDelegate;
    }

    public static void injectInjectedTrackerHelper(BaseActivity baseActivity, Tracker tracker) {
        baseActivity.injectedTrackerHelper = tracker;
    }

    public static void injectInjectedPreferences(BaseActivity baseActivity, Preferences preferences) {
        baseActivity.injectedPreferences = preferences;
    }

    public static void injectInjectedPinLockManagerModuleAdapter(BaseActivity baseActivity, PinLockManagerModuleAdapter pinLockManagerModuleAdapter) {
        baseActivity.injectedPinLockManagerModuleAdapter = pinLockManagerModuleAdapter;
    }

    public static void injectFeatureManager(BaseActivity baseActivity, FeatureManager featureManager) {
        // Like the other six static methods, this one can be called on its own to replace a single
        // dependency after injectMembers has run.
        baseActivity.featureManager = featureManager;
    }

    public static void injectInjectedOrientationUtil(BaseActivity baseActivity, OrientationUtil orientationUtil) {
        baseActivity.injectedOrientationUtil = orientationUtil;
    }
}
