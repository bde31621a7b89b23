/*
 * Deletes one mail folder on the server, then removes it from the local folder store and queues a
 * folder-list refresh. The constructor injects dependencies and resolves the account. doCommand
 * then looks up the local folder. Depending on the account check and whether the folder's parent
 * is the trash folder, it either moves the folder into trash or deletes it outright. A missing or
 * unsuccessful response becomes a CommandException, and any RequestException goes to
 * NetworkCommandHelper.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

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
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Delete a folder.
 */
public class DeleteFolderRestCommand implements CompletableCommand {

    @Inject
    Context context;

    @Inject
    FolderRepository folderRepository;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    @Inject
    Preferences preferences;

    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;

    /**
     * Resolved once in the constructor; doCommand treats it as possibly null.
     */
    final Account account;
    final long accountId;
    final long folderId;

    /**
     * Set only inside doCommand when account is non-null, so it stays null for a command without
     * an account.
     */
    private MailCommunicator communicator;

    /**
     * Constructs a new {@link DeleteFolderRestCommand} for the given account and folder.
     *
     * @param accountId The account id of the account to use.
     * @param folderId The id of the folder to delete.
     */
    public DeleteFolderRestCommand(long accountId, long folderId) {
        ComponentProvider.getApplicationComponent().inject(this);

        this.accountId = accountId;
        this.folderId = folderId;
        this.account = preferences.getAccount(accountId);
    }

    /**
     * Builds the update payload that re-parents a folder, e.g. trash uid "abc" gives
     * {"parentFolderURI":"/Folder/abc"}.
     */
    private String generateRequestBody(final String trashFolderUri) {
        final ObjectNode next = new ObjectMapper().createObjectNode();
        next.put("parentFolderURI", String.format("/Folder/%s", trashFolderUri));

        return next.toString();
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    @Override
    public void doCommand() throws CommandException {

        // Stays null unless a server call is made; the check below treats null the same as an
        // unsuccessful response.
        Response<ResponseBody> deleteFolderResponse = null;

        try {
            // True only when account is non-null and isWEBDE() returns false; it selects the
            // move-to-trash path.
            boolean isWebDeAccountAndNewHandler = false;
            if (null != account) {
                communicator = getCommunicator(account.getUuid());
                isWebDeAccountAndNewHandler = !account.isWEBDE();
            }

            MailFolder folderToBeDeleted = folderRepository.getMailFolder(new Folder.ImapFolder(folderId));
            // An id with no local folder sends nothing, throws nothing and changes nothing.
            if (null != folderToBeDeleted) {
                long parentFolderId = folderToBeDeleted.getParentFolderId();
                String uidToBeDeleted = folderToBeDeleted.getUid();

                // A folder whose parent already is the trash folder is deleted outright rather
                // than moved again. account is non-null here because the flag can only be true
                // with an account.
                if (isWebDeAccountAndNewHandler && !FolderHelper.isTrashFolder(new Folder.ImapFolder(parentFolderId))) {

                    // move the folder into the trash folder instead of deleting it
                    MailFolder trashFolder = folderRepository.getMailFolder(account.getUuid(), FolderType.ImapFolder.Trash.INSTANCE);
                    // If no local trash folder exists, no request is sent, so the response stays
                    // null and the command fails below.
                    if (null != trashFolder) {
                        String folderMovedUid = trashFolder.getUid();
                        RequestBody body = RequestBody.create(MediaType.parse("application/vnd.ui.trinity.folder.update+json"),
                                generateRequestBody(folderMovedUid));
                        deleteFolderResponse = communicator.updateFolderAttributes(uidToBeDeleted, body);
                    }
                } else if (null != communicator) {
                    // Skipped when account is null, as communicator was then never assigned; the
                    // response stays null, and the check below turns that into a failure.
                    deleteFolderResponse = communicator.deleteFolder(uidToBeDeleted);
                }

                // The local row is removed only after the server confirmed, so a failed call
                // leaves local state untouched.
                if (null == deleteFolderResponse || !deleteFolderResponse.isSuccessful()) {
                    throw new CommandException("Delete folder failed");
                }

                folderRepository.deleteFolder(new Folder.ImapFolder(folderId));

                // run a refresh folder list command to get the current server status for folders
                persistentCommandEnqueuer.listFolders(accountId, true);
            }
        } catch (RequestException e) {
            // On a RequestException the local delete and the refresh are skipped; handling is left
            // to the helper.
            NetworkCommandHelper.handleRequestException(e);
        }
    }
}
