package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog built entirely from resource ids stored in the arguments, so it can be recreated after a
 * configuration change. Button clicks and cancel are reported to an AlertDialogTarget.
 */
public class AlertDialogFragment extends DialogFragment {

    public static final String TAG = AlertDialogFragment.class.getSimpleName();

    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POSITIVE_BUTTON = "positiveButton";
    public static final String NEGATIVE_BUTTON = "negativeButton";
    public static final String MESSAGE_ARGS = "messageArgs";
    public static final String TITLE_ARGS = "titleArg";
    public static final String EXTRAS = "extras";

    /**
     * Passing -1 as the negative button means the dialog has no negative button (see
     * onCreateDialog).
     */
    public static AlertDialogFragment newInstanceWithOneButton(int title, int message, Bundle extras, String... messageArgs) {
        return AlertDialogFragment.newInstance(title, message, android.R.string.ok, -1, extras, messageArgs);
    }

    public static AlertDialogFragment newInstance(int title, int message, Bundle extras, String... messageArgs) {
        return AlertDialogFragment.newInstance(title, message, android.R.string.ok, android.R.string.cancel, extras, messageArgs);
    }

    public static AlertDialogFragment newInstance(int title, int message,
                                                  int positiveButton, int negativeButton, Bundle extras, String... messageArgs) {
        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(POSITIVE_BUTTON, positiveButton);
        args.putInt(NEGATIVE_BUTTON, negativeButton);
        args.putBundle(EXTRAS, extras);
        args.putStringArray(MESSAGE_ARGS, messageArgs);
        alertDialogFragment.setArguments(args);
        return alertDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialogFragment alertDialogFragment = this;
        final Bundle args = getArguments();
        final int titleId = args.getInt(TITLE);
        final int messageId = args.getInt(MESSAGE);
        // Title args are optional and are only present after setTitleArgs. Without them the title
        // string is used unformatted.
        final String[] titleArgs = args.getStringArray(TITLE_ARGS);

        final String title = titleArgs != null
            ? getString(titleId, (Object[]) titleArgs)
            : getString(titleId);

        final String[] messageArgs = args.getStringArray(MESSAGE_ARGS);
        // The message is formatted with messageArgs only when they are non-null. An empty varargs
        // array is non-null and formats with no args.
        final String message = messageArgs != null ? getString(messageId, (Object[]) messageArgs) : getString(messageId);
        final Bundle extras = args.getBundle(EXTRAS);
        final int positiveButton = args.getInt(POSITIVE_BUTTON);
        final int negativeButton = args.getInt(NEGATIVE_BUTTON);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    final AlertDialogTarget target = getAlertDialogTarget();
                    if (target != null) {
                        target.dialogPositiveButtonClicked(extras, which,
                                alertDialogFragment.getTargetRequestCode());
                    }
                })
                .setOnCancelListener(dialog -> {
                    final AlertDialogTarget target = getAlertDialogTarget();
                    if (target != null) {
                        target.dialogCanceled(extras,
                                alertDialogFragment.getTargetRequestCode());
                    }
                });

        // -1 is the sentinel for "no negative button", so no valid resource id may equal -1.
        if (negativeButton != -1) {
            builder.setNegativeButton(negativeButton, (dialog, which) -> {
                final AlertDialogTarget target = getAlertDialogTarget();
                if (target != null) {
                    target.dialogNegativeButtonClicked(extras, which,
                            alertDialogFragment.getTargetRequestCode());
                }
            });
        }

        return builder.create();
    }

    @VisibleForTesting
    AlertDialogTarget getAlertDialogTarget() {
        final Fragment targetFragment = getTargetFragment();
        final FragmentActivity activity = getActivity();
        if (targetFragment != null && targetFragment instanceof AlertDialogTarget) {
            return (AlertDialogTarget) targetFragment;
        } else if (activity instanceof AlertDialogTarget){
            return (AlertDialogTarget) activity;
        } else {
            //no target for the dialog event found
            return null;
        }
    }

    /**
     * Must be called after newInstance, since getArguments() is null until arguments are set. It
     * also has to run before the dialog is created to have any effect.
     */
    public void setTitleArgs(String... titleArgs) {
        getArguments().putStringArray(TITLE_ARGS, titleArgs);
    }
}
