/*
 * Asks the user to confirm removing an account and, on confirmation, deletes it through the
 * component's host API. newInstance stores the account id's string value and the display name as
 * arguments. onCreate injects the account manager and reads both back, and onCreateDialog builds
 * the two-button dialog. When no accounts remain after the deletion, every job this app has
 * scheduled with JobScheduler is cancelled.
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

public class RemoveAccountConfirmationFragment extends DialogFragment {

    private static final String ACCOUNT_UUID_EXTRA = "account.accountId";
    private static final String ACCOUNT_NAME_EXTRA = "account.name";

    public static final String TAG = "RemoveAccountConfirmationFragment";

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    @Nullable
    private String accountId;

    @Nullable
    private String accountName;

    public static RemoveAccountConfirmationFragment newInstance(@NonNull AccountId accountId,
                                                                @NonNull String accountName) {
        RemoveAccountConfirmationFragment fragment = new RemoveAccountConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_UUID_EXTRA, accountId.getValue());
        bundle.putString(ACCOUNT_NAME_EXTRA, accountName);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentProvider.getApplicationComponent().inject(this);
        // requireArguments throws when the fragment was created without arguments, so instances
        // must come from newInstance.
        accountId = requireArguments().getString(ACCOUNT_UUID_EXTRA);
        accountName = requireArguments().getString(ACCOUNT_NAME_EXTRA);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(requireActivity(), R.style.Cloud_ThemeOverlay_MaterialAlertDialog_Rounded);
        builder.setTitle(R.string.cloud_preferences_confirm_remove_account_title)
                .setMessage(getString(R.string.cloud_preferences_confirm_remove_account_message, accountName))
                .setPositiveButton(R.string.cloud_preferences_confirm_remove_account, (dialog, id) -> {
                    // A null or empty id skips the deletion, but the dialog is still dismissed.
                    if (!TextUtils.isEmpty(accountId)) {
                        ComponentProvider.getApplicationComponent().getHostApi()
                                .getModuleAccountEvents().deleteAccount(accountId);

                        // Once the account list is empty, cancelAll drops every job this app has
                        // scheduled with JobScheduler, whichever account it belonged to.
                        if (onlineStorageAccountManager.getListOfAccounts().isEmpty()) {
                            JobScheduler jobScheduler = requireContext().getSystemService(JobScheduler.class);
                            jobScheduler.cancelAll();
                        }
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, id) -> {
                    dialog.dismiss();
                });
        return builder.create();
    }
}
