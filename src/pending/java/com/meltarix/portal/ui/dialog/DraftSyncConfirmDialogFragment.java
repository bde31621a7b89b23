/*
 * Builds a yes/no dialog about synchronizing drafts of a given size, stores the answer per account
 * and then queues a refresh of the event's folder. newInstance formats the byte count into the
 * message and puts the amount, account UUID and folder into the arguments. onCreate rebuilds the
 * event from those arguments by looking the account up in preferences. Both button handlers then
 * use that event through done.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;

import com.meltarix.portal.event.RequestSyncConfirmEvent;
import com.meltarix.portal.helper.DraftSyncHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import de.alritor.mobile.android.mail.R;

/**
 * Dialog asking the user whether large drafts may be synchronized
 */
public class DraftSyncConfirmDialogFragment extends GenericDialogFragment {
    public static final String TAG = "dialog_confirm_sync";
    private static final String EXTRA_AMOUNT = "extra.amount.to.sync.bytes";
    private static final String EXTRA_ACCOUNT_UUID = "extra.account.uuid";
    private static final String EXTRA_FOLDER = "extra.folder";

    /**
     * Null until onCreate rebuilds it, so done depends on onCreate having run first.
     */
    private RequestSyncConfirmEvent event;

    public static DraftSyncConfirmDialogFragment newInstance(RequestSyncConfirmEvent event) {
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();

        final int stringToShow;
        int state = DraftSyncHelper.getDraftSyncState(event.getAccount());
        // A state of -1 picks the first-time text, and any other state picks the regular text;
        // both take the formatted size as their only format argument.
        if (state == -1) {
            stringToShow = R.string.big_drafts_notification_first_time;
        } else {
            stringToShow = R.string.big_drafts_notification;
        }
        // Turns the raw byte count into a short, locale-formatted size string for the message.
        String packageSizeStr = Formatter.formatFileSize(context, event.getAmountToSyncBytes());
        String message = context.getString(stringToShow, packageSizeStr);

        DraftSyncConfirmDialogFragment fragment = new DraftSyncConfirmDialogFragment();

        // The event is kept in the arguments bundle, so it is rebuilt when the fragment is
        // recreated.
        Bundle args = getGenericArgsBundle(
                context.getString(R.string.synchronize_drafts),
                message,
                context.getString(android.R.string.yes),
                context.getString(android.R.string.no),
                false);
        args.putLong(EXTRA_AMOUNT, event.getAmountToSyncBytes());
        args.putString(EXTRA_ACCOUNT_UUID, event.getAccount().getUuid());
        args.putString(EXTRA_FOLDER, event.getFolder());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = new RequestSyncConfirmEvent(getArguments().getLong(EXTRA_AMOUNT),
                ComponentProvider.getApplicationComponent().getPreferences()
                        .getAccount(getArguments().getString(EXTRA_ACCOUNT_UUID)),
                getArguments().getString(EXTRA_FOLDER));
    }

    @Override
    protected void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        done(true);
    }

    @Override
    protected void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();

        done(false);
    }

    /**
     * Same processing for positive and negative answer
     */
    private void done(boolean allowDownload) {
        // Yes stores state 0 and No stores state 2; the folder refresh below is queued for either
        // answer.
        DraftSyncHelper.setDraftSyncState(event.getAccount(), allowDownload ? 0 : 2);

        PersistentCommandEnqueuer enqueuer = new PersistentCommandEnqueuer();
        enqueuer.refreshFolder(event.getAccount().getUuid(), event.getFolder());
    }
}
