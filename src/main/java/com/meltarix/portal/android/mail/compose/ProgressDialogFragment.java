/*
 * Wraps a ProgressDialog in a retained DialogFragment. newInstance stores title, message and mode
 * as arguments, onCreate reads them, and onCreateDialog builds and shows the dialog from them.
 * setMessage, setProgress and dismiss act on that dialog, so they need onCreateDialog to have run
 * first. A determinate dialog uses a horizontal bar and can be cancelled, while an indeterminate
 * one cannot. The cancel listener is only attached when the dialog is built.
 */
package com.meltarix.portal.android.mail.compose;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

public class ProgressDialogFragment extends DialogFragment {


    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_DETERMINATE = "determinate";
    public static final String TAG = "progressdialog";

    /**
     * Sentinel title resource id, meaning "no title"; onCreateDialog skips setTitle when it sees
     * it.
     */
    private static final int NO_TEXT = -1;

    /**
     * Message-only variant; passes NO_TEXT so the dialog gets no title.
     */
    public static ProgressDialogFragment newInstance(int message, boolean determinate) {
        return newInstance(NO_TEXT, message, determinate);
    }

    public static ProgressDialogFragment newInstance(int title, int message, boolean determinate) {

        ProgressDialogFragment pdf = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_MESSAGE, message);
        args.putBoolean(ARG_DETERMINATE, determinate);
        pdf.setArguments(args);

        // The fragment instance survives configuration changes, and onDestroyView relies on this.
        pdf.setRetainInstance(true);

        return pdf;
    }

    private int title;
    private int message;
    private boolean determinate = false;

    private ProgressDialog progressDialog;
    private DialogInterface.OnCancelListener onCancelListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was created through newInstance; otherwise getArguments is null.
        title = getArguments().getInt(ARG_TITLE);
        message = getArguments().getInt(ARG_MESSAGE);
        determinate = getArguments().getBoolean(ARG_DETERMINATE, false);
    }

    @Override
    public @NonNull
    ProgressDialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(getActivity());
        if (title != NO_TEXT) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(getString(message));
        // The mode is inverted: determinate=true turns indeterminate off.
        progressDialog.setIndeterminate(!determinate);

        if (determinate) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            setCancelable(true);
        } else {
            setCancelable(false);
        }

        // The listener must be set through setCancelListener before the dialog is built; later
        // calls do not reach an existing dialog.
        progressDialog.setOnCancelListener(onCancelListener);

        progressDialog.show();

        return progressDialog;
    }

    public void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void dismiss() {

        // Requires onCreateDialog to have run, since progressDialog is only assigned there.
        progressDialog.dismiss();
        super.dismiss();
    }

    public void setMessage(String message) {
        progressDialog.setMessage(message);
    }

    /**
     * Switches the dialog to determinate before setting the value, so a spinner dialog begins
     * showing the bar.
     */
    public void setProgress(int progress) {
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(progress);
    }

    @Override
    public void onDestroyView() {
        // Clears the dismiss listener on a retained dialog so that tearing down the view does not
        // run the fragment's dismiss handling.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from the fragment transaction, for example after state is
        // saved, is logged as a warning instead of crashing.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Timber.w(e, "trying to show progressdialog");
        }
    }
}
