/*
 * Cleans up local state for an account that is being removed. It wipes the module's stored data,
 * cancels pending transfers, drops finished transfer records and clears notifications. It stops
 * the queue worker service once no accounts remain. The dependencies are filled in by field
 * injection in the constructor, so doCommand relies on that injection having finished first.
 */
package com.meltarix.portal.android.onlinestorage.account;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.notifications.ModuleNotificationManager;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.utils.ModuleDataCleaner;

import javax.inject.Inject;

public class DeleteAccountCommand implements CompletableCommand {

    private final OnlineStorageAccount account;

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    @Inject
    Context context;

    @Inject
    TransferQueueHelper helper;

    @Inject
    ModuleDataCleaner moduleDataCleaner;

    @Inject
    ModuleNotificationManager moduleNotificationManager;

    public DeleteAccountCommand(OnlineStorageAccount accountToDelete) {
        // Injection runs before the account is stored, so the application component must already
        // exist when the command is built; otherwise every injected field stays null.
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = accountToDelete;
    }

    @Override
    public void doCommand() {
        AccountId accountId = account.getAccountId();
        moduleDataCleaner.cleanForAccount(accountId);

        // Uploads and downloads still in progress are marked cancelled, and completed ones are
        // removed, all scoped to this account id.
        helper.markAllDownloadItemsCancelled(accountId);
        helper.markAllUploadItemsCancelled(accountId);
        helper.removeFinishedUploadItems(accountId);
        helper.removeFinishedDownloadItems(accountId);

        // dismiss all transfer notifications
        new TransferNotificationBuilder().dismissAllNotifications();
        moduleNotificationManager.dismissNotifications(accountId);

        // The worker stops only when the manager reports no accounts. For example, if two accounts
        // exist and one is deleted, the list still holds one entry and the service keeps running.
        if (onlineStorageAccountManager.getListOfAccounts().isEmpty()) {
            QueueWorkerService.stopService(context);
        }
    }
}
