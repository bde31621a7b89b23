/*
 * Builds the general settings screen from XML and wires its entries: a lock screen entry that
 * opens the PIN settings, a quiet-time checkbox with start and end time pickers, a compact layout
 * checkbox and a screenshots checkbox. Quiet-time edits only update summaries while the screen is
 * open; onPause copies the three quiet-time values into MailApplication and writes them to the
 * app's shared preferences. Time picker preferences open a custom dialog fragment under the
 * support library's dialog tag, and both dialog callbacks check that tag so a second dialog is not
 * opened while one exists.
 */
package com.meltarix.portal.preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.text.TextUtils;

import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.event.RecreateMailListAdapter;
import com.meltarix.portal.ui.preferences.TimePickerPreference;
import com.meltarix.portal.ui.preferences.TimePickerPreferenceDialogFragmentCompat;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

public class GeneralSettingsFragment extends PreferenceFragmentCompat
        implements PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    /**
     * Key in the default shared preferences under which the compact layout choice is stored; it
     * differs from the checkbox key below, so initDisplayPreference copies the value between them
     * by hand.
     */
    public static final String PREFERENCE_USE_COMPACT_LAYOUT = "preference_use_old_layout";
    private static final String PREFERENCE_LOCK_SCREEN = "lock_screen";
    private static final String PREFERENCE_COMPACT_LAYOUT = "settings_compact_layout";
    private static final String PREFERENCE_SCREENSHOTS_ENABLED = "enable_screenshots";
    private static final String PREFERENCE_QUIET_TIME_ENABLED = "quiet_time_enabled";
    private static final String PREFERENCE_QUIET_TIME_STARTS = "quiet_time_starts";
    private static final String PREFERENCE_QUIET_TIME_ENDS = "quiet_time_ends";
    /**
     * Same string the support preference fragment uses for its own dialogs, so the tag lookups
     * below also find a dialog it opened.
     */
    private static final String ANDROID_SUPPORT_V7_PREFERENCE_PREFERENCE_FRAGMENT_DIALOG_TAG
            = "android.support.v7.preference.PreferenceFragment.DIALOG";

    /**
     * Held in fields because saveSettings reads them in onPause, after onCreate has assigned them.
     */
    private CheckBoxPreference quietTimeEnabled;
    private TimePickerPreference quietTimeStarts;
    private TimePickerPreference quietTimeEnds;
    /**
     * Checked in onCreate and onSaveInstanceState: a showing dialog is dismissed on save and
     * marked with 5 under "screen_rotating" so that it can be shown again.
     */
    private AlertDialog dialog;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Comes before the init calls, which cast and dereference findPreference results and so
        // need every key present in global_settings.
        addPreferencesFromResource(R.xml.global_settings);
        initLockScreenPreference();

        initAndSetQuietTimesPreferences();
        initDisplayPreference();
        initScreenshotsPreference();

        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, so only a state saved while the dialog was
            // showing matches 5.
            int screenVariableSaved = savedInstanceState.getInt("screen_rotating");
            if (screenVariableSaved == 5 &&
                    dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void initScreenshotsPreference() {
        final CheckBoxPreference screenshotsEnabled = (CheckBoxPreference) findPreference(PREFERENCE_SCREENSHOTS_ENABLED);
        // The box starts from the application's current value rather than from the stored
        // preference value.
        screenshotsEnabled.setChecked(MailApplication.isScreenshotsEnabled());

        screenshotsEnabled.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Timber.d("Screenshots enabled: \"" + newValue + "\"");
                // equals(true) compares against the boxed Boolean, so any value other than
                // Boolean.TRUE turns screenshots off.
                MailApplication.setScreenshotsEnabled(newValue.equals(true));
                ColoredSnackbar.make(getView(), R.string.setting_screenshot_info, Snackbar.LENGTH_LONG).show();
                return true;
            }

        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The dialog is dismissed before the state is saved; the marker tells onCreate of the
        // recreated fragment to show it again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            outState.putInt("screen_rotating", 5);
        }
        super.onSaveInstanceState(outState);
    }

    private void initAndSetQuietTimesPreferences() {
        quietTimeEnabled = (CheckBoxPreference) findPreference(PREFERENCE_QUIET_TIME_ENABLED);
        quietTimeEnabled.setChecked(MailApplication.getQuietTimeEnabled());

        quietTimeStarts = (TimePickerPreference) findPreference(PREFERENCE_QUIET_TIME_STARTS);
        // Default and summary come from MailApplication, so the picker opens with the
        // application's current start time.
        quietTimeStarts.setDefaultValue(MailApplication.getQuietTimeStarts());
        quietTimeStarts.setSummary(quietTimeStarts.format(MailApplication.getQuietTimeStarts()));
        quietTimeStarts.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Timber.d("quiet time starts: \"" + newValue + "\"");
                String time = (String) newValue;
                // Only the summary changes here; the chosen time reaches MailApplication when
                // saveSettings reads getTime in onPause. Returning true lets the preference keep
                // the new value.
                quietTimeStarts.setSummary(quietTimeStarts.format(time));
                return true;
            }
        });

        quietTimeEnds = (TimePickerPreference) findPreference(PREFERENCE_QUIET_TIME_ENDS);
        quietTimeEnds.setSummary(quietTimeStarts.format(MailApplication.getQuietTimeEnds()));
        quietTimeEnds.setDefaultValue(MailApplication.getQuietTimeEnds());
        quietTimeEnds.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Timber.d("quiet time ends: \"" + newValue + "\"");
                String time = (String) newValue;
                quietTimeEnds.setSummary(quietTimeStarts.format(time));
                return true;
            }
        });
    }

    private void initDisplayPreference() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Defaults to false when nothing has been stored yet.
        final boolean useCompactLayout = preferences.getBoolean(PREFERENCE_USE_COMPACT_LAYOUT, false);

        final CheckBoxPreference useCompactPreference = (CheckBoxPreference) findPreference(PREFERENCE_COMPACT_LAYOUT);
        useCompactPreference.setChecked(useCompactLayout);

        useCompactPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(PREFERENCE_USE_COMPACT_LAYOUT, newValue.equals(true));
                // commit writes synchronously, so the value is stored before the event is posted;
                // a sticky post stays on the bus for subscribers that register later.
                editor.commit();
                EventBus.getDefault().postSticky(new RecreateMailListAdapter());
                return true;
            }
        });
    }

    private void initLockScreenPreference() {
        final Preference lockScreen = findPreference(PREFERENCE_LOCK_SCREEN);
        lockScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                startActivity(new Intent(getActivity(), PinSettingsActivity.class));
                // Returning false reports the click as not handled, so the preference's default
                // click handling still runs after the activity is started.
                return false;
            }
        });
    }

    private void initPreviewMailPreference() {
        final ListPreference previewMail =
                (ListPreference) findPreference(getString(R.string.preference_preview_line_numbers));
        setPreviewSummary(previewMail, previewMail.getValue());
        previewMail.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                setPreviewSummary(previewMail, newValue.toString());
                return true;
            }
        });
    }

    private void setPreviewSummary(final ListPreference previewMail, final String arrayIndex) {
        int entryNumber = 1;
        if (!TextUtils.isEmpty(arrayIndex)) {
            try {
                entryNumber = Integer.parseInt(arrayIndex);
            } catch (NumberFormatException e) {
                Timber.e(e, "Was not able to parse Int");
            }
        }
        final String[] summaryArray = getResources().getStringArray(R.array.general_settings_preview_entries);
        if (summaryArray != null && summaryArray.length > entryNumber) {
            previewMail.setSummary(summaryArray[entryNumber]);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here writes the values each time the screen leaves the foreground, including
        // before a rotation.
        saveSettings();
    }

    private void saveSettings() {
        // The setters run before MailApplication.save so that save(editor) sees the new values;
        // commit then stores them synchronously.
        MailApplication.setQuietTimeEnabled(quietTimeEnabled.isChecked());
        MailApplication.setQuietTimeStarts(quietTimeStarts.getTime());
        MailApplication.setQuietTimeEnds(quietTimeEnds.getTime());

        SharedPreferences preferences = Preferences.getPreferences(getActivity()).getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        MailApplication.save(editor);
        editor.commit();
    }

    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        // Returns true for every TimePickerPreference, even when a dialog already exists and none
        // is opened, so the caller opens none of its own; false leaves other preferences to the
        // default handling.
        boolean handled = false;
        if (preference instanceof TimePickerPreference) {
            if (getFragmentManager().findFragmentByTag(ANDROID_SUPPORT_V7_PREFERENCE_PREFERENCE_FRAGMENT_DIALOG_TAG)
                    == null) {
                final DialogFragment dialogFragment =
                        TimePickerPreferenceDialogFragmentCompat.newInstance(preference.getKey());
                // Setting this fragment as target with request code 0 links the dialog back to
                // this preference screen.
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(getFragmentManager(),
                        ANDROID_SUPPORT_V7_PREFERENCE_PREFERENCE_FRAGMENT_DIALOG_TAG);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Same tag check as onPreferenceDisplayDialog for time pickers; any other preference type
     * falls through to the default dialog handling.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

        // Try if the preference is one of our custom Preferences
        if (preference instanceof TimePickerPreference) {
            // Create a new instance of TimePickerPreferenceDialogFragmentCompat with the key of the related
            // Preference
            if (getFragmentManager().findFragmentByTag(ANDROID_SUPPORT_V7_PREFERENCE_PREFERENCE_FRAGMENT_DIALOG_TAG)
                    == null) {
                final DialogFragment dialogFragment =
                        TimePickerPreferenceDialogFragmentCompat.newInstance(preference.getKey());
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(getFragmentManager(),
                        ANDROID_SUPPORT_V7_PREFERENCE_PREFERENCE_FRAGMENT_DIALOG_TAG);
            }
        } else {
            // Let the super-class handle everything else we do not care about
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
