/*
 * Wraps a platform ProgressDialog in a retained DialogFragment so the progress indicator outlives
 * activity recreation. newInstance packs the title, message and determinate flag into the
 * arguments bundle. onCreate unpacks them into fields, and onCreateDialog builds and shows the
 * dialog from those fields. setMessage and setProgress then act on the dialog held in
 * progressDialog, so they rely on onCreateDialog having run. A listener given to setCancelListener
 * is attached to the dialog and is also invoked from onCancel.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.android.onlinestorage.module.R;

import timber.log.Timber;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; the writer and the reader must use the same
     * keys.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_DETERMINATE = "determinate";
    public static final String TAG = "progressdialog";

    /**
     * Assigned only in onCreateDialog and null before that, which is why dismiss checks it first.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept on the retained instance, so it survives dialog recreation; it is attached in
     * onCreateDialog and called again from onCancel.
     */
    private DialogInterface.OnCancelListener onCancelListener;
    private String title;
    private CharSequence message;
    /**
     * True gives a horizontal bar that setProgress fills and makes the dialog cancelable; false
     * gives an indeterminate indicator.
     */
    private boolean determinate = false;

    public static ProgressDialogFragment newInstance(String title, String message, boolean determinate) {
        final ProgressDialogFragment f = new ProgressDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_DETERMINATE, determinate);
        f.setArguments(args);
        // Retaining the instance keeps fields such as onCancelListener across activity recreation,
        // and onDestroyView depends on this flag.
        f.setRetainInstance(true);
        return f;
    }

    /**
     * Default variant: indeterminate, with the title and please-wait text from resources, and not
     * cancelable. onCreateDialog does not override that here because determinate is false.
     */
    public static ProgressDialogFragment newInstance(Resources res) {
        final ProgressDialogFragment f = newInstance(
                res.getString(R.string.async_title), res.getString(R.string.txtPleaseWait), false);
        f.setCancelable(false);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so instances must come from newInstance.
        title = getArguments().getString(ARG_TITLE);
        message = getArguments().getString(ARG_MESSAGE);
        determinate = getArguments().getBoolean(ARG_DETERMINATE, false);
    }

    @Override
    public ProgressDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // Indeterminate is the inverse of the flag, so a determinate dialog shows a real value.
        progressDialog.setIndeterminate(!determinate);
        if (determinate) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // A determinate dialog is always made cancelable, even after an earlier
            // setCancelable(false).
            setCancelable(true);
        }
        // The base fragment replaces the dialog's cancel listener, so the listener is also
        // forwarded from onCancel.
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();

        return progressDialog;
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void dismiss() {
        // Closes the platform dialog before the fragment's own dismiss. The null check covers a
        // dismiss that comes before onCreateDialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.dismiss();
    }

    public void setMessage(String message) {
        progressDialog.setMessage(message);
    }

    public void setProgress(int value) {
        // Clears the indeterminate state first so the value is drawn. For example, setProgress(40)
        // shows 40 against the dialog's maximum.
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(value);
    }

    @Override
    public void onDestroyView() {

        // keep a retained dialog from being dismissed when the view is destroyed
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }

        super.onDestroyView();
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException, such as showing after the host has saved its state, is
            // logged and swallowed instead of reaching the caller.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Timber.w(e, "trying to show downloaded file too late");
        }
    }
}
