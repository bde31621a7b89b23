/*
 * Fills the injectable fields of a LockScreenActivity for Dagger. The create method stores eight
 * providers. On each injectMembers call, every provider is asked for one value. Seven of those
 * values go to the static setters of BaseActivity_MembersInjector, and the last becomes the view
 * model factory that only the lock screen uses. The activity object must already exist when
 * injectMembers runs.
 */
package com.meltarix.portal.ui.pinlock;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LockScreenActivity_MembersInjector implements MembersInjector<LockScreenActivity> {
    /**
     * There are eight providers, one per injected member, and they are held for the life of this
     * injector. Get is called on them only inside injectMembers, so building the injector resolves
     * nothing.
     */
    private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

    private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

    private final Provider<Tracker> injectedTrackerHelperProvider;

    private final Provider<Preferences> injectedPreferencesProvider;

    private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<OrientationUtil> injectedOrientationUtilProvider;

    private final Provider<LockScreenViewModelFactory> viewModelFactoryProvider;

    /**
     * The constructor is private, so instances come only from create, which passes the eight
     * providers through unchanged and in the same order.
     */
    private LockScreenActivity_MembersInjector(Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider, Provider<EventBusDelegate> injectedEventBusDelegateProvider, Provider<Tracker> injectedTrackerHelperProvider, Provider<Preferences> injectedPreferencesProvider, Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider, Provider<FeatureManager> featureManagerProvider, Provider<OrientationUtil> injectedOrientationUtilProvider, Provider<LockScreenViewModelFactory> viewModelFactoryProvider) {
        this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
        this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
        this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
        this.injectedPreferencesProvider = injectedPreferencesProvider;
        this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(LockScreenActivity instance) {
        BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
        BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
        BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
        BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
        BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
        BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Performs no null checks, so a null provider fails only later, when injectMembers calls get
     * on it.
     */
    public static MembersInjector<LockScreenActivity> create(Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider, Provider<EventBusDelegate> injectedEventBusDelegateProvider, Provider<Tracker> injectedTrackerHelperProvider, Provider<Preferences> injectedPreferencesProvider, Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider, Provider<FeatureManager> featureManagerProvider, Provider<OrientationUtil> injectedOrientationUtilProvider, Provider<LockScreenViewModelFactory> viewModelFactoryProvider) {
        return new LockScreenActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, viewModelFactoryProvider);
    }

    /**
     * Writes the field directly, so viewModelFactory in LockScreenActivity must be visible to this
     * package. A caller that already holds a factory can use this without building an injector.
     */
    public static void injectViewModelFactory(LockScreenActivity instance,
            LockScreenViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
