/*
 * Creates a user-defined mail folder on the server for one account, optionally under a parent
 * folder, then queues a folder listing. The constructor fills the injected fields and resolves the
 * account. doCommand then picks that account's communicator, maps the local parent id to the
 * server uid, builds a JSON body through generateRequestBody and posts it. A quota refusal becomes
 * a FolderQuotaExceededException, any other refusal a CommandException, and a RequestException
 * goes to NetworkCommandHelper.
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
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

@SuppressWarnings("squid:S1192")
public class AddFolderRestCommand implements CompletableCommand {

    /**
     * Response header read only after a failed create, to tell a folder-quota refusal apart from
     * other errors.
     */
    private static final String X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status";
    private static final String QUOTA_EXCEEDED_ENHANCED_STATUS = "QUOTA_EXCEEDED";

    private final String newFolderName;
    private final long accountId;
    private final long parentFolderId;
    private final Account account;
    /**
     * Set at the start of each doCommand run from the account uuid and used only within that run.
     */
    private MailCommunicator communicator;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;

    @Inject
    Preferences preferences;

    @Inject
    FolderRepository folderRepository;

    public AddFolderRestCommand(String newFolderName, long accountId, long parentFolderId) {
        // Injection has to run first because preferences, read below, is an injected field and
        // stays unset until then.
        ComponentProvider.getApplicationComponent().inject(this);
        this.newFolderName = newFolderName;
        this.accountId = accountId;
        this.parentFolderId = parentFolderId;
        // May be null for an unknown account id; doCommand then fails with a CommandException.
        account = preferences.getAccount(accountId);
    }

    private String generateRequestBody(String parentFolderUid) {
        ObjectNode folderBodyRoot = new ObjectMapper().createObjectNode();

        folderBodyRoot.put("folderName", newFolderName);
        folderBodyRoot.put("folderType", "USER_DEFINED");

        // A null, empty or whitespace-only uid leaves parentFolderId out, so the folder is made at
        // top level; for example, the name Receipts with no parent gives
        // {"folderName":"Receipts","folderType":"USER_DEFINED"}.
        if (parentFolderUid != null && !parentFolderUid.trim().equals("")) {
            folderBodyRoot.put("parentFolderId", parentFolderUid);
        }
        return folderBodyRoot.toString();
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            if (account != null) {
                communicator = getCommunicator(account.getUuid());
            } else {
                throw new CommandException("Add folder failed");
            }

            String parentFolderUid = null;
            // The NoParentFolder id means there is no parent, so the uid stays null; any other id
            // is looked up in the local repository to get the uid the server uses.
            if (parentFolderId != Folder.NoParentFolder.getFolderId()) {
                parentFolderUid = folderRepository.getMailFolder(new Folder.ImapFolder(parentFolderId)).getUid();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/vnd.ui.trinity.folder.create+json"),
                generateRequestBody(parentFolderUid));
            Response<ResponseBody> response = communicator.createFolder(body);
            if (response.isSuccessful()) {
                // A successful create queues a folder listing for this account and returns; every
                // other response falls through to the header check.
                persistentCommandEnqueuer.listFolders(accountId, true);
                return;
            }
            final String enhancedStatusHeader = response.headers().get(X_UI_ENHANCED_STATUS_HEADER);
            // Calling equals on the constant means a missing header, which gives null, does not
            // throw; it simply counts as not a quota error.
            if (QUOTA_EXCEEDED_ENHANCED_STATUS.equals(enhancedStatusHeader)) {
                throw new FolderQuotaExceededException("Cannot add more folders");
            }
            throw new CommandException("Add folder failed");
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        }
    }

}
