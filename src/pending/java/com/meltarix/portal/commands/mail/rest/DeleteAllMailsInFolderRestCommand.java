/*
 * Deletes every mail in one folder on the server, then mirrors that locally. The command resolves
 * the folder row and the account UUID, asks the account's MailCommunicator to empty the folder,
 * and only on an HTTP 204 reply removes the folder's local mails and queues a refresh, database
 * compression and folder relisting. Any other status, a RequestException or an unknown folder
 * yields false and leaves local data untouched.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.melletix.k9.Account;
import com.melletix.k9.AccountUnavailableException;
import com.melletix.k9.Preferences;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.commands.SyncCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

import retrofit.client.Response;

public class DeleteAllMailsInFolderRestCommand extends SyncCommand<Boolean> {

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    Context context;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    final long accountId;
    final long folderId;
    final String accountUuid;

    public DeleteAllMailsInFolderRestCommand(long accountId, long folderId) {
        super();
        // Injection must come first because getAccountUUID reads the injected context; swapping
        // these lines would dereference a null field.
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountId = accountId;
        this.folderId = folderId;
        // If no account matches accountId, accountUuid is the empty string rather than null.
        this.accountUuid = getAccountUUID(accountId);
    }

    @Override
    public Boolean doCommand() throws CommandException {
        Boolean success = false;

        MailFolder mailFolder = getMailFolder();
        // A null folder skips the network call entirely and the command returns false.
        if (mailFolder != null) {
            // The folder's uid, converted to a string, is what the server call takes as the folder
            // path.
            String folderImapPath = String.valueOf(mailFolder.getUid());
            Response response;
            try {
                MailCommunicator mailCommunicator = getCommunicator(accountUuid);
                response = mailCommunicator.deleteAllMailsInFolder(folderImapPath);
                // Only 204 counts as success; any other status, even another 2xx such as 200,
                // returns false before local data is touched.
                if (response.getStatus() != 204) {
                    return success;
                }
            } catch (RequestException e) {
                // The helper receives the exception, and the command still reports false instead
                // of rethrowing.
                NetworkCommandHelper.handleRequestException(e);
                return success;
            }
            // Local removal runs only after the server confirmed, so a failed request never drops
            // mails that still exist remotely.
            mailProviderClient.removeAllMailsForFolder(folderId, true);
            success = true;
            // These three follow-up commands are queued only on the success path.
            ServiceCommandFactory.refresh(folderId);
            ServiceCommandFactory.compressDatabase(accountUuid);
            ServiceCommandFactory.listFolders(accountUuid, true, true);
        }

        return success;
    }

    /**
     * Protected so a subclass can supply the folder; a null result makes doCommand return false.
     */
    protected MailFolder getMailFolder() {
        return mailProviderClient.getMailFolder(folderId);
    }

    protected String getAccountUUID(long accountId) {
        String accountUUID = "";
        Account account = Preferences.getPreferences(context).getAccount(accountId);
        if (account != null) {
            accountUUID = account.getUuid();
        }

        return accountUUID;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
