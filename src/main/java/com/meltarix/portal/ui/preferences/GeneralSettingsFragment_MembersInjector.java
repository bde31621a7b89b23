/*
 * Assigns the six injected fields of GeneralSettingsFragment from one Provider each. create is the
 * only way to build an instance, since the constructor is private, and it stores the providers
 * without calling them. injectMembers then calls get() on every provider and passes each result to
 * a static method that writes the matching field directly. Those writes compile because the
 * fragment's fields are package-private and both classes share a package.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GeneralSettingsFragment_MembersInjector implements MembersInjector<GeneralSettingsFragment> {
  /**
   * One provider per injected field, named after that field; each is final and kept for the
   * injector's lifetime.
   */
  private final Provider<MailModuleTracker> trackerHelperProvider;

  private final Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider;

  private final Provider<DeleteNotUndoableSwipesPreferences> notUndoableSwipesPreferencesProvider;

  private final Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider;

  private final Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferenceProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private GeneralSettingsFragment_MembersInjector(
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<DeleteNotUndoableSwipesPreferences> notUndoableSwipesPreferencesProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferenceProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.confirmDeletePreferencesProvider = confirmDeletePreferencesProvider;
    this.notUndoableSwipesPreferencesProvider = notUndoableSwipesPreferencesProvider;
    this.deleteDraftDialogPreferencesProvider = deleteDraftDialogPreferencesProvider;
    this.attachmentsPreviewMailListPreferenceProvider = attachmentsPreviewMailListPreferenceProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
  }

  /**
   * Each parameter has its own type, so passing two providers in the wrong order does not compile.
   */
  public static MembersInjector<GeneralSettingsFragment> create(
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<DeleteNotUndoableSwipesPreferences> notUndoableSwipesPreferencesProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferenceProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider) {
    return new GeneralSettingsFragment_MembersInjector(trackerHelperProvider, confirmDeletePreferencesProvider, notUndoableSwipesPreferencesProvider, deleteDraftDialogPreferencesProvider, attachmentsPreviewMailListPreferenceProvider, dayAndNightModeHelperProvider);
  }

  /**
   * The annotation names the fully qualified field this method writes; the method itself is a
   * plain assignment that can be called without any provider.
   */
  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.GeneralSettingsFragment.attachmentsPreviewMailListPreference")
  public static void injectAttachmentsPreviewMailListPreference(
      GeneralSettingsFragment instance,
      AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreference) {
    instance.attachmentsPreviewMailListPreference = attachmentsPreviewMailListPreference;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.GeneralSettingsFragment.confirmDeletePreferences")
  public static void injectConfirmDeletePreferences(GeneralSettingsFragment instance,
      ConfirmDeletePreferences confirmDeletePreferences) {
    instance.confirmDeletePreferences = confirmDeletePreferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.GeneralSettingsFragment.dayAndNightModeHelper")
  public static void injectDayAndNightModeHelper(GeneralSettingsFragment instance,
      DayAndNightModeHelper dayAndNightModeHelper) {
    instance.dayAndNightModeHelper = dayAndNightModeHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.GeneralSettingsFragment.deleteDraftDialogPreferences")
  public static void injectDeleteDraftDialogPreferences(GeneralSettingsFragment instance,
      DeleteDraftDialogPreferences deleteDraftDialogPreferences) {
    instance.deleteDraftDialogPreferences = deleteDraftDialogPreferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.GeneralSettingsFragment.notUndoableSwipesPreferences")
  public static void injectNotUndoableSwipesPreferences(GeneralSettingsFragment instance,
      DeleteNotUndoableSwipesPreferences notUndoableSwipesPreferences) {
    instance.notUndoableSwipesPreferences = notUndoableSwipesPreferences;
  }

  /**
   * Like the other static inject methods, it overwrites whatever value the field already holds.
   */
  @InjectedFieldSignature("com.meltarix.portal.ui.preferences.GeneralSettingsFragment.trackerHelper")
  public static void injectTrackerHelper(GeneralSettingsFragment instance,
      MailModuleTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  /**
   * Fields are set in a fixed order; a provider that throws from get() leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(GeneralSettingsFragment instance) {
    // get() is called afresh on each injectMembers call, so whether two fragments share an
    // instance depends on the provider.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectConfirmDeletePreferences(instance, confirmDeletePreferencesProvider.get());
    injectNotUndoableSwipesPreferences(instance, notUndoableSwipesPreferencesProvider.get());
    injectDeleteDraftDialogPreferences(instance, deleteDraftDialogPreferencesProvider.get());
    injectAttachmentsPreviewMailListPreference(instance, attachmentsPreviewMailListPreferenceProvider.get());
    injectDayAndNightModeHelper(instance, dayAndNightModeHelperProvider.get());
  }
}
