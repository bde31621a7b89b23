/*
 * Confirmation dialog that asks the persistent command queue to empty one folder of one account
 * when the user accepts. newInstance puts the account id and folder type into the same argument
 * bundle that holds the generic dialog's text and button settings. onCreate injects the enqueuer
 * and reads both values back. The dialog therefore needs those arguments set before it is created,
 * and only the positive button starts any work.
 */
package com.meltarix.portal.ui.maillist.view;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import de.alritor.mobile.android.mail.R;

public class EmptyFolderConfirmationDialog extends GenericDialogFragment {
    public static final String EXTRA_ACCOUNT_ID = "accountId";
    public static final String EXTRA_FOLDER_TYPE = "folderType";
    public static final String TAG = "dialog_empty_trash";
    private long accountId;
    private int folderType;
    PersistentCommandEnqueuer persistentCommandEnqueuer;

    public static EmptyFolderConfirmationDialog newInstance(long accountId, int folderType, Context context) {
        Bundle genericArgsBundle = GenericDialogFragment.getGenericArgsBundle(R.string.dialog_confirmation, R.string.dialog_confirm_empty_trash, R.string.dialog_confirm_empty_trash_confirm_button, R.string.dialog_confirm_empty_trash_cancel_button, false, context);
        EmptyFolderConfirmationDialog emptyFolderConfirmationDialog = new EmptyFolderConfirmationDialog();
        genericArgsBundle.putLong(EXTRA_ACCOUNT_ID, accountId);
        genericArgsBundle.putInt(EXTRA_FOLDER_TYPE, folderType);
        emptyFolderConfirmationDialog.setArguments(genericArgsBundle);
        return emptyFolderConfirmationDialog;
    }

    @Override // com.meltarix.portal.android.mail.dialog.GenericDialogFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This call is what sets the enqueuer field, so it must run before any click can reach
        // onPositiveButtonClicked.
        ComponentProvider.getApplicationComponent().inject(this);
        // Bundle.getLong and getInt return 0 for a missing key, so arguments without these entries
        // yield account 0 and folder type 0 instead of failing.
        this.accountId = getArguments().getLong(EXTRA_ACCOUNT_ID);
        this.folderType = getArguments().getInt(EXTRA_FOLDER_TYPE);
    }

    @Override // com.meltarix.portal.android.mail.dialog.GenericDialogFragment
    protected void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();
        // The superclass handler runs first, and then the empty-folder command is queued with the
        // values captured in onCreate.
        this.persistentCommandEnqueuer.emptyFolder(this.accountId, this.folderType);
    }
}
