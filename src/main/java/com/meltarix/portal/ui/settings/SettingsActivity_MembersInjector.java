/*
 * Fills the injectable fields of an already constructed SettingsActivity with six dependencies: a
 * view model factory, a tracker, a PIN lock manager, an in-app update snackbar helper, a feature
 * manager and a day/night mode helper. create keeps one provider per dependency. injectMembers
 * asks each provider for a value and hands it to a matching static inject method, which assigns
 * exactly one field. The inject methods write the activity's fields directly, so those fields
 * cannot be private.
 */
package com.meltarix.portal.ui.settings;

import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.update.InAppUpdateSnackbarHelper;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.settings.viewModel.SettingsViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<InAppUpdateSnackbarHelper> inAppUpdateSnackbarHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  /**
   * The constructor is private, so injectors are made only through create.
   */
  private SettingsActivity_MembersInjector(
      Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider,
      Provider<Tracker> trackerProvider, Provider<PinLockManager> pinLockManagerProvider,
      Provider<InAppUpdateSnackbarHelper> inAppUpdateSnackbarHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    this.settingsViewModelFactoryProvider = settingsViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.inAppUpdateSnackbarHelperProvider = inAppUpdateSnackbarHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
  }

  /**
   * The six providers all have different types, so passing them in the wrong order fails to
   * compile rather than wiring the wrong object. The result is returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<SettingsActivity>
      create(Provider<SettingsViewModelFactory> settingsViewModelFactoryProvider,
      Provider<Tracker> trackerProvider, Provider<PinLockManager> pinLockManagerProvider,
      Provider<InAppUpdateSnackbarHelper> inAppUpdateSnackbarHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    return new SettingsActivity_MembersInjector(settingsViewModelFactoryProvider, trackerProvider, pinLockManagerProvider, inAppUpdateSnackbarHelperProvider, featureManagerProvider, dayAndNightModeHelperProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Fields are assigned one after another, with one provider call each. If a provider throws,
    // the fields after it are not assigned. Calling injectMembers again overwrites all six fields
    // with whatever the providers return at that time.
    injectSettingsViewModelFactory(instance, settingsViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectPinLockManager(instance, pinLockManagerProvider.get());
    injectInAppUpdateSnackbarHelper(instance, inAppUpdateSnackbarHelperProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectDayAndNightModeHelper(instance, dayAndNightModeHelperProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null argument leaves the activity without a view
   * model factory.
   */
  public static void injectSettingsViewModelFactory(SettingsActivity instance,
      SettingsViewModelFactory settingsViewModelFactory) {
    instance.settingsViewModelFactory = settingsViewModelFactory;
  }

  /**
   * This method and the four below follow the same single-assignment pattern. Each can be called
   * on its own to replace one dependency without touching the other fields.
   */
  public static void injectTracker(SettingsActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPinLockManager(SettingsActivity instance, PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }

  public static void injectInAppUpdateSnackbarHelper(SettingsActivity instance,
      InAppUpdateSnackbarHelper inAppUpdateSnackbarHelper) {
    instance.inAppUpdateSnackbarHelper = inAppUpdateSnackbarHelper;
  }

  public static void injectFeatureManager(SettingsActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectDayAndNightModeHelper(SettingsActivity instance,
      DayAndNightModeHelper dayAndNightModeHelper) {
    instance.dayAndNightModeHelper = dayAndNightModeHelper;
  }
}
