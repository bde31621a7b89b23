/*
 * Shows a dialog with a single text field where the user types a folder name, either for a new
 * folder or to rename an existing one. newInstance stores the title, parent folder id and folder
 * id in the fragment arguments, and onCreateDialog reads them back to build the dialog. When the
 * dialog is first shown and folderId is positive, the field is prefilled with the folder's stored
 * name; after recreation it shows the text saved by onSaveInstanceState instead. Pressing OK hands
 * the trimmed name to the hosting FolderManagementActivity, which must be the host because
 * getActivity() is cast to it.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.smartdrive.utils.MailFolderNameInputFilter;
import com.meltarix.portal.android.lib.util.UI;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.activity.FolderManagementActivity;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

/**
 * Dialog Fragment to enter or change folder names
 */
public class EditFolderNameFragment extends DialogFragment {

    public static final String TAG = "EditFolderNameFragment";

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FOLDER_ID = "folderId";
    private static final String EXTRA_PARENT_FOLDER_ID = "parentFolderId";
    /**
     * Bundle key for the text typed so far; onSaveInstanceState writes it and onCreateDialog reads
     * it back when the dialog is recreated.
     */
    private static final String EXTRA_ENTERED_NAME = "enteredName";

    private EditText txtUserInput;
    private FolderManagementActivity activity;
    private long parentFolderId;
    /**
     * A positive value selects rename mode; zero or a negative value selects create mode, where
     * the new folder goes under parentFolderId.
     */
    private long folderId;

    @Inject
    MailProviderClient mailProviderClient;


    /**
     * Creates a FolderNameFragment for creating and editing a folder
     * @param title
     * @param parentFolderId
     * @param folderId
     * @return
     */
    public static EditFolderNameFragment newInstance(String title, long parentFolderId, long folderId) {

        // Passing a folderId of 0 or less makes the dialog create a folder instead of renaming
        // one.
        EditFolderNameFragment frag = new EditFolderNameFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putLong(EXTRA_FOLDER_ID, folderId);
        args.putLong(EXTRA_PARENT_FOLDER_ID, parentFolderId);

        frag.setArguments(args);

        return frag;

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection has to run before the mailProviderClient lookup below, because that field is
        // only set here.
        ComponentProvider.getApplicationComponent().inject(this);

        parentFolderId = getArguments().getLong(EXTRA_PARENT_FOLDER_ID);
        folderId = getArguments().getLong(EXTRA_FOLDER_ID);
        String title = getArguments().getString(EXTRA_TITLE);
        // Kept so the OK listener can call renameFolder or createFolder; any other host activity
        // fails this cast with a ClassCastException.
        activity = (FolderManagementActivity) getActivity();

        InputFilter filter = new MailFolderNameInputFilter();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        txtUserInput = new EditText(getActivity());
        final String[] parent = {""};


        // Restored text takes priority over the stored folder name, so edits the user made before
        // a rotation are not replaced by the old name.
        if (savedInstanceState != null) {
            String enteredString = savedInstanceState.getString(EXTRA_ENTERED_NAME);
            txtUserInput.setText(enteredString);
        } else {
            String currentName = "";
            // With folderId 0 the lookup is skipped; if no folder is found for a positive id, the
            // field stays empty.
            if (folderId > 0) {
                MailFolder folder = mailProviderClient.getMailFolder(folderId);
                if (folder != null) {
                    currentName = folder.getName();
                }
            }
            txtUserInput.setText(currentName);
        }

        // The length filter trims inserted text to fit 50 characters, so pasting 60 characters
        // into an empty field keeps only the first 50.
        txtUserInput.setFilters(new InputFilter[]{
                filter,
                new InputFilter.LengthFilter(50)
        });
        // The visible-password variation combined with NO_SUGGESTIONS keeps the keyboard from
        // offering word suggestions while the text stays readable.
        txtUserInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Set up the buttons
        builder.setTitle(title);
        builder.setView(txtUserInput);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                UI.hideSoftwareKeyboard(getActivity(), txtUserInput);
                // Surrounding spaces are removed, so "  Work " becomes "Work"; an all-blank field
                // yields an empty string, which is passed on unchanged.
                String newFolderName = txtUserInput.getText().toString().trim();


                if (folderId > 0) {
                    /*
                        Renaming
                     */
                    String newName = parent[0] + txtUserInput.getText().toString().trim();
                    activity.renameFolder(folderId, newName);
                } else {
                    //create a folder
                    activity.createFolder(newFolderName, parentFolderId);
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                UI.hideSoftwareKeyboard(getActivity(), txtUserInput);
                // Cancelling closes the dialog and does not call the activity.
                dialog.cancel();
            }
        });

        return builder.create();
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the raw, untrimmed text, so spaces the user typed are restored exactly.
        bundle.putString(EXTRA_ENTERED_NAME, txtUserInput.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard is toggled each time the dialog comes back to the
        // foreground.
        UI.toggleSoftwareKeyboard(getActivity());

    }
}
