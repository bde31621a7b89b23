/*
 * Shows a one-line text dialog used both to create a folder and to rename one, and passes the
 * result to the hosting FolderManagementActivity. A folderId above zero selects rename mode, where
 * the current name is loaded through the injected FolderProviderClient; otherwise OK creates a new
 * folder under parentFolderId. The typed text is kept across recreation through
 * onSaveInstanceState and restored in onCreateDialog, ahead of the stored name. Injection happens
 * at the start of onCreateDialog, so the provider client can only be used from that point on.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

/**
 * Dialog fragment for entering the name of a new or renamed folder.
 *
 */
public class EditFolderNameFragment extends DialogFragment {
    /**
     * Tag for finding this Dialog
     */
    public static final String TAG = EditFolderNameFragment.class.getSimpleName();

    /**
     * These are the argument and saved-state keys; the entered-name key is used only in the
     * instance-state bundle.
     */
    private static final String EXTRA_PARENT_FOLDER_ID = "parentFolderId";

    private static final String EXTRA_FOLDER_ID = "folderId";

    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_ENTERED_NAME = "enteredName";

    private long parentFolderId;

    private long folderId;

    private EditText txtUserInput;

    /**
     * The host activity is cast in onCreateDialog, so the dialog works only inside a
     * FolderManagementActivity; any other host makes the cast throw ClassCastException.
     */
    private FolderManagementActivity activity;

    @Inject
    FolderProviderClient folderProviderClient;

    /**
     * Returns a new Fragment to add Folder.
     *
     * @param title          title of Dialog Box
     * @param parentFolderId folder id of parent folder.
     * @param folderId       folder id of folder to edit
     * @return {@link EditFolderNameFragment}
     */
    public static EditFolderNameFragment newInstance(final String title, final long parentFolderId,
                                                     final long folderId) {
        final EditFolderNameFragment fragment = new EditFolderNameFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putLong(EXTRA_FOLDER_ID, folderId);
        args.putLong(EXTRA_PARENT_FOLDER_ID, parentFolderId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // This must run before folderProviderClient is read below, because the field is null until
        // then.
        ComponentProvider.getApplicationComponent().inject(this);

        parentFolderId = getArguments().getLong(EXTRA_PARENT_FOLDER_ID);
        folderId = getArguments().getLong(EXTRA_FOLDER_ID);
        final String title = getArguments().getString(EXTRA_TITLE);
        activity = (FolderManagementActivity) getActivity();
        final MailFolderNameInputFilter folderNameInputFilter = new MailFolderNameInputFilter();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        txtUserInput = new EditText(getActivity());
        txtUserInput.setFocusable(true);
        final String[] prefix = {""};
        String initalName = "";

        // restore the entered Name
        if (savedInstanceState != null) {
            initalName = savedInstanceState.getString(EXTRA_ENTERED_NAME);
            txtUserInput.setText(initalName);
        } else if (folderId > 0) {
            // In rename mode, a folder that is not found leaves the field starting empty.
            final MailFolder mailFolder = folderProviderClient.getMailFolder(folderId);
            if (mailFolder != null) {
                initalName = mailFolder.getName();
            }
            txtUserInput.setText(initalName);
        } else {
            txtUserInput.setText(initalName);
        }

        // Typed text passes the folder-name filter first and is then capped at 50 characters.
        txtUserInput.setFilters(new InputFilter[]{folderNameInputFilter,
                new InputFilter.LengthFilter(50)
        });

        // The visible-password variation together with the no-suggestions flag asks the keyboard
        // to show plain text without offering suggestions.
        txtUserInput.setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        );
        builder.setTitle(title);
        builder.setView(txtUserInput);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                SoftwareKeyboardManager.hideSoftwareKeyboard(EditFolderNameFragment.this.getActivity(),
                        txtUserInput);
                // Leading and trailing spaces are trimmed before the name is used; for example, "
                // Work " becomes "Work".
                final String name = txtUserInput.getText().toString().trim();
                // The same folderId > 0 test used when loading decides between rename and create;
                // an empty trimmed name is passed on as is.
                if (folderId > 0) {
                    final String newName = prefix[0] + txtUserInput.getText().toString().trim();
                    activity.renameFolder(folderId, newName);
                } else {
                    activity.createFolder(name, parentFolderId);
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                SoftwareKeyboardManager.hideSoftwareKeyboard(EditFolderNameFragment.this.getActivity(),
                        txtUserInput);
                // Cancel only closes the dialog and sends nothing to the activity.
                dialog.cancel();
            }
        });

        return builder.create();
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves the raw, untrimmed text. txtUserInput is set in onCreateDialog, so this relies on
        // the dialog having been created.
        super.onSaveInstanceState(outState);

        // store the entered name
        outState.putString(EXTRA_ENTERED_NAME, txtUserInput.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, the keyboard is toggled and focus is requested so typing
        // can start at once.
        SoftwareKeyboardManager.toggleSoftwareKeyboard(getActivity());
        txtUserInput.requestFocus();
    }
}
