/*
 * Shows a plain alert with the feedback message and records the user's answer through the injected
 * tracker. OK schedules the next feedback dialog after the long interval, and Cancel schedules it
 * after the short one. The tracker is filled in during onCreate from the library component, so it
 * is set before onCreateDialog builds the buttons.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;

import javax.inject.Inject;

/**
 * Asks the user for feedback about the messenger; a "later" answer asks again sooner.
 */
public class FeedbackDialogFragment extends DialogFragment {

    @Inject
    FeedbackTracker feedbackTracker;

    /**
     * The context is not used and no arguments are stored, so every instance is the same.
     */
    public static FeedbackDialogFragment newInstance(Context context) {
        return new FeedbackDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate and before onCreateDialog, because both button
        // handlers dereference feedbackTracker.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.msg_feedback_dialog_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> feedbackTracker.setNextDialogTimeLongInterval())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> feedbackTracker.setNextDialogTimeShortInterval())
                .create();
    }
}
