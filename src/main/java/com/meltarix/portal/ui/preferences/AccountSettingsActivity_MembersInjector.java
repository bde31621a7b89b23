/*
 * Fills an AccountSettingsActivity's dependencies for Dagger. create stores nine providers, and
 * injectMembers takes one value from each and writes it into the activity. The first seven go into
 * fields declared on the base activity, through BaseActivity_MembersInjector's static helpers. The
 * last two, the view-model factory and the day/night mode helper, go into the activity's own
 * fields. AccountSettingsActivity requests injection in its onCreate and reads viewModelFactory
 * right afterwards to build its view model, so that value must be in place by then.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccountSettingsActivity_MembersInjector implements MembersInjector<AccountSettingsActivity> {
  /**
   * These seven providers serve the base-class members, in the same order as the constructor and
   * create parameters. get() is called on each only inside injectMembers.
   */
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  /**
   * Supplies the factory that AccountSettingsActivity passes straight to ViewModelProvider.
   */
  private final Provider<AccountSettingsViewModelFactory> viewModelFactoryProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  /**
   * The constructor is private, so instances come only through create. Providers are stored
   * without null checks, so a null one fails only when injectMembers calls get() on it.
   */
  private AccountSettingsActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<AccountSettingsViewModelFactory> viewModelFactoryProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
  }

  /**
   * All nine parameter types here are distinct, so passing two providers in the wrong order fails
   * to compile instead of silently crossing fields.
   */
  public static MembersInjector<AccountSettingsActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<AccountSettingsViewModelFactory> viewModelFactoryProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    return new AccountSettingsActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, viewModelFactoryProvider, dayAndNightModeHelperProvider);
  }

  /**
   * Base-class fields are set first, then the activity's own fields. Each get() runs once per
   * call, so every activity instance gets whatever the providers return at that moment. If a get()
   * throws, the later fields stay unset, including viewModelFactory, which the activity uses
   * unchecked in onCreate.
   */
  @Override
  public void injectMembers(AccountSettingsActivity instance) {
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDayAndNightModeHelper(instance, dayAndNightModeHelperProvider.get());
  }

  /**
   * Writes the package-visible field directly, so AccountSettingsActivity.viewModelFactory must
   * not become private.
   */
  public static void injectViewModelFactory(AccountSettingsActivity instance,
      AccountSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Does the same direct field write for dayAndNightModeHelper, which likewise has to stay visible
   * within this package.
   */
  public static void injectDayAndNightModeHelper(AccountSettingsActivity instance,
      DayAndNightModeHelper dayAndNightModeHelper) {
    instance.dayAndNightModeHelper = dayAndNightModeHelper;
  }
}
