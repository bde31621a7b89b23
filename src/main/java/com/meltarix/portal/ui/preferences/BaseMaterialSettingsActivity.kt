/*
 * Intercepts preference dialog requests from preference fragments and shows Material-styled dialog
 * fragments for time picker, edit text and list preferences. Each dialog is built from the
 * preference key and targeted at the calling fragment, so it can reach that preference. It is
 * shown under a fixed tag, and the same tag is checked first so a second request is absorbed while
 * one dialog is open.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.preferences.dialog.EditTextPreferenceMaterialDialogFragment
import com.meltarix.portal.ui.preferences.dialog.ListPreferenceMaterialDialogFragment
import com.meltarix.portal.ui.preferences.dialog.PreferenceDialogFragmentMaterial
import com.meltarix.portal.ui.preferences.dialog.TimePickerPreferenceMaterialDialogFragment

/**
 * Base settings activity that shows Material Design dialogs for certain preference
 * types.
 */
abstract class BaseMaterialSettingsActivity : BaseActivity(), OnPreferenceDisplayDialogCallback {
    override fun onPreferenceDisplayDialog(
        caller: PreferenceFragmentCompat,
        preference: Preference
    ): Boolean {

        // check if dialog is already showing
        if (supportFragmentManager.findFragmentByTag(PREFERENCE_FRAGMENT_DIALOG_TAG) != null) {
            // Returning true reports the request as handled, so no further dialog is opened for
            // it.
            return true
        }
        // Any other preference type returns false, leaving the calling fragment to show its
        // default dialog.
        val f: PreferenceDialogFragmentMaterial = when (preference) {
            is TimePickerPreference -> TimePickerPreferenceMaterialDialogFragment.newInstance(
                preference.getKey()
            )
            is EditTextPreference -> EditTextPreferenceMaterialDialogFragment.newInstance(
                preference.getKey()
            )
            is ListPreference -> ListPreferenceMaterialDialogFragment.newInstance(
                preference.getKey()
            )
            else -> return false
        }
        f.setTargetFragment(caller, 0)
        f.show(supportFragmentManager, PREFERENCE_FRAGMENT_DIALOG_TAG)
        return true
    }
}

/**
 * The same tag string the androidx preference fragment uses for its own dialog, so the duplicate
 * check covers dialogs shown under that name.
 */
private const val PREFERENCE_FRAGMENT_DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG"
