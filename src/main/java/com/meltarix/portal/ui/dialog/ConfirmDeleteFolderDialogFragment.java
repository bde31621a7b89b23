/*
 * Asks the user to confirm deleting a folder and reports a confirmed delete to the hosting
 * activity. newInstance packs the folder id, name and two flags into the arguments. onAttach takes
 * the callback from the context. onCreateDialog reads the arguments and picks one of two messages.
 * onClick sends the stored folder id to the callback when OK is pressed.
 */
package com.meltarix.portal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.maillist.R;

import timber.log.Timber;

public class ConfirmDeleteFolderDialogFragment extends DialogFragment implements DialogInterface
    .OnClickListener {
    public static final String TAG = "dialog_delete_folder";

    private static final String FOLDER_ID = "folderId";
    private static final String FOLDER_NAME = "folderName";
    private static final String SUBFOLDER_SUPPORTED = "subfoldersSupported";
    private static final String IS_IN_TRASH_FOLDER = "isInTrashFolder";

    /**
     * Read from the arguments in onCreateDialog and used later by onClick, so a click relies on
     * the dialog having been created first.
     */
    private long folderIdToDelete;
    private ConfirmDeleteCallback callback;

    public static ConfirmDeleteFolderDialogFragment newInstance(
        final long folderIdToDelete,
        final String folderName,
        final boolean subfoldersSupported,
        final boolean isInTrashFolder) {

        final ConfirmDeleteFolderDialogFragment fragment = new ConfirmDeleteFolderDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(FOLDER_ID, folderIdToDelete);
        bundle.putString(FOLDER_NAME, folderName);
        bundle.putBoolean(SUBFOLDER_SUPPORTED, subfoldersSupported);
        bundle.putBoolean(IS_IN_TRASH_FOLDER, isInTrashFolder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attaching context is checked. A parent fragment that implements the callback is
        // not used.
        if (context instanceof ConfirmDeleteCallback) {
            callback = (ConfirmDeleteCallback) context;
        } else {
            Timber.e("Context must implement EditFolderNameCallback");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injects into this fragment through the application component before the arguments are
        // read.
        ComponentProvider.getApplicationComponent().inject(this);
        folderIdToDelete = getArguments().getLong(FOLDER_ID);
        String folderName = getArguments().getString(FOLDER_NAME);
        boolean subfoldersSupported = getArguments().getBoolean(SUBFOLDER_SUPPORTED);
        boolean isInTrashFolder = getArguments().getBoolean(IS_IN_TRASH_FOLDER);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.dialog_confirm_delete_title);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);

        // Example: with subfolders supported and the folder outside trash, the trash-action
        // question is shown. If subfolders are unsupported or the folder is already in trash, the
        // plain delete question is used.
        if (subfoldersSupported && !isInTrashFolder) {
            // This R is the mail module's R, not the maillist R imported at the top, which
            // supplies the title.
            builder.setMessage(getString(com.meltarix.portal.mail.R.string.deletefolder_trash_action_question, folderName));
        } else {
            builder.setMessage(getString(com.meltarix.portal.mail.R.string.deletefolder_action_question, folderName));
        }

        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Any button other than positive, here only cancel, dismisses without calling the
        // callback.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.deleteFolder(folderIdToDelete);
        } else {
            dismiss();
        }
    }

    public interface ConfirmDeleteCallback {
        void deleteFolder(long folderId);
    }
}
