/*
 * Holds the edited text in a field from onCreate until the dialog is built. A fresh dialog starts
 * from the preference's stored text and a recreated one from the saved bundle; onBindDialogView
 * then puts that text into the layout's edit field. On a positive close, the field's current text
 * goes to the preference's change listener and is stored only if the listener accepts it.
 */
package com.meltarix.portal.ui.preferences.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.preference.EditTextPreference

/**
 * The Material dialog of an [EditTextPreference]: its text in the preference's edit field; confirming saves it.
 */
class EditTextPreferenceMaterialDialogFragment : PreferenceDialogFragmentMaterial() {

    private var editText: EditText? = null
    private var text: CharSequence? = null

    private val editTextPreference: EditTextPreference
        get() = preference as EditTextPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text = if (savedInstanceState == null) {
            editTextPreference.text
        } else {
            savedInstanceState.getCharSequence(SAVE_STATE_TEXT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(SAVE_STATE_TEXT, text)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        // Fails fast with a clear message if a dialog layout lacks the standard edit field,
        // instead of a later null pointer error.
        val field = checkNotNull(view.findViewById<EditText>(android.R.id.edit)) {
            "Dialog view must contain an EditText with id @android:id/edit"
        }
        field.requestFocus()
        field.setText(text)
        // Puts the cursor after the last character, so typing continues the existing text.
        field.setSelection(field.text.length)
        editText = field
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // If the dialog view was never bound, editText is null and the close stores nothing.
            val value = editText?.text?.toString() ?: return
            val preference = editTextPreference
            if (preference.callChangeListener(value)) {
                preference.text = value
            }
        }
    }

    companion object {
        private const val SAVE_STATE_TEXT = "EditTextPreferenceMaterialDialogFragment.text"

        fun newInstance(key: String): EditTextPreferenceMaterialDialogFragment =
            EditTextPreferenceMaterialDialogFragment().apply {
                arguments = Bundle(1).apply { putString("key", key) }
            }
    }
}
