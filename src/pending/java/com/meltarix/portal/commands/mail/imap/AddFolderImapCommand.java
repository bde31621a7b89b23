/*
 * Creates a new folder on the IMAP server for an account, under the given parent folder, by
 * passing the name and both ids to the IMAP messaging controller when the command runs.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.exception.MessagingException;

/**
 * This command is responsible to add folder on IMAP server.
 */
public class AddFolderImapCommand implements CompletableCommand {
    /**
     * Each command builds its own factory instead of receiving one, so the controller it reaches
     * cannot be replaced through injection.
     */
    private final MessagingControllerFactory messagingControllerFactory = new MessagingControllerFactory();
    private String newFolderName;
    private long accountId;
    private long parentFolderId;

    public AddFolderImapCommand(final String newFolderName, final long accountId, final long parentFolderId) {
        this.newFolderName = newFolderName;
        this.accountId = accountId;
        this.parentFolderId = parentFolderId;
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            messagingControllerFactory.getImapMessagingController().createFolder(accountId, parentFolderId, newFolderName);
        } catch (MessagingException e) {
            // A messaging failure is rethrown as a QueueException that keeps the original message,
            // cause and permanent-failure flag, so the flag reaches whoever runs the command.
            throw new QueueException(e.getMessage(), e.isPermanentFailure(), e);
        }
    }
}
