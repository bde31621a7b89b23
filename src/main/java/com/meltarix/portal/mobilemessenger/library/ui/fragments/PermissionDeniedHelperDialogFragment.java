/*
 * Shows an alert whose title and message are string resource ids passed through the fragment
 * arguments; the positive button hands this fragment to Utils.goToAppSettings and the cancel
 * button only closes the dialog.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

public class PermissionDeniedHelperDialogFragment extends DialogFragment {

    /**
     * Also used by callers as the fragment manager tag when adding this dialog.
     */
    public static final String TAG = "PermissionDeniedHelperDialogFragment";

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * The ids go into the argument Bundle so they survive the fragment being recreated;
     * onCreateDialog reads them back from getArguments(), which is null if the fragment is built
     * with new instead of here.
     */
    public static PermissionDeniedHelperDialogFragment newInstance(int title, int message) {
        PermissionDeniedHelperDialogFragment fragment = new PermissionDeniedHelperDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getInt(ARG_TITLE));
        builder.setMessage(getArguments().getInt(ARG_MESSAGE));
        builder.setPositiveButton(
            R.string.msg_chat_permission_denied_go_to_settings,
            (dialog, which) -> Utils.goToAppSettings(PermissionDeniedHelperDialogFragment.this));
        // A null listener means the button just dismisses the dialog with no further action.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
