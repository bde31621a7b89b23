/*
 * Non-cancelable, indeterminate progress dialog shown during login; the title and message resource
 * ids travel in the fragment arguments, so onCreateDialog can rebuild the text whenever the dialog
 * is created again.
 */
package com.meltarix.portal.android.lib.login.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class LoginDialogFragment extends DialogFragment {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";

    public static final String TAG = "LoginDialogFragment";

    public static LoginDialogFragment newInstance(int titleId, int messageId) {
        LoginDialogFragment frag = new LoginDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TITLE, titleId);
        bundle.putInt(EXTRA_MESSAGE_ID, messageId);
        frag.setArguments(bundle);
        // Retaining the instance keeps the fragment object across configuration changes instead of
        // destroying and recreating it.
        frag.setRetainInstance(true);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        String title = getString(getArguments().getInt(EXTRA_TITLE));
        String message = getString(getArguments().getInt(EXTRA_MESSAGE_ID));
        // ProgressDialog.show both creates and displays the dialog; returning it lets the
        // DialogFragment manage it from then on.
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), title, message, true);
        progressDialog.setIndeterminate(true);
        // Set on the fragment so back presses and outside touches cannot dismiss the progress
        // dialog.
        setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onDestroyView() {
        // DialogFragment dismisses its dialog when the view is torn down, and the dismiss listener
        // would then dismiss the retained fragment too; clearing it lets the fragment survive a
        // rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }
}
