/*
 * Builds the general settings screen from the global_settings XML and ties each checkbox, list and
 * click preference to an injected store, to static MailApplication methods or to an activity
 * launch, recording some choices with the tracker. onCreate runs injection, then loads the XML,
 * then the init methods, which look preferences up by key. The change listeners write the new
 * value to their store and return true so the preference keeps it as well. The three quiet time
 * preferences stay hidden, yet their values are handed to QuietTimeManager on every pause, and
 * window insets are applied to the list once the view exists.
 */
package com.meltarix.portal.ui.preferences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.commons.util.extension.ViewExtension;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.TrackerSection;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.notifications.QuietTimeManager;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class GeneralSettingsFragment extends PreferenceFragmentCompat {

    public static final String TAG = "GeneralSettingsFragment.TAG";
    /**
     * These keys must match the keys in global_settings; a mismatch makes findPreference return
     * null, which the null-guarded init methods skip but the quiet time and do-not-disturb lookups
     * do not.
     */
    private static final String PREFERENCE_QUIET_TIME_ENABLED = "quiet_time_enabled";
    private static final String PREFERENCE_QUIET_TIME_STARTS = "quiet_time_starts";
    private static final String PREFERENCE_QUIET_TIME_ENDS = "quiet_time_ends";
    private static final String PREFERENCE_DO_NOT_DISTURB = "do_not_disturb";
    private static final String PREFERENCE_DELETE_MAIL_CONFIRMATION = "settings_confirm_mail_deletion";
    private static final String PREFERENCE_DIRECTLY_DELETE_SWIPED_MAILS =
            "settings_directly_delete_not_undoable_swipes";
    private static final String PREFERENCE_DELETE_DRAFT_CONFIRMATION = "settings_confirm_draft_deletion";
    private static final String PREFERENCE_LOCK_SCREEN = "lock_screen";
    private static final String PREFERENCE_SCREENSHOTS_ENABLED = "enable_screenshots";
    private static final String PREFERENCE_SHOW_ATTACHMENT_IN_MAIL_LIST = "settings_mail_list_show_attachments";

    /**
     * The injected fields are package-private so GeneralSettingsFragment_MembersInjector can
     * assign them directly; they stay null until onCreate runs the component's inject call.
     */
    @Inject
    MailModuleTracker trackerHelper;

    @Inject
    ConfirmDeletePreferences confirmDeletePreferences;

    @Inject
    DeleteNotUndoableSwipesPreferences notUndoableSwipesPreferences;

    @Inject
    DeleteDraftDialogPreferences deleteDraftDialogPreferences;

    @Inject
    AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreference;

    @Inject
    DayAndNightModeHelper dayAndNightModeHelper;

    /**
     * Set in initAndSetQuietTimesPreferences and read again by saveSettings on each pause.
     */
    private CheckBoxPreference quietTimeEnabled;
    private TimePickerPreference quietTimeStarts;
    private TimePickerPreference quietTimeEnds;
    /**
     * Non-null only once onCreate has reached the quiet time setup; saveSettings uses it as its
     * guard.
     */
    private QuietTimeManager quietTimeManager;
    private Preference doNotDisturb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: the init calls below read the injected stores at once through
        // setChecked, and the listeners use them later.
        ComponentProvider.getApplicationComponent().inject(this);
        // super.onCreate has already called the empty onCreatePreferences, so the hierarchy is
        // loaded here instead; every findPreference in the init methods depends on this having
        // run.
        addPreferencesFromResource(R.xml.global_settings);
        initAndSetQuietTimesPreferences();
        initPrivacyPreferences();
        initMiscellaneousPreferences();
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        //This needs to be left empty to prevent the default implementation from running
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on each pause, not only when the screen is finished, writes the quiet time values
        // whenever the fragment goes to the background.
        saveSettings();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleInsets();
    }

    private void handleInsets() {
        // With clipping off, the list's items can scroll into the inset padding instead of being
        // cut off at its edge.
        getListView().setClipToPadding(false);
        // Pads the list for display cutouts and system bars on the horizontal sides and the
        // bottom; the callback is a Kotlin function, so from Java it must return Unit.INSTANCE,
        // and it does nothing else.
        ViewExtension.setPaddingInsetUpdateListener(getListView(),
                WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemBars(),
                ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesBottom(),
                new Rect(),
                false,
                insets -> Unit.INSTANCE
        );
    }

    private void initAndSetQuietTimesPreferences() {
        // These casts and the calls that follow are not null-checked, so global_settings must
        // define each key with the matching preference type or onCreate throws.
        quietTimeEnabled = (CheckBoxPreference) findPreference(PREFERENCE_QUIET_TIME_ENABLED);
        quietTimeStarts = (TimePickerPreference) findPreference(PREFERENCE_QUIET_TIME_STARTS);
        quietTimeEnds = (TimePickerPreference) findPreference(PREFERENCE_QUIET_TIME_ENDS);
        doNotDisturb = findPreference(PREFERENCE_DO_NOT_DISTURB);
        // Built from the default shared preferences and the application component's preferences;
        // saveSettings writes only through this object.
        quietTimeManager = new QuietTimeManager(PreferenceManager.getDefaultSharedPreferences(getActivity()),
                ComponentProvider.getApplicationComponent().getPreferences());
        initDoNotDisturb();

        // The quiet time preferences are kept but never shown
        quietTimeEnabled.setVisible(false);
        quietTimeStarts.setVisible(false);
        quietTimeEnds.setVisible(false);
    }

    private void initDeletionConfirmPreference() {
        // A missing key makes the whole block a no-op.
        CheckBoxPreference confirmDeletePreference = (CheckBoxPreference) findPreference(PREFERENCE_DELETE_MAIL_CONFIRMATION);
        if (confirmDeletePreference != null) {
            // The checkbox starts from the store rather than from its own persisted value, so the
            // store decides what is shown on entry.
            confirmDeletePreference.setChecked(confirmDeletePreferences.getShowDeleteConfirmation());
            confirmDeletePreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // newValue is the Boolean the checkbox is about to take; returning true lets the
                // checkbox accept and persist it too, so both copies stay in step.
                confirmDeletePreferences.setShowDeleteConfirmation(newValue.equals(Boolean.TRUE));
                return true;
            });
        }
    }

    private void initDirectlyDeleteNotUndoableSwipesPreference() {
        CheckBoxPreference directlyDeleteNotUndoableSwipesPreference =
                (CheckBoxPreference) findPreference(PREFERENCE_DIRECTLY_DELETE_SWIPED_MAILS);
        if (directlyDeleteNotUndoableSwipesPreference != null) {
            directlyDeleteNotUndoableSwipesPreference.setChecked(notUndoableSwipesPreferences
                    .getDirectlyDeleteNotUndoableSwipes());
            directlyDeleteNotUndoableSwipesPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // Same pattern as the mail deletion confirmation: the store is updated first, then
                // true accepts the change.
                notUndoableSwipesPreferences.setDirectlyDeleteNotUndoableSwipes(newValue.equals(Boolean.TRUE));
                return true;
            });
        }
    }


    private void initDoNotDisturb() {
        doNotDisturb.setOnPreferenceClickListener(preference -> {
            // This opens the system do-not-disturb settings by action string. Where no activity
            // handles it, the failure is only logged.
            final Intent intent = new Intent(getDoNotDisturbAction());
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "No activity for do-not-disturb settings");
            }
            // Returning true reports the click as handled even when no activity was found.
            return true;
        });
    }

    private void initDraftDeletionConfirmPreference() {
        CheckBoxPreference confirmDeleteDraftPreference = (CheckBoxPreference) findPreference(
                PREFERENCE_DELETE_DRAFT_CONFIRMATION
        );
        if (confirmDeleteDraftPreference != null) {
            confirmDeleteDraftPreference.setChecked(deleteDraftDialogPreferences.getShowDeleteDraftDialog());
            confirmDeleteDraftPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                deleteDraftDialogPreferences.setShowDeleteDraftDialog(newValue.equals(Boolean.TRUE));
                return true;
            });
        }
    }

    private void initLockScreenPreference() {
        Preference lockScreenPreference = findPreference(PREFERENCE_LOCK_SCREEN);
        if (lockScreenPreference != null) {
            lockScreenPreference.setOnPreferenceClickListener(preference -> {
                // Starts PinSettingsActivity; returning false leaves the click unconsumed, so
                // further click handling on the preference still runs.
                Intent intent = new Intent(getActivity(), PinSettingsActivity.class);
                startActivity(intent);
                return false;
            });
        }
    }

    private void initMiscellaneousPreferences() {
        initShowAttachmentsInMailListPreference();
        initDeletionConfirmPreference();
        initDirectlyDeleteNotUndoableSwipesPreference();
        initDraftDeletionConfirmPreference();
        initThemePreference();
    }

    private void initPrivacyPreferences() {
        initLockScreenPreference();
        initScreenshotsPreference();
    }

    private void initScreenshotsPreference() {
        CheckBoxPreference screenshotsPreference =
                (CheckBoxPreference) findPreference(PREFERENCE_SCREENSHOTS_ENABLED);
        if (screenshotsPreference != null) {
            // Reads and writes through static MailApplication methods rather than an injected
            // store.
            screenshotsPreference.setChecked(MailApplication.isScreenshotsEnabled());
            screenshotsPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                Timber.d("Screenshots enabled: \"" + newValue + "\"");
                MailApplication.setScreenshotsEnabled(newValue.equals(Boolean.TRUE));
                // The snackbar is anchored to this fragment's view; requireView() throws if the
                // fragment has none.
                ColoredSnackbar.make(requireView(), R.string.setting_screenshot_info, Snackbar.LENGTH_LONG).show();
                return true;
            });
        }
    }

    private void initShowAttachmentsInMailListPreference() {
        CheckBoxPreference showAttachmentsInMailListPreference = (CheckBoxPreference) findPreference(
                PREFERENCE_SHOW_ATTACHMENT_IN_MAIL_LIST
        );
        if (showAttachmentsInMailListPreference != null) {
            showAttachmentsInMailListPreference.setChecked(
                    attachmentsPreviewMailListPreference.getShowAttachmentsInMailList()
            );
            showAttachmentsInMailListPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // Tracking fires before the store is updated, with an empty parameter list,
                // choosing the enable or disable section from the new value.
                if (newValue.equals(Boolean.TRUE)) {
                    trackerHelper.callAccountIndependentTracker(
                            MailTrackerSections.SETTINGS_ATTACHMENT_PREVIEW_ENABLE,
                            new ArrayList<>()
                    );
                } else {
                    trackerHelper.callAccountIndependentTracker(
                            MailTrackerSections.SETTINGS_ATTACHMENT_PREVIEW_DISABLE,
                            new ArrayList<>()
                    );
                }
                attachmentsPreviewMailListPreference.setShowAttachmentsInMailList(newValue.equals(Boolean.TRUE));
                return true;
            });
        }
    }

    private void initThemePreference() {
        // Looked up by the literal key "theme", not by a constant.
        ListPreference themePreference = (ListPreference) findPreference("theme");
        if (themePreference != null) {
            themePreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // A ListPreference delivers its entry value as a String, so the cast holds; the
                // theme is applied before the preference stores the value.
                String newValueString = (String) newValue;
                dayAndNightModeHelper.applyTheme(newValueString);
                trackSelectedTheme(newValueString);
                return true;
            });
            // Fires on each tap, before any choice is made; returning false does not mark the
            // click consumed, so normal click handling continues.
            themePreference.setOnPreferenceClickListener(preference -> {
                trackerHelper.callAccountIndependentTracker(
                        MailTrackerSections.SETTINGS_THEME_DAY_NIGHT_DIALOG_VIEW,
                        new ArrayList<>());
                return false;
            });
            // The helper supplies the summary text shown under the theme entry.
            themePreference.setSummaryProvider(dayAndNightModeHelper);
        }
    }

    private void saveSettings() {
        // Guards against a pause before onCreate reached the quiet time setup; the three
        // preference fields are assigned before the manager, so once it is set they are set too.
        if (quietTimeManager != null) {
            quietTimeManager.setQuietTimeEnabled(quietTimeEnabled.isChecked());
            quietTimeManager.setQuietTimeStarts(quietTimeStarts.getTime());
            quietTimeManager.setQuietTimeEnds(quietTimeEnds.getTime());
            // save() is called after all three setters have received their values.
            quietTimeManager.save();
        }
    }

    private static String getDoNotDisturbAction() {
        // Action string for the intent built in initDoNotDisturb; startActivity throws
        // ActivityNotFoundException when no activity resolves it.
        return "android.settings.ZEN_MODE_SETTINGS";
    }

    private void trackSelectedTheme(String newValueString) {
        final TrackerSection trackerSection;
        // Maps the ListPreference entry value to a tracker section: "1" gives force day, "2" gives
        // force night, and "0" or any other value, such as "5", gives follow system.
        switch (newValueString) {
            case "1":
                trackerSection = MailTrackerSections.SETTINGS_THEME_DAY_NIGHT_FORCE_DAY_SELECTED;
                break;
            case "2":
                trackerSection = MailTrackerSections.SETTINGS_THEME_DAY_NIGHT_FORCE_NIGHT_SELECTED;
                break;
            case "0":
            default:
                trackerSection = MailTrackerSections.SETTINGS_THEME_DAY_NIGHT_FOLLOW_SYSTEM_SELECTED;
                break;
        }
        // Same account-independent call with an empty parameter list as the other tracker calls
        // here.
        trackerHelper.callAccountIndependentTracker(trackerSection, new ArrayList<>());
    }
}
