/*
 * Shows a rename dialog for one Resource and reports the outcome on an injected
 * RenameDialogEventBus. newInstance stores the localized title and the resource in the fragment
 * arguments. onCreateDialog injects the bus, reads those arguments back, pre-fills the name field
 * and wires the two buttons. Pressing OK validates the typed name and posts a Result: an Error
 * carrying a FilenameError, or a Success carrying a Rename. Pressing abort only cancels the dialog
 * and posts nothing.
 */
package com.meltarix.portal.android.onlinestorage.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DirectoryEditTextFilter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator.FileNameValidation;

import javax.inject.Inject;

public class RenameDialogFragment extends DialogFragment {
    public static final String TAG = "RenameDialogFragment";
    private static final String ARG_TITLE = "title";
    private static final String ARG_OLD_RESOURCE = "old_name";

    /**
     * Name input, assigned in onCreateDialog and read by the OK handler, so it is only usable once
     * the dialog has been built.
     */
    private EditText foldername;

    /**
     * Resource being renamed, restored from the arguments. When it is null the field is not
     * pre-filled and the posted Rename carries null.
     */
    private Resource resource;
    @Inject
    RenameDialogEventBus renameDialogEventBus;

    /**
     * The title and resource go into the arguments bundle rather than fields, because Android
     * keeps fragment arguments when it recreates the fragment.
     */
    public static RenameDialogFragment newInstance(Context context, Resource oldResource) {

        RenameDialogFragment fragment = new RenameDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, context.getString(R.string.txtRename));
        args.putParcelable(ARG_OLD_RESOURCE, oldResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection must happen before the OK handler can run, since that handler posts on
        // renameDialogEventBus.
        ComponentProvider.getApplicationComponent().inject(this);
        String title = getArguments().getString(ARG_TITLE);
        resource = getArguments().getParcelable(ARG_OLD_RESOURCE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogContent = inflater.inflate(R.layout.dialog_mkdir_rename, null);
        foldername = dialogContent.findViewById(R.id.dialog_new_name);
        DirectoryEditTextFilter filter = new DirectoryEditTextFilter(getActivity());
        // setFilters replaces any filters the layout declared, so only DirectoryEditTextFilter
        // limits what can be typed.
        foldername.setFilters(new InputFilter[]{filter});

        if (resource != null) {
            foldername.setText(resource.getName());
            // Once a real name is shown the hint is cleared, so the field stays blank even if the
            // user erases the text.
            foldername.setHint("");
        }

        // Hide the soft keyboard when Enter is pressed
        foldername.setOnKeyListener((view, keyCode, event) -> {
            boolean handled = false;

            // Only the key-down event of Enter is consumed. Key-up and all other keys return
            // false, so the EditText still handles them normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(foldername.getWindowToken(), 0);
                handled = true;
            }
            return handled;
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogContent);
        dialogBuilder
                .setTitle(title).setCancelable(true)
                .setPositiveButton(
                        android.R.string.ok,
                        (dialog, whichButton) -> {
                            String newName = foldername.getText().toString();
                            // Null means the name passed every check.
                            FilenameError validationError = validateName(newName);

                            Result<Rename, FilenameError> result = null;
                            if (validationError != null) {
                                result = new Result.Error<>(validationError);
                            } else {
                                result = new Result.Success<>(new Rename(resource, newName));
                            }

                            // The result is posted whatever the outcome, so the subscriber decides
                            // how to report an error; an AlertDialog button still dismisses the
                            // dialog afterwards.
                            renameDialogEventBus.post(result);
                        }
                )
                .setNegativeButton(
                        R.string.alert_abort,
                        (dialog, whichButton) -> {
                            // Cancelling closes the dialog without posting any Result, so
                            // subscribers see nothing for an abort.
                            dialog.cancel();
                        }
                );

        return dialogBuilder.create();
    }


    /**
     * Returns null for an acceptable name, otherwise the first problem found. The blank check
     * trims, so "   " gives NAME_IS_EMPTY. A non-blank name is validated untrimmed, so its
     * surrounding spaces are included. Any WinNameValidator outcome other than INVALID_CHARACTERS
     * or TOO_LONG counts as valid.
     */
    private FilenameError validateName(String name) {
        FilenameError result = null;
        if (name.trim().equals("")) {
            result = FilenameError.NAME_IS_EMPTY;
        } else {
            FileNameValidation winNameError = WinNameValidator.getFileNameValidation(name);
            if (winNameError == FileNameValidation.INVALID_CHARACTERS) {
                result = FilenameError.NAME_NOT_VALID;
            } else if (winNameError == FileNameValidation.TOO_LONG) {
                result = FilenameError.NAME_TOO_LONG;
            }
        }
        return result;
    }

    /**
     * Reasons a name is rejected; getValue gives each a fixed numeric code from 1 to 3.
     */
    public enum FilenameError {
        NAME_IS_EMPTY(1),
        NAME_NOT_VALID(2),
        NAME_TOO_LONG(3);

        private final int value;

        FilenameError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Payload of an accepted rename: the original resource, which may be null, and the new name
     * exactly as typed, untrimmed.
     */
    public static class Rename {
        public final Resource resource;
        public final String newName;

        public Rename(Resource resource, String newName) {
            this.resource = resource;
            this.newName = newName;
        }
    }

}
