/*
 * Asks the user to confirm turning off synchronization for one folder, and on confirmation runs an
 * UpdateFolderStateRestCommand that sets that folder's state to false through the folder
 * repository. newInstance stores the account and folder ids in the fragment arguments. onCreate
 * reads them back into fields, and the positive button passes the stored folder id to disableSync.
 */
package com.meltarix.portal.ui.foldermanagement.view;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.commands.mail.rest.UpdateFolderStateRestCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;

public class DisableSyncAlertDialogFragment extends GenericDialogFragment {
    private long accountId;
    private long folderId;
    public static final String TAG = "DisableSyncAlertDialogFragment";

    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    public DisableSyncAlertDialogFragment() {
        super();
    }

    public static DisableSyncAlertDialogFragment newInstance(
            long accountId, long folderIdToUnsync,
            Context context) {

        DisableSyncAlertDialogFragment dialog = new DisableSyncAlertDialogFragment();

        Bundle args = GenericDialogFragment.getGenericArgsBundle(
                R.string.folder_sync_dialog_title,
                R.string.folder_sync_dialog_text,
                android.R.string.ok,
                android.R.string.cancel,
                true,
                context);
        // These keys must match the ones read in onCreate. Because the ids live in the arguments,
        // they can be read again when the fragment is recreated.
        args.putLong("accountId", accountId);
        args.putLong("folderId", folderIdToUnsync);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // getArguments returns null unless arguments were set, as newInstance does, so a fragment
        // made with the bare constructor fails here.
        accountId = getArguments().getLong("accountId");
        folderId = getArguments().getLong("folderId");
    }

    @Override
    public void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        disableSync(folderId);
    }

    @Override
    public void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();

        // dismissAllowingStateLoss does not throw the exception that dismiss raises once the
        // activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Changes the sync state of the folder to false: the user does not want to synchronize this folder.
     *
     * @param folderId Id of the current folder.
     */
    public void disableSync(final long folderId) {
        // The parameter hides the field of the same name. The repository is looked up from the
        // application component on each call, not held by the fragment.
        FolderRepository repo = ComponentProvider.getApplicationComponent().getFolderRepository();

        UpdateFolderStateRestCommand command = new UpdateFolderStateRestCommand(repo, folderId, false);
        rxCommandExecutor.execute(command);
    }
}
