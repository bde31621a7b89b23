/*
 * Shows one of two logout steps as an alert, chosen by a boolean in its arguments. In the
 * pre-confirmation step the logout button reports onLogoutPreConfirmed, and in the confirmation
 * step it reports onLogoutConfirmed; cancel reports onLogoutCanceled in both. The icon, title and
 * message are stored as resource ids and resolved when the dialog is built. The listener is a
 * plain field set by setListener, so the caller sets it on each instance it shows.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.mobilemessenger.library.R;

/**
 * The two steps of logging out: a pre-confirmation ("log out?") and the final confirmation that the
 * data will be deleted. The answers go to the listener.
 */
public class LogoutConfirmationDialogFragment extends DialogFragment {

    /**
     * Moving from one step to the next is left to the listener; this class only reports which
     * button was pressed in which step.
     */
    public interface OnLogoutConfirmationListener {
        void onLogoutPreConfirmed();

        void onLogoutConfirmed();

        void onLogoutCanceled();
    }

    static final String ARG_PRE_CONFIRMATION = "pre_confirmation";

    /**
     * Not saved in the arguments, so after recreation it is null until setListener is called
     * again, and button presses are then ignored.
     */
    private OnLogoutConfirmationListener listener;

    public static LogoutConfirmationDialogFragment forPreConfirmation(@DrawableRes int icon, @StringRes int title, @StringRes int message) {
        return create(icon, title, message, true);
    }

    public static LogoutConfirmationDialogFragment forConfirmation(@DrawableRes int icon, @StringRes int title, @StringRes int message) {
        return create(icon, title, message, false);
    }

    /**
     * Stores resource ids rather than strings, so the text is looked up in the current
     * configuration when the dialog is built.
     */
    private static LogoutConfirmationDialogFragment create(int icon, int title, int message, boolean preConfirmation) {
        LogoutConfirmationDialogFragment fragment = new LogoutConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putInt("icon_res_id", icon);
        args.putInt("title", title);
        args.putInt("message", message);
        args.putBoolean(ARG_PRE_CONFIRMATION, preConfirmation);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnLogoutConfirmationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // getBoolean defaults to false, so a missing flag means the final confirmation step.
        boolean preConfirmation = args.getBoolean(ARG_PRE_CONFIRMATION);
        return new AlertDialog.Builder(requireContext())
                .setIcon(args.getInt("icon_res_id"))
                .setTitle(args.getInt("title"))
                .setMessage(args.getInt("message"))
                .setPositiveButton(R.string.msg_logout_logout, (dialog, which) -> {
                    if (listener != null) {
                        // The flag is captured when the dialog is built, so the same button
                        // reports a different step depending on the instance.
                        if (preConfirmation) {
                            listener.onLogoutPreConfirmed();
                        } else {
                            listener.onLogoutConfirmed();
                        }
                    }
                })
                .setNegativeButton(R.string.msg_logout_cancel, (dialog, which) -> {
                    // Only the cancel button reaches this; dismissing the dialog with Back or an
                    // outside tap does not call onLogoutCanceled.
                    if (listener != null) {
                        listener.onLogoutCanceled();
                    }
                })
                .create();
    }
}
