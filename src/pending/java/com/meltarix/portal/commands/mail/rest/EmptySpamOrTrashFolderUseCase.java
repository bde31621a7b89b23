/*
 * Empties a spam or trash folder on the server and then mirrors the result locally.
 * emptySpamOrTrash gets the account from Preferences, looks up the matching local folder, maps the
 * folder type to a server folder name and asks that account's mail communicator to delete every
 * mail there. Only a 204 reply leads to deleting the local mails, refreshing the folder and
 * enqueuing a persistent folder-list command. Other outcomes end in an exception.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import dagger.Reusable;
import retrofit2.Response;

@Reusable
public class EmptySpamOrTrashFolderUseCase {

    private final MailRepository mailRepository;

    private final FolderRepository folderRepository;

    private final MailCommunicatorProvider mailCommunicatorProvider;

    private final Preferences preferences;

    private final PersistentCommandEnqueuer persistentCommandEnqueuer;

    private final RefreshFolderUseCase refreshFolderUseCase;

    @Inject
    public EmptySpamOrTrashFolderUseCase(
            MailRepository mailRepository,
            FolderRepository folderRepository,
            MailCommunicatorProvider mailCommunicatorProvider,
            Preferences preferences,
            PersistentCommandEnqueuer persistentCommandEnqueuer,
            RefreshFolderUseCase refreshFolderUseCase) {

        this.mailRepository = mailRepository;
        this.folderRepository = folderRepository;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.preferences = preferences;
        this.persistentCommandEnqueuer = persistentCommandEnqueuer;
        this.refreshFolderUseCase = refreshFolderUseCase;
    }

    public void emptySpamOrTrash(long accountId, FolderType.ImapFolder folderType) throws CommandException {
        Account account = getAccount(accountId);
        MailFolder mailFolder = folderRepository.getMailFolder(account.getUuid(), folderType);
        // A missing local folder skips the network request entirely and falls through to the final
        // throw.
        if (mailFolder != null) {

            // Stays null for any folder type other than Spam or Trash, so such types also reach
            // the final throw without a server call.
            String urlFolderType = null;
            if (folderType instanceof FolderType.ImapFolder.Spam) {
                urlFolderType = "SPAM";
            } else if (folderType instanceof FolderType.ImapFolder.Trash) {
                urlFolderType = "TRASH";
            }
            try {
                if(urlFolderType!= null) {
                    Response<?> response = mailCommunicatorProvider.getMailCommunicator(account.toAccountId()).deleteAllMailsInFolder(urlFolderType);
                    // Only 204 No Content counts as success; for example a 200 reply is treated as
                    // a failure.
                    if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                        // Local mails are deleted only after the server has confirmed, so a
                        // rejected request leaves the local copy untouched.
                        mailRepository.deleteAllMailsInFolder(mailFolder.toImapFolder());
                        refreshFolderUseCase.performRefreshFolder(account, mailFolder.toImapFolder());
                        persistentCommandEnqueuer.listFolders(account.getId(), true);
                    } else {
                        throw new CommandException("Could not empty Spam or Trash");
                    }
                    // This return is the only way out without an exception; without it a
                    // successful empty would still reach the final throw.
                    return;
                }

            } catch (RequestException e) {
                // After the helper handles the error, execution continues to the final throw, so a
                // request error never lets the method return normally.
                NetworkCommandHelper.handleRequestException(e);
            }
        }

        throw new CommandException("Could not empty Spam or Trash");
    }

    /**
     * Subclasses can override this lookup to supply a different account.
     */
    protected Account getAccount(long accountId) {
        return preferences.getAccount(accountId);
    }
}
