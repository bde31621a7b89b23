/*
 * Makes one more page of a folder's mails visible and then refreshes the folder. doCommand looks
 * the folder up through the folder client and raises the local folder's visible limit by the
 * account's display count. It then asks the account's messaging controller to refresh the folder.
 * Once an account is present, the folder's currently-refreshing flag is cleared at the end,
 * whatever happens.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.store.LocalStore;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;

import timber.log.Timber;

/**
 * This command is responsible to load more mails on IMAP server.
 */
public class LoadMoreMailsImapCommand implements CompletableCommand {
    private final MessagingControllerFactory messagingControllerFactory = new MessagingControllerFactory();
    private final long folderId;
    private final Account account;
    private final FolderProviderClient folderProviderClient;

    public LoadMoreMailsImapCommand(final Account account, final FolderProviderClient folderProviderClient, final long folderId) {
        this.folderId = folderId;
        this.account = account;
        this.folderProviderClient = folderProviderClient;
    }

    @Override
    public void doCommand() {
        // A null account only logs a warning, and the refreshing flag is not cleared on this path.
        if (account != null) {
            MailFolder mailFolder = getMailFolder(folderId);
            loadMoreMessages(account, mailFolder);
        } else {
            Timber.w("load more messages called for invalid account");
        }
    }

    private void loadMoreMessages(Account account, MailFolder folder) {

        try {
            LocalStore.LocalFolder localFolder = account.getLocalStore().getFolder(folder.getPath());
            // The limit grows only when it is above zero. For example, a limit of 25 with a
            // display count of 25 becomes 50. A limit of zero or less is left unchanged, but the
            // refresh still runs.
            if (localFolder.getVisibleLimit() > 0) {
                localFolder.setVisibleLimit(localFolder.getVisibleLimit() + account.getDisplayCount());
            }
            messagingControllerFactory.getController(account).refreshFolder(account, folder, null);
        } catch (Exception e) {
            Timber.e(e, "Not able to Load more Messages for Imap");
        } finally {
            // The flag is cleared in finally so that it is reset after both success and failure.
            folderProviderClient.updateFolderCurrentlyRefreshing(folderId, false);
        }

    }

    private MailFolder getMailFolder(long id) {
        return folderProviderClient.getMailFolder(id);
    }
}
