/*
 * Wraps a platform ProgressDialog in a retained DialogFragment so its title, message and progress
 * survive activity recreation. newInstance stores the title and message resource ids and the
 * determinate flag in the arguments, onCreate reads them back, and onCreateDialog builds the
 * dialog from them. A determinate dialog gets a horizontal bar and can be cancelled, while an
 * indeterminate one cannot. setMessage, setProgress and dismiss act on the dialog built in
 * onCreateDialog.
 */
package com.meltarix.portal.ui.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

public class GenericProgressDialogFragment extends DialogFragment {

    public static final String TAG = "progressdialog";

    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_DETERMINATE = "determinate";

    private ProgressDialog progressDialog;
    private int title;
    private int message;
    private DialogInterface.OnCancelListener onCancelListener;
    private boolean determinate = false;

    public static GenericProgressDialogFragment newInstance(int title, int message, boolean determinate) {
        GenericProgressDialogFragment progressDialogFragment = new GenericProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_MESSAGE, message);
        args.putBoolean(ARG_DETERMINATE, determinate);
        progressDialogFragment.setArguments(args);
        // Retaining keeps this instance and its progressDialog field across activity recreation;
        // onDestroyView depends on this.
        progressDialogFragment.setRetainInstance(true);
        return progressDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getInt(ARG_TITLE);
        message = getArguments().getInt(ARG_MESSAGE);
        determinate = getArguments().getBoolean(ARG_DETERMINATE, false);
    }

    @Override
    public ProgressDialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(title);
        progressDialog.setMessage(getString(message));
        progressDialog.setIndeterminate(!determinate);
        if (determinate) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            setCancelable(true);
        } else {
            setCancelable(false);
        }

        // Takes the listener set at this moment, so setCancelListener must be called before the
        // dialog is built for it to reach this dialog.
        progressDialog.setOnCancelListener(onCancelListener);

        progressDialog.show();
        return progressDialog;
    }

    public void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
        super.dismiss();
    }

    public void setMessage(String message) {
        progressDialog.setMessage(message);
    }

    public void setProgress(int progress) {
        // Leaving indeterminate mode first lets progress values show even on a dialog created with
        // determinate false.
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(progress);
    }

    @Override
    public void onDestroyView() {
        // DialogFragment removes itself when its dialog is dismissed, so clearing that listener
        // keeps a retained fragment alive while its view is torn down.
        if (getDialog() != null && getRetainInstance())
            getDialog().setOnDismissListener(null);
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // show commits a fragment transaction, which throws IllegalStateException once the host's
        // state is saved; the dialog is then not shown and only a warning is logged.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException exc) {
            Timber.w(exc, "trying to show progressdialog");
        }
    }
}
