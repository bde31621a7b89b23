/*
 * Renames one folder of an account on the IMAP server by passing the new name and both ids to the
 * IMAP messaging controller when the command runs.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.exception.MessagingException;

/**
 * This command is responsible to rename folder on IMAP server.
 */
public class RenameFolderImapCommand implements CompletableCommand {
    private final MessagingControllerFactory messagingControllerFactory = new MessagingControllerFactory();
    private String newFolderName;
    private long accountId;
    private long folderId;

    public RenameFolderImapCommand(final String newFolderName, final long accountId, final long folderId) {
        this.newFolderName = newFolderName;
        this.accountId = accountId;
        this.folderId = folderId;
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            // The name is passed on as given. This command makes no null or empty check before the
            // controller receives it.
            messagingControllerFactory.getImapMessagingController().renameFolder(accountId, folderId, newFolderName);
        } catch (MessagingException e) {
            // Messaging errors are rethrown as QueueException with their message, cause and
            // permanent-failure flag intact, the same way the add and delete folder commands
            // handle them.
            throw new QueueException(e.getMessage(), e.isPermanentFailure(), e);
        }
    }
}
