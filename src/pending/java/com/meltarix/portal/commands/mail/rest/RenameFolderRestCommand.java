/*
 * Renames a mail folder on the server, then mirrors the new name and path in the local folder
 * table. doCommand looks up the account and the stored folder, and sends a JSON body holding the
 * new name to the folder's uid. Only after a successful response does it rewrite the local record
 * through updatePathInDatabase. The constructor must inject before it reads the account from
 * Preferences.
 */
package com.meltarix.portal.commands.mail.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.orm.MailFolder;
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

import retrofit2.Response;

import timber.log.Timber;

public class RenameFolderRestCommand implements CompletableCommand {
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
    @Inject
    Preferences preferences;
    @Inject
    FolderRepository folderRepository;

    private final String newFolderName;
    private final long folderId;
    private final Account account;

    public RenameFolderRestCommand(String newFolderName, long accountId, long folderId) {
        ComponentProvider.getApplicationComponent().inject(this);

        this.newFolderName = newFolderName;
        this.folderId = folderId;
        account = preferences.getAccount(accountId);
    }

    /**
     * Builds a one-field JSON object holding the new name under folderName; Jackson escapes any
     * quotes or control characters in the name.
     */
    private String generateRequestBody() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode parent = mapper.createObjectNode();
        parent.put("folderName", newFolderName);
        return parent.toString();
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    // keeps the parent part of the path and replaces the last segment with the new name
    private void updatePathInDatabase(String path) {
        // Starting at 0 makes a null path fall through to the bare new name. A path such as /Work,
        // whose only slash is at index 0, is treated the same way and loses that leading slash.
        int lastIndexOfSlash = 0;
        if (path != null) {
            lastIndexOfSlash = path.lastIndexOf("/");
        }
        final String newPath;
        if (lastIndexOfSlash > 0) {
            // Example: the path INBOX/Work with the new name Projects finds the slash at 5 and
            // yields INBOX/Projects. A path with no slash gets -1 and becomes just Projects.
            newPath = path.substring(0, lastIndexOfSlash + 1) + newFolderName;
        } else {
            newPath = newFolderName;
        }
        // The folder id selects the row, and its name and path are both replaced in one call.
        folderRepository.updateFolderNameAndPath(new Folder.ImapFolder(folderId), newFolderName, newPath);
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            if (account != null) {
                final MailCommunicator communicator = getCommunicator(account.getUuid());
                MailFolder folder = folderRepository.getMailFolder(new Folder.ImapFolder(folderId));
                // With no account or no stored folder for this id, the command returns without
                // contacting the server.
                if (folder != null) {
                    final String oldName = folder.getPath();
                    // The folder's uid, not its path, addresses it on the server; the old path is
                    // kept only to rebuild the local one.
                    final String oldFolderUri = folder.getUid();
                    Timber.d("renaming " + oldName + " to " + newFolderName);

                    Response<?> response = communicator.updateFolderAttributes(oldFolderUri,
                                                                                  RequestBody.create(
                                                                                          MediaType.parse("application/vnd.ui.trinity.folder.update+json"),
                                                                                          generateRequestBody()));
                    // The local record changes only after the server accepts the rename, so a
                    // rejected request leaves the database as it was and surfaces as a
                    // CommandException.
                    if (!response.isSuccessful()) {
                        throw new CommandException("Could not rename folder");
                    }
                    updatePathInDatabase(oldName);
                }
            }
        } catch (RequestException e) {
            // Request failures go to the shared network helper instead of being logged here.
            NetworkCommandHelper.handleRequestException(e);
        }
    }
}
