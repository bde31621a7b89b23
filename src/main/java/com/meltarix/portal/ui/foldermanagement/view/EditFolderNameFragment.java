/*
 * A dialog in which the user types a folder name, which is then passed to the hosting activity to
 * create a new folder or rename an existing one. newInstance packs the brand, title and ids into
 * fragment arguments, and onAttach requires the activity to implement EditFolderNameCallback.
 * onCreateDialog injects the repository, builds the text field, fills it from saved state or from
 * the stored folder, and applies the brand's name filters. A positive folder id means rename;
 * otherwise OK means create. onSaveInstanceState keeps the typed text across recreation, and
 * onResume raises the keyboard.
 */
package com.meltarix.portal.ui.foldermanagement.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

public class EditFolderNameFragment extends DialogFragment {

    public static final String TAG = "EditFolderNameFragment";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FOLDER_ID = "folderId";
    private static final String EXTRA_PARENT_FOLDER_ID = "parentFolderId";
    private static final String EXTRA_ENTERED_NAME = "enteredName";
    private static final String EXTRA_BRAND = "brand";

    private EditText txtUserInput;

    @Inject FolderRepository folderRepository;

    private EditFolderNameCallback callback;
    private long folderId;

    /**
     * The name policy for the brand supplies both the character set for the validator filter and
     * the maximum length for the length filter.
     */
    private InputFilter[] getInputFiltersForBrand(String brand) {
        FolderNamePolicy namePolicy = FolderNamePolicy.ofBrand(brand);
        FolderNameValidator validator = new FolderNameValidator(namePolicy.getValidChars());
        return new InputFilter[] {
                new ValidatorInputFilter(validator),
                new InputFilter.LengthFilter(namePolicy.getMaxLength())
        };
    }

    /**
     * Values are kept in the arguments Bundle so they survive the system recreating the fragment;
     * a folderId of 0 or less produces a create dialog.
     */
    public static EditFolderNameFragment newInstance(String brand, String title, long parentFolderId, long folderId) {
        EditFolderNameFragment fragment = new EditFolderNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BRAND, brand);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putLong(EXTRA_FOLDER_ID, folderId);
        bundle.putLong(EXTRA_PARENT_FOLDER_ID, parentFolderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means the button handlers can later call callback without checking it.
        if (context instanceof EditFolderNameCallback) {
            callback = (EditFolderNameCallback) context;
        } else {
            throw new IllegalArgumentException("Context must implement EditFolderNameCallback");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //inject folderRepository
        ComponentProvider.getApplicationComponent().inject(this);

        String parentFolderFullName;
        // prefix for the renamed folder's name, always empty
        final String[] folderNamePrefix = {""};
        // Kept in a field because the OK handler reads it to choose between renaming and creating.
        folderId = getArguments().getLong(EXTRA_FOLDER_ID);
        String title = getArguments().getString(EXTRA_TITLE);
        String brand = getArguments().getString(EXTRA_BRAND);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity());

        // Prepare container.
        ScrollView rootLayoutParent = new ScrollView(requireActivity());
        // ScrollView extends FrameLayout, so these FrameLayout params and their margins apply to
        // the EditText placed inside it.
        FrameLayout.LayoutParams rootLayoutParentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayoutParentParams.setMargins(
                (int) getResources().getDimension(R.dimen.edit_folder_margin_horizontal),
                (int) getResources().getDimension(R.dimen.edit_folder_margin_top),
                (int) getResources().getDimension(R.dimen.edit_folder_margin_horizontal),
                (int) getResources().getDimension(R.dimen.edit_folder_margin_bottom)
        );

        // Set up the input.
        txtUserInput = new EditText(requireContext());
        txtUserInput.setLayoutParams(rootLayoutParentParams);
        txtUserInput.setFocusable(true);
        // These flags stop the keyboard from opening a fullscreen extract editor, for example in
        // landscape, which would hide the dialog.
        txtUserInput.setImeOptions(
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
                        | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        rootLayoutParent.addView(txtUserInput);

        // After recreation, such as a rotation, the text the user typed is restored instead of
        // being reloaded from the database.
        if (savedInstanceState != null) {
            String lastEnteredName = savedInstanceState.getString(EXTRA_ENTERED_NAME);
            txtUserInput.setText(lastEnteredName);
        } else {
            parentFolderFullName = "";
            // For a rename the field starts with the stored folder's current name. If the id is
            // not positive or the repository returns null, the field starts empty.
            if (folderId > 0) {
                MailFolder mailFolder = folderRepository.getMailFolder(folderId);
                if (mailFolder != null) {
                    parentFolderFullName = mailFolder.getName();
                }
            }
            txtUserInput.setText(parentFolderFullName);
        }

        // The filters are installed after the initial text is set, so only the user's later edits
        // pass through them.
        txtUserInput.setFilters(getInputFiltersForBrand(brand));
        // Combining the visible-password variation with NO_SUGGESTIONS keeps many keyboards from
        // suggesting or autocorrecting, while the name stays readable.
        txtUserInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


        // set title
        alertDialogBuilder.setTitle(title);

        alertDialogBuilder
                .setView(rootLayoutParent)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                    SoftwareKeyboardManager.hideSoftwareKeyboard(requireContext(), txtUserInput);
                    // Surrounding whitespace is trimmed, so "  Work  " becomes "Work". An entry
                    // that is empty after trimming is still passed to the callback.
                    String enteredNewFolderBaseName = txtUserInput.getText().toString().trim();
                    if (folderId > 0) {
                        // For a rename the empty prefix is prepended to the trimmed text, and the
                        // result goes to renameFolder along with the id.
                        String enteredNewFolderName = folderNamePrefix[0] + txtUserInput.getText().toString().trim();
                        callback.renameFolder(folderId, enteredNewFolderName);
                    } else {
                        callback.createFolder(enteredNewFolderBaseName);
                    }
                })
                .setNegativeButton(android.R.string.cancel,
                        (dialog, id) -> {
                            SoftwareKeyboardManager.hideSoftwareKeyboard(requireContext(), txtUserInput);
                            // cancel() closes the dialog through the cancel path, so any cancel
                            // listener also runs.
                            dialog.cancel();
                        }
                );

        return alertDialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the keyboard reappears when the user returns to the
        // dialog.
        SoftwareKeyboardManager.showSoftwareKeyboard(requireContext(), txtUserInput);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw, untrimmed text is saved so the field is restored exactly as the user left it.
        outState.putString(EXTRA_ENTERED_NAME, txtUserInput.getText().toString());
    }

    /**
     * The hosting activity implements this interface. Create receives only the base name; rename
     * receives the folder id and the full new name.
     */
    public interface EditFolderNameCallback {
        void createFolder(String newFolderNameBase);

        void renameFolder(long folderId, String newName);
    }
}
