/*
 * Asks the user to confirm deleting the selected mails and, on confirm, calls
 * directlyDeleteSelectedMails on the listener found at attach time. If the "don't show again"
 * checkbox is ticked at confirm, a preference flag is set to false. Callers reading that flag can
 * then skip the dialog. setType decides whether the message flag or the draft flag is written.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.melletix.k9.R;

public class ConfirmDeleteMessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "dialog_delete";

    /**
     * A parent fragment that implements the interface takes precedence over the activity.
     */
    private OnDeleteDialogListener listener;
    private CheckBox dontShowAgainCheckbox;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_DRAFT = 0;
    /**
     * Defaults to TYPE_MESSAGE; setType must be called before confirming for the draft flag to be
     * written.
     */
    private int type = TYPE_MESSAGE;

    public interface OnDeleteDialogListener {
        void directlyDeleteSelectedMails();
    }

    public static ConfirmDeleteMessageDialogFragment newInstance() {
        return new ConfirmDeleteMessageDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Fragment fragment = getParentFragment();
        if (fragment instanceof OnDeleteDialogListener) {
            listener = (OnDeleteDialogListener) fragment;
        } else if (activity instanceof OnDeleteDialogListener) {
            listener = (OnDeleteDialogListener) activity;
        } else {
            // A host that implements neither fails as soon as the fragment attaches.
            throw new IllegalArgumentException("OnDeleteDialogListener not implemented");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_confirm_delete_title);

        final View deleteLayout = LayoutInflater.from(getActivity()).inflate(R.layout.delete_dialog, null);
        // The checkbox reference is kept so onClick can read it after the dialog has been
        // dismissed.
        dontShowAgainCheckbox = (CheckBox) deleteLayout.findViewById(R.id.dontShowAgain);
        builder.setPositiveButton(R.string.dialog_confirm_delete_confirm_button, this);
        builder.setNegativeButton(R.string.dialog_confirm_delete_cancel_button, this);

        builder.setView(deleteLayout);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The negative button only dismisses; nothing is deleted or saved.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.directlyDeleteSelectedMails();
            if (dontShowAgainCheckbox.isChecked()) {
                // A mode of 0 equals Context.MODE_PRIVATE.
                SharedPreferences settings = getActivity().getSharedPreferences("1und1MailerPreferences", 0);
                SharedPreferences.Editor editor = settings.edit();
                // Any type other than TYPE_MESSAGE, such as TYPE_DRAFT (0), writes
                // show_delete_draft_confirmation.
                editor.putBoolean((type == TYPE_MESSAGE ? "show_delete_confirmation" : "show_delete_draft_confirmation"), false);
                // commit writes synchronously before returning.
                editor.commit();
            }

        }
    }

    public void setType(int type){
        this.type = type;
    }

}
