/*
 * Shows a cancellable, indeterminate progress dialog with a message passed through create. It
 * forwards a cancellation to the target fragment first, otherwise to the hosting activity, in each
 * case only if that object implements DialogInterface.OnCancelListener.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "PDialog";

    /**
     * The key name says title, but it holds the dialog message.
     */
    private static final String ARG_MESSAGE = "arg_title";

    public static ProgressDialogFragment create(String msg) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle args = new Bundle(1);
        args.putString(ARG_MESSAGE, msg);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        // Falls back to an empty message when the argument is missing.
        dialog.setMessage(getArguments().getString(ARG_MESSAGE, ""));
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        Fragment targetFragment = getTargetFragment();
        FragmentActivity activity = getActivity();

        // Only one listener is told; the activity is skipped whenever a matching target fragment
        // exists.
        if (targetFragment != null && targetFragment instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) targetFragment).onCancel(dialog);
        }
        else if (activity != null && activity instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) activity).onCancel(dialog);
        }
    }

}
