/*
 * Shows a yes/no dialog that asks whether to send a disposition notification and forwards the
 * answer to a callback. newInstance fills the generic dialog arguments with title, text and button
 * string resources. onCreateView looks for the callback on the parent fragment first and then on
 * the hosting context, before letting the base class build the view. The button handlers call that
 * callback, so they rely on onCreateView having set it.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback;

import timber.log.Timber;

public class AskToSendDispositionConfirmationDialogFragment extends GenericDialogFragment {

    /**
     * Tag for showing or finding this dialog in a fragment manager.
     */
    public static final String TAG = "AskToSendDispositionConfirmationDialogFragment";

    private AskToSendDispositionConfirmationDialogFragmentConfirmationCallback confirmationCallback;

    public static AskToSendDispositionConfirmationDialogFragment newInstance(Context context) {

        AskToSendDispositionConfirmationDialogFragment fragment =
            new AskToSendDispositionConfirmationDialogFragment();
        Bundle persistBundle =
            getGenericArgsBundle(
                R.string.disposition_confirmation_dialog_title,
                R.string.disposition_confirmation_dialog_text,
                R.string.dialog_yes,
                R.string.dialog_no,
                false,
                context
            );

        fragment.setArguments(persistBundle);
        return fragment;
    }

    /**
     * Not retained, so the fragment is recreated on configuration change and onCreateView looks up
     * the callback again on the new parent or context.
     */
    public AskToSendDispositionConfirmationDialogFragment() {
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog needs a callback implementer from either source. With neither, only an error
        // is logged and no view is created.
        if (
            !(getParentFragment() instanceof AskToSendDispositionConfirmationDialogFragmentConfirmationCallback)
                && !(getContext() instanceof AskToSendDispositionConfirmationDialogFragmentConfirmationCallback)
        ) {
            Timber.e("Caller must implement ConfirmationCallback");
            return null;
        }
        // The parent fragment wins over the context when it implements the callback; otherwise the
        // context is used.
        confirmationCallback = (getParentFragment() instanceof AskToSendDispositionConfirmationDialogFragmentConfirmationCallback) ? (AskToSendDispositionConfirmationDialogFragmentConfirmationCallback) getParentFragment() : (AskToSendDispositionConfirmationDialogFragmentConfirmationCallback) getContext();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNegativeButtonClicked() {
        // The negative button, labelled with R.string.dialog_no, maps to denying the notification.
        confirmationCallback.onDenyDispositionNotification();
    }

    @Override
    public void onPositiveButtonClicked() {
        // The positive button, labelled with R.string.dialog_yes, maps to sending the
        // notification.
        confirmationCallback.onSendDispositionNotification();
    }
}
