/*
 * Turns user actions on messages and folders into server commands: each action asks the enqueuer
 * to persist a command for the account and then calls the processor to run pending commands.
 * Moving also updates the local mail store after processing, while deleting from the outbox
 * touches only the local store. Flag changes first map database ids to server uids, dropping
 * messages that exist only locally.
 */
package com.meltarix.portal.core.controller.rest;

import android.database.Cursor;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.Flag;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConversionHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class RestPersistedCommandsTrigger {

    private final MailProviderClient mailProviderClient;

    private final RestCommandsProcessor commandProcessor;

    private final RestCommandsEnqueuer commandsEnqueuer;

    private final ConversionHelper conversionHelper;

    @Inject
    RestPersistedCommandsTrigger(MailProviderClient mailProviderClient, RestCommandsProcessor commandProcessor,
                                 RestCommandsEnqueuer commandsEnqueuer, ConversionHelper conversionHelper) {
        this.mailProviderClient = mailProviderClient;
        this.commandProcessor = commandProcessor;
        this.commandsEnqueuer = commandsEnqueuer;
        this.conversionHelper = conversionHelper;
    }

    /**
     * Does nothing when none of the ids map to a server uid, so no empty command is queued; for
     * example, ids 1, 2 and 3, where 2 is local-only, enqueue one command for two uids.
     */
    void setFlag(Account account, long[] messageIds, Flag flag, boolean newState) {
        String[] uids = getMessageUrisByIds(messageIds);
        if (uids.length > 0) {
            // The new state is passed as a string, so true becomes "true", and the flag is passed
            // through its toString.
            commandsEnqueuer.enqueueSetFlag(account, Boolean.toString(newState), flag.toString(), uids);
            commandProcessor.processPendingCommands(account);
        }
    }

    void moveMessages(Account account, String srcFolderName, String[] messageUids, String destinationFolderName) {
        if (messageUids.length > 0) {
            Timber.i("moveMessages: source folder = " + srcFolderName + ", " + messageUids.length
                        + " messages,  destination folder = " + destinationFolderName);
            // Queued with expunge false, unlike deletes, which pass the caller's choice.
            commandsEnqueuer.enqueueMove(account, srcFolderName, destinationFolderName, messageUids, false);
            commandProcessor.processPendingCommands(account);
            long accountId = account.getId();
            // The local move happens after the pending commands run and needs the destination
            // folder's database id, looked up from its name.
            long destinationFolderId = conversionHelper.getFolderId(accountId, destinationFolderName);
            mailProviderClient.moveMessages(accountId, messageUids, destinationFolderId);
        }
    }

    void deleteMessages(Account account, String srcFolderName, String[] messageUids, boolean expunge) {
        long accountId = account.getId();
        // Outbox messages are removed locally without any server command.
        if (account.getOutboxFolderName().equals(srcFolderName)) {
            removeEmailsFromDb(srcFolderName, messageUids, accountId);
        } else if (account.getDeletePolicy() == 2) {
            // policy 2: messages are deleted on the server by moving them to trash
            commandsEnqueuer.enqueueMove(account, srcFolderName, account.getTrashFolderName(), messageUids, expunge);
            commandProcessor.processPendingCommands(account);
        } else {
            Timber.d("Delete policy " + account.getDeletePolicy() + " prevents delete from server");
        }
    }

    private void removeEmailsFromDb(String srcFolderName, String[] messageUids, long accountId) {
        // Each uid is resolved to a mail id within the source folder before that mail is removed.
        long folderId = conversionHelper.getFolderId(accountId, srcFolderName);
        for (String messageUid : messageUids) {
            long mailId = conversionHelper.getMailId(messageUid, folderId);
            mailProviderClient.removeMail(mailId);
        }
    }

    /**
     * folderId is passed straight to the enqueuer without a name lookup.
     */
    void emptyFolder(Account account, int folderId) {
        commandsEnqueuer.enqueueEmptyFolder(account, folderId);
        commandProcessor.processPendingCommands(account);
    }

    void saveDraft(Account account, long messageId) {
        commandsEnqueuer.enqueueDraftUploadCommand(account, messageId);
        commandProcessor.processPendingCommands(account);
    }

    /**
     * Returns uids in cursor order; a null cursor yields an empty array, and the cursor is closed
     * even if reading throws.
     */
    String[] getMessageUrisByIds(long[] ids) {
        Cursor cursor = null;
        try {
            cursor = mailProviderClient.getMailsExtended(ids, new String[]{"uid"});
            ArrayList<String> uids = new ArrayList<>();
            String uid;
            while (cursor != null && cursor.moveToNext()) {
                uid = cursor.getString(cursor.getColumnIndex("uid"));
                // local-only messages have no server counterpart
                if (!uid.startsWith("K9LOCAL:")) {
                    uids.add(uid);
                }
            }
            return uids.toArray(new String[uids.size()]);
        } finally {
            Io.closeQuietly(cursor);
        }
    }
}
