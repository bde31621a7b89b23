/*
 * Confirms that the user wants to turn off syncing for one folder. newInstance puts the account
 * and folder ids into the generic dialog's argument bundle, next to the title, message and
 * OK/Cancel labels, and onCreate reads them back into fields. OK builds an
 * update-folder-sync-state command with the value false from the application component's command
 * factory and hands it to this fragment's RxCommandExecutor. Cancel only dismisses the dialog.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.os.Bundle;

import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.dialog.GenericDialogFragment;

import de.alritor.mobile.android.mail.R;

/**
 * A dialog that is being shown whenever user wants to disable sync.
 */

public class DisableSyncAlertDialogFragment extends GenericDialogFragment {

    public static final String TAG = DisableSyncAlertDialogFragment.class.getSimpleName();

    /**
     * Each dialog instance has its own executor, and each confirmation submits one command to it.
     */
    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    private long accountId;
    private long folderId;

    /**
     * Creates a new instance of this dialog.
     *
     * @return a new instance of this dialog.
     */
    public static DisableSyncAlertDialogFragment newInstance(final long accountId, final long folderId) {
        final DisableSyncAlertDialogFragment fragment = new DisableSyncAlertDialogFragment();
        final Bundle args = getGenericArgsBundle(R.string.folder_sync_dialog_title,
                R.string.folder_sync_dialog_text, android.R.string.ok, android.R.string.cancel, true);
        args.putLong("accountId", accountId);
        args.putLong("folderId", folderId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids come from the arguments rather than the constructor, so they come back when the
        // framework recreates the fragment; a missing key reads as 0.
        accountId = getArguments().getLong("accountId");
        folderId = getArguments().getLong("folderId");
    }

    @Override
    protected void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        disableSync(folderId);
    }

    @Override
    protected void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
        // Allowing state loss lets the dismissal go through even if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * Uses the stored accountId field but the folderId passed in; the command's result is not
     * checked here.
     */
    void disableSync(final long folderId) {
        final FolderProviderClient folderProviderClient = ComponentProvider.getApplicationComponent().getFolderProviderClient();

        final CompletableCommand updateFolderSync = ComponentProvider.getApplicationComponent().getCommandFactory()
                .getUpdateFolderSyncStateCommand(getContext(), folderProviderClient, accountId, folderId, false);

        rxCommandExecutor.execute(updateFolderSync);
    }
}
