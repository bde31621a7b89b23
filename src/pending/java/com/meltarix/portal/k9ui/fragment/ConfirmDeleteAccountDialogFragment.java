/*
 * Asks the user to confirm removing an account and, on OK, removes it through UserActionPerformer,
 * finishing the host activity if requested. newInstance queries the mail provider for the
 * account's description when the fragment is made. It stores the description with the id and the
 * finish flag in the arguments. onCreateDialog copies these into fields that onClick reads later.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.melletix.k9.R;
import com.meltarix.portal.adapter.UserActionPerformer;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.database.MailProviderClient;

public class ConfirmDeleteAccountDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "dialog_delete_account";
    public static final String FINISH_ON_REMOVE = "finishOnRemove";
    public static final String ACCOUNT_DESCRIPTION = "accountDescription";
    public static final String ACCOUNT_ID = "accountId";

    private long accountId;
    private boolean finishOnRemove;

    public static ConfirmDeleteAccountDialogFragment newInstance(final long accountId, final boolean finishOnRemove) {
        final ConfirmDeleteAccountDialogFragment deleteAccountDialogFragment = new ConfirmDeleteAccountDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(ACCOUNT_ID, accountId);

        // Stays empty when the cursor is null or has no row, so the message is still shown, just
        // without a name.
        String accountDescription = "";
        MailProviderClient mailProviderClient = ComponentProvider.getApplicationComponent().getMailProviderClient();
        Cursor cursor = mailProviderClient.getAccount(accountId);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row's description column is read.
                accountDescription = cursor.getString(cursor.getColumnIndex("description"));
            }
            // The cursor is closed before returning whenever one was obtained.
            cursor.close();
        }

        bundle.putString(ACCOUNT_DESCRIPTION, accountDescription);
        bundle.putBoolean(FINISH_ON_REMOVE, finishOnRemove);
        deleteAccountDialogFragment.setArguments(bundle);
        return deleteAccountDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_confirm_delete_title);
        // The fields are filled here, so onClick depends on onCreateDialog having run first.
        accountId = getArguments().getLong(ACCOUNT_ID);
        String accountDescription = getArguments().getString(ACCOUNT_DESCRIPTION);
        finishOnRemove = getArguments().getBoolean(FINISH_ON_REMOVE);
        builder.setPositiveButton(R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);
        // The description fills the format argument of the instructions string.
        builder.setMessage(getString(R.string.account_delete_dlg_instructions_fmt,
                accountDescription));
        return builder.create();
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,
                        final int which) {
        // The dialog is dismissed for both buttons; only the positive button goes on to remove the
        // account.
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new UserActionPerformer().removeAccount(accountId);
            if (finishOnRemove) {
                // Avoids calling finish again on an activity that is already finishing.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }
    }
}
