/*
 * Shows a confirmation dialog that names an online storage account and, when the user confirms,
 * asks the host module's account events to delete that account by its id. newInstance packs the id
 * and display name into the fragment arguments, onCreate injects the account manager and reads
 * them back, and onCreateDialog builds the dialog from those fields. Once the delete call returns,
 * an empty account list leads to cancelling every job this app has scheduled.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;

import javax.inject.Inject;

public class DeleteAccountConfirmationFragment extends DialogFragment {

    public static final String TAG = "DeleteAccountConfirmationFragment";
    /**
     * Argument keys shared by newInstance and onCreate; changing either one breaks the round trip
     * through the Bundle.
     */
    private static final String ACCOUNT_UUID_EXTRA = "account.accountId";
    private static final String ACCOUNT_NAME_EXTRA = "account.name";

    private String accountId;
    private String accountName;

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    /**
     * accountId must be non-null because its value is read here; a null name is formatted into the
     * message as "null".
     */
    public static DeleteAccountConfirmationFragment newInstance(AccountId accountId, String accountName) {
        DeleteAccountConfirmationFragment fragment = new DeleteAccountConfirmationFragment();
        Bundle args = new Bundle();

        args.putString(ACCOUNT_UUID_EXTRA, accountId.getValue());
        args.putString(ACCOUNT_NAME_EXTRA, accountName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before any confirm click reads
        // onlineStorageAccountManager.
        ComponentProvider.getApplicationComponent().inject(this);
        accountId = requireArguments().getString(ACCOUNT_UUID_EXTRA);
        accountName = requireArguments().getString(ACCOUNT_NAME_EXTRA);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        dialogBuilder.setTitle(R.string.cloud_preferences_confirm_delete_account_title)
            .setMessage(getString(R.string.cloud_preferences_confirm_delete_account_message, accountName))
            .setPositiveButton(R.string.cloud_preferences_confirm_delete_account, (dialog, which) -> {
                // TextUtils.isEmpty covers both a null and an empty id, so a missing argument
                // skips the delete and the job cancel but still dismisses the dialog.
                if (!TextUtils.isEmpty(accountId)) {
                    ComponentProvider.getApplicationComponent()
                        .getHostApi()
                        .getModuleAccountEvents()
                        .deleteAccount(accountId);

                    // The list is read only after the delete call; cancelAll removes all jobs this
                    // app scheduled through JobScheduler, not only storage ones.
                    if (onlineStorageAccountManager.getListOfAccounts().isEmpty()) {
                        requireContext()
                            .getSystemService(JobScheduler.class)
                            .cancelAll();
                    }
                }
                dialog.dismiss();
            })
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        return dialogBuilder.create();
    }
}
