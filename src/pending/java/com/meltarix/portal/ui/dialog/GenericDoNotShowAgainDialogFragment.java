/*
 * Puts a "don't show again" checkbox into a generic dialog and lets subclasses store a named
 * preference as false when it is ticked. getCustomView creates the checkbox while the base class
 * builds the dialog. So maybeDoNotShowAgain must run only after that, for example from a button
 * hook.
 */
package com.meltarix.portal.ui.dialog;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import de.alritor.mobile.android.mail.R;

/**
 * A general default implementation which can be subclassed for specific purposes.
 */
public class GenericDoNotShowAgainDialogFragment extends GenericDialogFragment {

    private CheckBox checkbox;

    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_confirmation_dialog_checkbox, null);
        checkbox = view.findViewById(R.id.dontShowAgain);
        return view;
    }

    protected void maybeDoNotShowAgain(String propertyToCheck) {
        // The checkbox is null until getCustomView has run.
        if (checkbox.isChecked()) {
            // Mode 0 is MODE_PRIVATE. apply writes the change in the background.
            SharedPreferences.Editor preferences = getActivity().getSharedPreferences("1und1MailerPreferences", 0).edit();
            preferences.putBoolean(propertyToCheck, false);
            preferences.apply();
        }
    }
}
