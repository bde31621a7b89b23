/*
 * Deletes one folder of an account on the IMAP server by passing both ids to the IMAP messaging
 * controller when the command runs.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.exception.MessagingException;

/**
 * This command is responsible to delete folder on IMAP server.
 */
public class DeleteFolderImapCommand implements CompletableCommand {
    /**
     * The factory is created per command rather than injected, as in the other folder commands
     * here.
     */
    private final MessagingControllerFactory messagingControllerFactory = new MessagingControllerFactory();
    private final long accountId;
    private final long folderId;

    public DeleteFolderImapCommand(final long accountId, final long folderId) {
        this.accountId = accountId;
        this.folderId = folderId;
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            messagingControllerFactory.getImapMessagingController().deleteFolder(accountId, folderId);
        } catch (MessagingException e) {
            // A messaging failure becomes a QueueException that keeps the original message, cause
            // and permanent-failure flag, so none of them is lost to the caller.
            throw new QueueException(e.getMessage(), e.isPermanentFailure(), e);
        }
    }
}
