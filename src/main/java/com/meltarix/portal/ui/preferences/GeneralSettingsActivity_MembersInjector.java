/*
 * Fills a GeneralSettingsActivity's dependency fields from Dagger providers. injectMembers first
 * sets the seven fields the activity inherits, through BaseActivity_MembersInjector's static
 * setters, and then the activity's own tracker and dayAndNightModeHelper through this class's
 * setters. GeneralSettingsActivity asks the application component to inject it before calling
 * super.onCreate, so all nine fields are set before the base class's onCreate runs.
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

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GeneralSettingsActivity_MembersInjector
    implements MembersInjector<GeneralSettingsActivity> {
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  /**
   * This Tracker provider feeds the inherited base-activity field, while trackerProvider feeds the
   * activity's own tracker field.
   */
  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private GeneralSettingsActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<Tracker> trackerProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.trackerProvider = trackerProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
  }

  /**
   * injectedTrackerHelperProvider and trackerProvider share the type Provider<Tracker>, so
   * swapping them compiles and silently routes each tracker to the other field; every other
   * parameter has its own type.
   */
  public static MembersInjector<GeneralSettingsActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<Tracker> trackerProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    return new GeneralSettingsActivity_MembersInjector(injectedActivityDelegateProvider,
        injectedEventBusDelegateProvider, injectedTrackerHelperProvider,
        injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider,
        featureManagerProvider, injectedOrientationUtilProvider, trackerProvider,
        dayAndNightModeHelperProvider);
  }

  /**
   * Inherited fields are set first and the activity's own fields last; each get() call resolves
   * one value, and nothing is checked for null.
   */
  @Override
  public void injectMembers(GeneralSettingsActivity instance) {
    // Reusing the base class's public static setters keeps its field names in one place, so a
    // change there shows up here as a compile error.
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // If a provider throws at this point, the seven inherited fields have already been set while
    // tracker and dayAndNightModeHelper keep their previous values.
    injectTracker(instance, trackerProvider.get());
    injectDayAndNightModeHelper(instance, dayAndNightModeHelperProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so the activity's tracker field must not be made
   * private.
   */
  public static void injectTracker(GeneralSettingsActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Like injectTracker, this can be called on its own to replace the helper on an activity without
   * building an injector.
   */
  public static void injectDayAndNightModeHelper(GeneralSettingsActivity instance,
      DayAndNightModeHelper dayAndNightModeHelper) {
    instance.dayAndNightModeHelper = dayAndNightModeHelper;
  }
}
