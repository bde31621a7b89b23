/*
 * Confirms deleting a mail folder and, on OK, shows a FolderOperationTaskFragment that carries out
 * the delete. The folder id, account id and subfolder support come through the arguments.
 * onCreateDialog injects the MailProviderClient, loads the folder and chooses between two
 * messages. The trash-action wording is used when subfolders are supported and the parent's type
 * is not 3; otherwise the plain delete wording is used.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.melletix.k9.R;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

public class ConfirmDeleteFolderDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "dialog_delete_folder";
    public static final String FOLDER_ID = "folderId";
    public static final String ACCOUNT_ID = "accountId";
    public static final String SUBFOLDER_SUPPORTED = "subfoldersSupported";

    private long folderIdToDelete;
    private long accountId;
    private boolean subfoldersSupported;

    @Inject
    MailProviderClient mailProviderClient;

    public static ConfirmDeleteFolderDialogFragment newInstance(final long folderIdToDelete,
                                                                final long accountId, final boolean subfoldersSupported) {
        final ConfirmDeleteFolderDialogFragment deleteFolderDialogFragment = new ConfirmDeleteFolderDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(FOLDER_ID, folderIdToDelete);
        bundle.putLong(ACCOUNT_ID, accountId);
        bundle.putBoolean(SUBFOLDER_SUPPORTED, subfoldersSupported);
        deleteFolderDialogFragment.setArguments(bundle);
        return deleteFolderDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Injection must run before mailProviderClient is used below.
        ComponentProvider.getApplicationComponent().inject(this);
        folderIdToDelete = getArguments().getLong(FOLDER_ID);
        accountId = getArguments().getLong(ACCOUNT_ID);
        subfoldersSupported = getArguments().getBoolean(SUBFOLDER_SUPPORTED);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_confirm_delete_title);
        builder.setPositiveButton(R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);

        MailFolder folderToDelete = mailProviderClient.getMailFolder(folderIdToDelete);

        // If the folder is not found, no message is set, but OK and Cancel are still offered.
        if(folderToDelete != null) {
            long parentFolderId = folderToDelete.getParentFolderId();
            String folderNameToDelete = folderToDelete.getName();

            boolean isAlreadyInTrash = false;
            // The parent is looked up only when subfolders are supported and the parent id is not
            // -1.
            if(subfoldersSupported && parentFolderId != -1) {
                MailFolder parentFolder = mailProviderClient.getMailFolder(parentFolderId);
                if (parentFolder != null) {
                    // The type is compared as a long; a parent of type 3 makes isAlreadyInTrash
                    // true and selects the plain message.
                    isAlreadyInTrash = (parentFolder.getType().longValue() == 3L);
                }
            }
            // Example: subfolders supported and parent type 5 gives the trash-action message;
            // subfolders not supported gives the plain message whatever the parent is.
            if (subfoldersSupported && !isAlreadyInTrash) {
                builder.setMessage(getString(R.string.deletefolder_trashaction_question, folderNameToDelete));
            } else {
                builder.setMessage(getString(R.string.deletefolder_action_question, folderNameToDelete));
            }
        }

        return builder.create();
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,
                        final int which) {
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final FolderOperationTaskFragment deleteFolderFragment = FolderOperationTaskFragment
                    .newDeleteInstance(getActivity(), accountId, folderIdToDelete, subfoldersSupported);
            deleteFolderFragment.show(getActivity().getSupportFragmentManager(), "FolderOperationTaskFragment");
        } else {
            // For the negative button, the fragment itself is also dismissed through dismiss().
            dismiss();
        }
    }

}
