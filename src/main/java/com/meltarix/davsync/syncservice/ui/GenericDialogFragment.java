/*
 * Base dialog fragment whose title, message, three button labels and cancelable flag arrive as
 * fragment arguments. Subclasses build those arguments with getGenericArgsBundle, and onCreate
 * copies them into fields. onCreateDialog then assembles an AlertDialog from those fields.
 * Subclasses react to button presses by overriding the click hooks. They can also supply a content
 * view or suppress the AlertDialog entirely.
 */
package com.meltarix.davsync.syncservice.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A base class for creating dialogs.
 */
public class GenericDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by getGenericArgsBundle and onCreate; subclasses can add their own keys
     * alongside these.
     */
    protected static final String EXTRA_TITLE = "extra.title";
    protected static final String EXTRA_MESSAGE = "extra.message";
    protected static final String EXTRA_POSITIVE_BUTTON = "extra.positive.button.title";
    protected static final String EXTRA_NEGATIVE_BUTTON = "extra.negative.button.title";
    protected static final String EXTRA_NEUTRAL_BUTTON = "extra.neutral.button.title";
    protected static final String EXTRA_CANCELABLE = "extra.cancelable";

    private String title;
    private String message;

    private String positiveButtonText;
    private String negativeButtonText;
    private String neutralButtonText;

    private boolean isCancelable;

    /**
     * Any label may be null. A null or empty label leaves that part out of the dialog, because
     * onCreateDialog checks each one with TextUtils.isEmpty.
     */
    protected static Bundle getGenericArgsBundle(String title, String message, String positiveButtonText,
            String negativeButtonText, String neutralButtonText, boolean isCancelable) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        args.putString(EXTRA_POSITIVE_BUTTON, positiveButtonText);
        args.putString(EXTRA_NEGATIVE_BUTTON, negativeButtonText);
        args.putString(EXTRA_NEUTRAL_BUTTON, neutralButtonText);
        args.putBoolean(EXTRA_CANCELABLE, isCancelable);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is retained across configuration changes, so the fields copied
        // below survive recreation of the activity.
        setRetainInstance(true);
        // With no arguments, every text field stays null and isCancelable stays false. The result
        // is a dialog with no title, message or buttons that the user cannot dismiss.
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
            message = getArguments().getString(EXTRA_MESSAGE);
            positiveButtonText = getArguments().getString(EXTRA_POSITIVE_BUTTON);
            negativeButtonText = getArguments().getString(EXTRA_NEGATIVE_BUTTON);
            neutralButtonText = getArguments().getString(EXTRA_NEUTRAL_BUTTON);
            isCancelable = getArguments().getBoolean(EXTRA_CANCELABLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When a subclass returns false, the plain dialog from the superclass is returned
        // unchanged and none of the fields are used.
        if (shouldShowTheDialog()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            if (!TextUtils.isEmpty(negativeButtonText)) {
                // Each button only calls its hook, and the base hooks are empty, so a subclass
                // must override them to act on a press.
                builder.setNegativeButton(negativeButtonText, (dialogInterface, i) -> onNegativeButtonClicked());
            }

            if (!TextUtils.isEmpty(neutralButtonText)) {
                builder.setNeutralButton(neutralButtonText, (dialogInterface, i) -> onNeutralButtonClicked());
            }

            if (!TextUtils.isEmpty(positiveButtonText)) {
                builder.setPositiveButton(positiveButtonText, (dialogInterface, i) -> onPositiveButtonClicked());
            }

            // Cancelability is set on the builder, then again on the built dialog together with
            // touch-outside cancelling. A non-cancelable dialog therefore ignores both the back
            // key and touches outside it.
            builder.setCancelable(isCancelable);
            View customView = getCustomView();
            if (customView != null) {
                builder.setView(customView);
            }
            dialog = builder.create();
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
        }

        return dialog;
    }

    protected boolean shouldShowTheDialog() {
        return true;
    }

    protected void onPositiveButtonClicked() {

    }

    protected void onNegativeButtonClicked() {

    }

    protected void onNeutralButtonClicked() {

    }

    /**
     * A subclass returns a view here to have it placed in the dialog body; null adds no custom
     * view.
     */
    protected View getCustomView() {
        return null;
    }
}
