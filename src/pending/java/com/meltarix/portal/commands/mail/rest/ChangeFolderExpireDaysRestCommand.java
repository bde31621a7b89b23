/*
 * Changes a folder's expire-days setting, first on the server and then in the local repository.
 * The constructor injects fields, wraps the local folder id and resolves the account. doCommand
 * looks up the folder's server id and sends a JSON update built by generateRequestBody. Only if
 * the server accepts the update is the new value stored locally.
 */
package com.meltarix.portal.commands.mail.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

public class ChangeFolderExpireDaysRestCommand implements CompletableCommand {

    private final int expireDays;
    private final Folder.ImapFolder folder;
    private final Account account;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    @Inject
    FolderRepository folderRepository;

    @Inject
    Preferences preferences;

    public ChangeFolderExpireDaysRestCommand(int expireDays,
                                             long accountId,
                                             long folderId) {

        // Must run before preferences.getAccount below, since preferences is an injected field.
        ComponentProvider.getApplicationComponent().inject(this);

        this.expireDays = expireDays;
        this.folder = new Folder.ImapFolder(folderId);
        this.account = preferences.getAccount(accountId);
    }

    /**
     * Builds a body with one number field; for example, an expireDays of 30 gives {"expire":30}.
     */
    private String generateRequestBody() {
        ObjectNode folderBodyRoot = new ObjectMapper().createObjectNode();
        folderBodyRoot.put("expire", expireDays);
        return folderBodyRoot.toString();
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            // If the account is unknown, which leaves account null, or the folder has no server
            // id, the command ends quietly with no request and no exception.
            if(account != null) {
                MailCommunicator mailCommunicator = getCommunicator(account.getUuid());

                String remoteFolderId = folderRepository.getRemoteFolderId(folder);
                if(remoteFolderId != null) {
                    Timber.d("Changing expire days to %s for folder %s", expireDays, remoteFolderId);
                    RequestBody body = RequestBody.create(MediaType.parse("application/vnd.ui.trinity.folder.update+json"),
                            generateRequestBody());
                    // The local value is written only after the server confirms the change, so a
                    // refused update leaves the repository unchanged and raises a CommandException
                    // instead.
                    if (mailCommunicator.updateFolderAttributes(remoteFolderId, body).isSuccessful()) {
                        folderRepository.updateFolderExpireDays(folder, expireDays);
                    } else {
                        throw new CommandException("Could not change expire days");
                    }
                }
            }
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        }
    }
}
