package com.meltarix.portal.ui.preferences.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.preference.PreferenceDialogFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A preference dialog drawn as a Material dialog: the preference's title, icon, buttons and dialog view (or message)
 * in a [MaterialAlertDialogBuilder]. Subclasses bind the view and read the result in onDialogClosed, as with
 * [PreferenceDialogFragmentCompat]; they get the preference from the target fragment through the "key" argument.
 */
abstract class PreferenceDialogFragmentMaterial : PreferenceDialogFragmentCompat() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val preference = preference
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(preference.dialogTitle)
            .setIcon(preference.dialogIcon)
            .setPositiveButton(preference.positiveButtonText, this)
            .setNegativeButton(preference.negativeButtonText, this)
        val contentView = onCreateDialogView(context)
        if (contentView != null) {
            onBindDialogView(contentView)
            builder.setView(contentView)
        } else {
            builder.setMessage(preference.dialogMessage)
        }
        onPrepareDialogBuilder(builder)
        return builder.create()
    }
}
