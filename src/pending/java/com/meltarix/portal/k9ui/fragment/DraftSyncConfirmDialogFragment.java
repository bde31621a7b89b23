/*
 * Asks whether to sync drafts of a given total size in bytes and records the answer through
 * DraftSyncHelper before asking for a refresh of the account's folder. The event's amount, account
 * uuid and folder are kept in the arguments and rebuilt in onCreate, so onCreateDialog and done
 * read a rebuilt event. Yes stores state 0, while No or the back key stores state 2. Either way
 * ServiceCommandFactory.refresh runs.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;

import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.android.lib.util.AbstractDialogFragment;
import com.meltarix.portal.event.RequestSyncConfirmEvent;
import com.meltarix.portal.helper.DraftSyncHelper;
import com.meltarix.portal.service.ServiceCommandFactory;

public class DraftSyncConfirmDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "dialog_confirm_sync";
    private static final String EXTRA_AMOUNT = "amountToSyncBytes";
    private static final String EXTRA_ACCOUNT_UUID = "accountUuid";
    private static final String EXTRA_FOLDER = "folder";

    /**
     * Rebuilt in onCreate; the account is looked up again by uuid from Preferences, so it reflects
     * the current account list.
     */
    private RequestSyncConfirmEvent event;

    public static DraftSyncConfirmDialogFragment newInstance(RequestSyncConfirmEvent event) {
        DraftSyncConfirmDialogFragment dialog = new DraftSyncConfirmDialogFragment();
        // The event is kept in the arguments, so it is rebuilt when the fragment is recreated.
        Bundle args = new Bundle();
        args.putLong(EXTRA_AMOUNT, event.getAmountToSyncBytes());
        args.putString(EXTRA_ACCOUNT_UUID, event.getAccount().getUuid());
        args.putString(EXTRA_FOLDER, event.getFolder());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so event is set by the time the message is built.
        event = new RequestSyncConfirmEvent(getArguments().getLong(EXTRA_AMOUNT),
                Preferences.getPreferences(getActivity()).getAccount(getArguments().getString(EXTRA_ACCOUNT_UUID)),
                getArguments().getString(EXTRA_FOLDER));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A draft sync state of -1 selects the first-time wording; any other state uses the
        // regular one. The byte count is shown as a readable size string from
        // Formatter.formatFileSize.
        String message = getString(DraftSyncHelper.getDraftSyncState(event.getAccount()) == -1 ?
                        R.string.big_drafts_notification_first_time : R.string.big_drafts_notification,
                Formatter.formatFileSize(getActivity(), event.getAmountToSyncBytes()));
        builder.setTitle(R.string.synchronize_drafts)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        done(true);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        done(false);
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only a back key-down that is not canceled counts as No. Returning false
                        // lets the dialog still handle the back key and close.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN &&
                                !event.isCanceled()) {
                            done(false);
                        }
                        return false;
                    }
                })
                .setMessage(message);

        return builder.create();
    }

    /**
     * true stores 0 and false stores 2; a refresh is requested in both cases with the event's
     * account uuid and folder.
     */
    private void done(boolean start) {
        DraftSyncHelper.setDraftSyncState(event.getAccount(),
                start ? 0 : 2);
        ServiceCommandFactory.refresh(event.getAccount().getUuid(), event.getFolder());
    }

}
