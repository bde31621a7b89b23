/*
 * Keeps the preference's entries, entry values and chosen index as fragment state, and drives the
 * dialog from them. On first creation onCreate copies them from the ListPreference. After
 * recreation it reads them back from the Bundle that onSaveInstanceState filled under the same
 * three keys. onPrepareDialogBuilder shows the entries as single-choice items. onDialogClosed
 * turns the chosen index into an entry value and stores it if the preference's change listener
 * accepts it.
 */
package com.meltarix.portal.ui.preferences.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference

/**
 * The Material dialog of a [ListPreference]: one choice of its entries; choosing one saves it and closes the dialog.
 */
class ListPreferenceMaterialDialogFragment : PreferenceDialogFragmentMaterial() {

    /**
     * Position in entries and entryValues. It is -1 when the preference's current value matches no
     * entry value, which leaves every item unchecked and makes onDialogClosed store nothing.
     */
    private var clickedDialogEntryIndex = 0
    private var entries: Array<CharSequence>? = null
    private var entryValues: Array<CharSequence>? = null

    private val listPreference: ListPreference
        get() = preference as ListPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val preference = listPreference
            // Fails with IllegalStateException before any state is copied if either array is
            // missing.
            check(preference.entries != null && preference.entryValues != null) {
                "ListPreference requires an entries array and an entryValues array."
            }
            clickedDialogEntryIndex = preference.findIndexOfValue(preference.value)
            entries = preference.entries
            entryValues = preference.entryValues
        } else {
            // Falls back to 0, the first entry, if the index key is absent.
            clickedDialogEntryIndex = savedInstanceState.getInt(SAVE_STATE_INDEX, 0)
            entries = savedInstanceState.getCharSequenceArray(SAVE_STATE_ENTRIES)
            entryValues = savedInstanceState.getCharSequenceArray(SAVE_STATE_ENTRY_VALUES)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_STATE_INDEX, clickedDialogEntryIndex)
        outState.putCharSequenceArray(SAVE_STATE_ENTRIES, entries)
        outState.putCharSequenceArray(SAVE_STATE_ENTRY_VALUES, entryValues)
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        builder.setSingleChoiceItems(entries, clickedDialogEntryIndex) { dialog, which ->
            clickedDialogEntryIndex = which
            // Like a positive button click, then close the dialog.
            onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            // onClick runs first so that the dismissal reaches onDialogClosed as a positive
            // result.
            dialog.dismiss()
        }
        // The choice itself confirms, so there is no positive button.
        builder.setPositiveButton(null, null)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        val values = entryValues
        if (positiveResult && clickedDialogEntryIndex >= 0 && values != null) {
            // For example, values ["a", "b", "c"] with index 1 give "b". A change listener that
            // returns false leaves the old value in place.
            val value = values[clickedDialogEntryIndex].toString()
            val preference = listPreference
            if (preference.callChangeListener(value)) {
                preference.value = value
            }
        }
    }

    companion object {
        private const val SAVE_STATE_INDEX = "ListPreferenceMaterialDialogFragment.index"
        private const val SAVE_STATE_ENTRIES = "ListPreferenceMaterialDialogFragment.entries"
        private const val SAVE_STATE_ENTRY_VALUES = "ListPreferenceMaterialDialogFragment.entryValues"

        fun newInstance(key: String): ListPreferenceMaterialDialogFragment =
            ListPreferenceMaterialDialogFragment().apply {
                arguments = Bundle(1).apply { putString("key", key) }
            }
    }
}
