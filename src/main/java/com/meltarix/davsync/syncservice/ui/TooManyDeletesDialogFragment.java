/*
 * Implements a dialog offering three choices for a sync that stopped over too many local
 * deletions. The account and authority travel in the fragment arguments, so the buttons can
 * request a manual sync for them. Two of the buttons add an extra saying how the next sync should
 * treat the deletions. Dismissing the dialog in any way finishes the hosting activity.
 */
package com.meltarix.davsync.syncservice.ui;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meltarix.davsync.R;

/**
 * Asks the user what to do with the local deletions that stopped a sync: delete them on the server too, undo them, or
 * do nothing for now. The first two request a sync with "deletions_override" or "discard_deletions".
 */
public class TooManyDeletesDialogFragment extends GenericDialogFragment {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_AUTHORITY = "authority";

    /**
     * numDeletes and the account name are filled into the description text.
     */
    public static TooManyDeletesDialogFragment newInstance(Context context, long numDeletes, Account account, String authority) {
        // The strings are read here from the given context, before any fragment exists.
        Bundle args = getGenericArgsBundle(context.getString(R.string.sync_too_many_deletes),
                context.getString(R.string.sync_too_many_deletes_desc, numDeletes, account.name),
                context.getString(R.string.sync_really_delete), context.getString(R.string.sync_undo_deletes),
                context.getString(R.string.sync_do_nothing), true);
        // Kept in the arguments so requestSync can read them back after the fragment is
        // re-created.
        args.putParcelable(EXTRA_ACCOUNT, account);
        args.putString(EXTRA_AUTHORITY, authority);
        TooManyDeletesDialogFragment fragment = new TooManyDeletesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPositiveButtonClicked() {
        // Requests a sync flagged to go ahead with the deletions.
        requestSync("deletions_override");
    }

    @Override
    protected void onNegativeButtonClicked() {
        // Requests a sync flagged to discard the deletions.
        requestSync("discard_deletions");
    }

    /**
     * Each request carries its one extra plus SYNC_EXTRAS_MANUAL, which marks it as started by the
     * user.
     */
    private void requestSync(String extra) {
        Bundle extras = new Bundle();
        extras.putBoolean(extra, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // The account and authority come from the arguments stored by newInstance.
        ContentResolver.requestSync(getArguments().getParcelable(EXTRA_ACCOUNT), getArguments().getString(EXTRA_AUTHORITY), extras);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() is null once the fragment is detached, hence the check before finishing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
