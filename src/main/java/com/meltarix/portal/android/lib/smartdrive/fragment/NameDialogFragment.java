/*
 * Shows one text-input dialog that either creates a folder or renames a resource, chosen by
 * whether a resource id was put into the arguments. The two factories fill the argument Bundle,
 * and onCreateDialog reads it back and builds the AlertDialog. The OK button runs the typed name
 * through validateName and then calls a NameDialogCallback. That callback is looked up at click
 * time: parent fragment first, then activity, else an anonymous one that posts
 * NameDialogCallback.Event objects on the default EventBus.
 */
package com.meltarix.portal.android.lib.smartdrive.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meltarix.portal.android.android.lib.R;
import com.meltarix.portal.android.lib.smartdrive.utils.DirectoryEditTextFilter;
import com.meltarix.portal.android.lib.smartdrive.utils.NameDialogCallback;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator;

import org.greenrobot.eventbus.EventBus;

public class NameDialogFragment extends DialogFragment {

    /**
     * Keys into the argument Bundle, which lets the values survive the framework recreating the
     * fragment; onCreateDialog reads them again each time it builds the dialog.
     */
    protected static final String ARG_OLD_NAME = "old_name";
    protected static final String ARG_RESOURCE_ID = "resource_id";
    protected static final String ARG_PARENT_CONTAINER_ID = "parent_id";
    protected static final String ARG_TITLE = "title";
    /**
     * A null resourceId marks create-folder mode; it is assigned from the arguments in
     * onCreateDialog and read when OK is pressed.
     */
    String resourceId;
    String title;
    String parentContainerId;
    EditText foldername;

    public static NameDialogFragment newCreateFolderInstance(Context context, String parentContainerId) {
        NameDialogFragment renameDialogFragment = new NameDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, context.getString(R.string.cloud_create_folder));
        // Passing null for the old name and the resource id selects create mode: there is no
        // preset text, and the OK handler calls onCreateFolder instead of onRename.
        args.putString(ARG_OLD_NAME, null);
        args.putString(ARG_RESOURCE_ID, null);
        args.putString(ARG_PARENT_CONTAINER_ID, parentContainerId);
        renameDialogFragment.setArguments(args);

        return renameDialogFragment;
    }

    public static NameDialogFragment newRenameInstance(Context context, String oldName, String resourceId, String parentContainerId) {
        NameDialogFragment renameDialogFragment = new NameDialogFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, context.getString(R.string.txtRename));
        args.putString(ARG_OLD_NAME, oldName);
        args.putString(ARG_RESOURCE_ID, resourceId);
        args.putString(ARG_PARENT_CONTAINER_ID, parentContainerId);

        renameDialogFragment.setArguments(args);

        return renameDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        resourceId = getArguments().getString(ARG_RESOURCE_ID);
        title = getArguments().getString(ARG_TITLE);
        parentContainerId = getArguments().getString(ARG_PARENT_CONTAINER_ID);

        // create rename / mkdir dialog
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_mkdir_rename, null);
        foldername = view.findViewById(R.id.dialog_new_name);
        DirectoryEditTextFilter filter = new DirectoryEditTextFilter(getActivity());
        // The InputFilter acts on each edit while typing; validateName still checks the complete
        // name again when OK is pressed.
        foldername.setFilters(new InputFilter[]{filter});
        String oldName = getArguments().getString(ARG_OLD_NAME);
        // Rename mode pre-fills the old name and clears the hint, so no hint appears even if the
        // user deletes all the text.
        if (oldName != null) {
            foldername.setText(oldName);
            foldername.setHint("");
        }

        foldername.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is consumed: it hides the soft keyboard and
                // returns true so the key goes no further; key-up and every other key fall through
                // with false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(foldername.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setView(view);
        alertDialogBuilder
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Stays false in rename mode, so only a true result from
                                // onCreateFolder reaches dismiss(); the EventBus callback always
                                // returns true there.
                                boolean okPressed = false;
                                String newName = foldername.getText().toString();
                                if (validateName(newName)) {
                                    if (resourceId == null) {
                                        okPressed = getCallback().onCreateFolder(newName, parentContainerId);
                                    } else {
                                        getCallback().onRename(resourceId, newName);
                                    }
                                    if (okPressed) {
                                        dismiss();
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.alert_abort,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // cancel() rather than dismiss(), so the dialog takes the same
                                // cancel path as Back, which setCancelable(true) allows.
                                dialog.cancel();
                            }
                        });

        return alertDialogBuilder.create();
    }

    /**
     * Returns true only for a name that has non-whitespace content and that WinNameValidator
     * reports as VALID. For example, "   " trims to "" and triggers onNameIsNull, while " a "
     * passes the first check and is validated and passed on untrimmed.
     */
    private boolean validateName(String name) {
        if (name.trim().equals("")) {
            getCallback().onNameIsNull();
            return false;
        } else if (WinNameValidator.getFileNameValidation(name) != WinNameValidator.FileNameValidation.VALID) {
            getCallback().onNameNotValid();
            return false;
        }
        return true;
    }

    /**
     * Resolved on every call, so the host can change between clicks; when both the parent fragment
     * and the activity implement NameDialogCallback, the parent fragment wins.
     */
    private NameDialogCallback getCallback() {
        if (getParentFragment() instanceof NameDialogCallback) {
            return (NameDialogCallback) getParentFragment();
        } else if (getActivity() instanceof NameDialogCallback) {
            return (NameDialogCallback) getActivity();
        }
        // No host callback: publish the actions on the event bus instead
        return new NameDialogCallback() {
            @Override
            public void onNameIsNull() {
                // The event codes map one to one onto the callback methods: 1 for an empty name, 2
                // for an invalid name, 3 for a rename and 4 for a new folder.
                EventBus.getDefault().post(new NameDialogCallback.Event(1));
            }

            @Override
            public void onNameNotValid() {
                EventBus.getDefault().post(new NameDialogCallback.Event(2));
            }

            @Override
            public void onRename(String resourceId, String newName) {
                // Both action events carry the target id second and the name third: the resource
                // id for a rename, the parent container id for a new folder.
                EventBus.getDefault().post(new NameDialogCallback.Event(3, resourceId, newName));
            }

            @Override
            public boolean onCreateFolder(String name, String parentContainerId) {
                EventBus.getDefault().post(new NameDialogCallback.Event(4, parentContainerId, name));
                return true;
            }
        };
    }

}
