/*
 * newInstance stores the title, message, button texts and event tag as arguments, so the dialog
 * can be rebuilt from them after recreation. onCreate injects the event bus, and onCreateDialog
 * builds a Material dialog from the arguments. Each button posts CONFIRMED or CANCELED together
 * with the tag. Subscribers get only their own tag's events through
 * ConfirmationDialogEventBus.getEvents, so different dialogs can use the same bus as long as their
 * tags differ.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import javax.inject.Inject;

/**
 * Asks the user to confirm; the answer is posted to the {@link ConfirmationDialogEventBus} under the
 * event tag the dialog was opened with.
 */
public class ConfirmationDialogFragment extends DialogFragment {

    /**
     * Fragment manager tag used by show(FragmentManager).
     */
    public static final String TAG = "ConfirmationDialogFragment";

    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    private static final String TITLE_EXTRA = "title";
    private static final String MESSAGE_EXTRA = "message";
    private static final String POSITIVE_EXTRA = "positive";
    private static final String NEGATIVE_EXTRA = "negative";
    private static final String EVENT_TAG_EXTRA = "eventTag";

    /**
     * The two answers a subscriber can receive.
     */
    public enum ConfirmationDialogEvent {
        CONFIRMED,
        CANCELED
    }

    /**
     * Package-private so ConfirmationDialogFragment_MembersInjector in the same package can write
     * it.
     */
    @Inject
    ConfirmationDialogEventBus confirmationDialogEventBus;

    public static ConfirmationDialogFragment newInstance(String title, String message, String positiveText,
                                                         String negativeText, String eventTag) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_EXTRA, title);
        bundle.putString(MESSAGE_EXTRA, message);
        bundle.putString(POSITIVE_EXTRA, positiveText);
        bundle.putString(NEGATIVE_EXTRA, negativeText);
        bundle.putString(EVENT_TAG_EXTRA, eventTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the dialog under the fixed TAG.
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so the bus is set by the time the button listeners can fire.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // Read once and captured by both listeners, so both answers carry the same tag.
        String eventTag = arguments.getString(EVENT_TAG_EXTRA);
        // Only the two buttons post events; closing the dialog any other way posts nothing.
        return new MaterialAlertDialogBuilder(requireActivity(), R.style.Cloud_ThemeOverlay_MaterialAlertDialog_Rounded)
                .setTitle(arguments.getString(TITLE_EXTRA))
                .setMessage(arguments.getString(MESSAGE_EXTRA))
                .setPositiveButton(arguments.getString(POSITIVE_EXTRA),
                        (dialog, which) -> confirmationDialogEventBus.post(eventTag, ConfirmationDialogEvent.CONFIRMED))
                .setNegativeButton(arguments.getString(NEGATIVE_EXTRA),
                        (dialog, which) -> confirmationDialogEventBus.post(eventTag, ConfirmationDialogEvent.CANCELED))
                .create();
    }
}
