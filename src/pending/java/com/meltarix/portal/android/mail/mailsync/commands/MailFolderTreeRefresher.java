/*
 * Runs the folder-list operation for one account and turns any non-success result into a
 * CommandException, so callers handle a failed fetch as an exception instead of checking a result.
 */
package com.meltarix.portal.android.mail.mailsync.commands;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.operationqueue.OperationResult;

import dagger.Reusable;

@Reusable
public class MailFolderTreeRefresher {

    private final ListSmartFolderOperation listSmartFolderOperation;

    public MailFolderTreeRefresher(ListSmartFolderOperation listSmartFolderOperation) {
        this.listSmartFolderOperation = listSmartFolderOperation;
    }

    public void refreshFolders(String accountUuid) throws CommandException {
        OperationResult folderListResult = listSmartFolderOperation.listFolders(accountUuid);
        // Any result other than SUCCESS ends in the same generic exception, and the result object
        // is discarded.
        if (!(folderListResult instanceof OperationResult.SUCCESS)) {
            throw new CommandException("Could not fetch list of folders");
        }
    }
}
