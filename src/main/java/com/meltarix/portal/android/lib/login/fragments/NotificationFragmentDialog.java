/*
 * Alert dialog fragment that shows a title and message from string resource ids, with an OK button
 * and an optional abort button. Its click listeners live in static fields set by newInstance, so
 * every instance shares them and the latest call wins. onDestroy clears them unless the activity
 * is being recreated for a configuration change. The static dismiss finds the dialog by TAG, and
 * cancelling the dialog finishes the hosting activity.
 */
package com.meltarix.portal.android.lib.login.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meltarix.android.loginlogic.R;

public class NotificationFragmentDialog extends DialogFragment {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";

    public static final String TAG = "NotificationFragmentDialog";

    private int titleId;

    private int messageId;

    /**
     * Static rather than stored in the arguments Bundle, so a fragment recreated by the system
     * still reaches the listeners, while a later newInstance replaces them for any instance still
     * showing.
     */
    private static DialogInterface.OnClickListener okayClickListener;

    private static DialogInterface.OnClickListener cancelClickListener;

    public static NotificationFragmentDialog newInstance(int titleId,
            int messageId,
            DialogInterface.OnClickListener okayClickListener,
            DialogInterface.OnClickListener cancelClickListener) {
        NotificationFragmentDialog.okayClickListener = okayClickListener;
        NotificationFragmentDialog.cancelClickListener = cancelClickListener;
        NotificationFragmentDialog frag = new NotificationFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TITLE, titleId);
        bundle.putInt(EXTRA_MESSAGE_ID, messageId);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Shows the dialog with only an OK button under TAG, where dismiss finds it.
     */
    public static void show(final FragmentManager fragmentManager, int titleId, int messageId) {
        newInstance(titleId, messageId, null, null).show(fragmentManager, TAG);
    }

    public static void dismiss(final FragmentManager fragmentManager) {
        // Only a fragment added under TAG is found; the cast assumes whatever holds that tag is a
        // DialogFragment.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            DialogFragment dialog = (DialogFragment)fragment;
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the ids are set before onCreateDialog runs, including after
        // recreation from saved state.
        titleId = getArguments().getInt(EXTRA_TITLE);
        messageId = getArguments().getInt(EXTRA_MESSAGE_ID);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // Without a caller's listener, an empty one still gives an OK button that just closes the
        // dialog, since AlertDialog buttons dismiss on click.
        if (okayClickListener == null) {
            alert.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            alert.setPositiveButton(getString(android.R.string.ok), okayClickListener);
        }

        // The abort button appears only when a cancel listener was supplied.
        if (cancelClickListener != null) {
            alert.setNegativeButton(R.string.alert_abort, cancelClickListener);
        }

        AlertDialog dialog = alert.create();
        dialog.setTitle(getText(titleId));
        dialog.setMessage(getText(messageId));
        // Back presses cancel the dialog and reach onCancel, but touches outside it do nothing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the listeners are kept for the recreated dialog; otherwise
        // they are cleared so the statics do not hold them after the dialog is gone.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            okayClickListener = null;
            cancelClickListener = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only a cancel, such as a back press, lands here; the OK and abort buttons dismiss rather
        // than cancel, so they do not finish the activity.
        getActivity().finish();
    }
}
