/*
 * Asks a MailSyncer to load more messages for a folder found by its id. When the secondary flag is
 * set and account.isWEBDE() returns true, it also loads more for folder 6 of the same account. A
 * null account only logs a warning.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;

import timber.log.Timber;

public class LoadMoreMailsRestCommand implements CompletableCommand {

    private final FolderRepository folderRepository;

    private MailSyncer mailSyncer;

    private final long folderId;

    private final Account account;

    private final boolean loadForSecondaryFolder;

    public LoadMoreMailsRestCommand(final MailSyncer mailSyncer,
                                    final Account account,
                                    final FolderRepository folderRepository,
                                    final long folderId,
                                    final boolean loadForSecondaryFolder) {

        this.mailSyncer = mailSyncer;
        this.folderId = folderId;
        this.account = account;
        this.folderRepository = folderRepository;
        this.loadForSecondaryFolder = loadForSecondaryFolder;
    }

    @Override
    public void doCommand() {
        // A null account skips all folder lookups and sync calls, so no exception comes from this
        // command for that case.
        if (account != null) {
            MailFolder primaryMailFolder = folderRepository.getMailFolder(folderId);
            mailSyncer.loadMore(account, primaryMailFolder);

            if (loadForSecondaryFolder && account.isWEBDE()) {
                // This folder is looked up by the account UUID and the number 6, not by the id the
                // command was built with.
                MailFolder secondaryMailFolder = folderRepository.getMailFolder(account.getUuid(), 6);
                mailSyncer.loadMore(account, secondaryMailFolder);
            }
        } else {
            Timber.w("load more messages called for invalid account");
        }
    }

    /**
     * Returns the folder's path, or null when the repository has no folder for the id.
     */
    protected String getFolderName(final long folderId){
        final MailFolder mailFolder = folderRepository.getMailFolder(folderId);
        return mailFolder != null ? mailFolder.getPath() : null;
    }
}
