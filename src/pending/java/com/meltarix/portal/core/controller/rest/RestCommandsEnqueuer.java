/*
 * Builds pending commands for the REST controller and writes them to the account's local-store
 * queue, which RestCommandsProcessor later drains. Each enqueue method packs its arguments into a
 * string array in a fixed positional order, tags it with one of the controller's command names and
 * passes it to enqueuePendingCommand. The process methods in RestPersistedCommandsExecutor read
 * these arrays back by index.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.store.LocalStore;

import javax.inject.Inject;

import timber.log.Timber;

public class RestCommandsEnqueuer {
    @Inject
    public RestCommandsEnqueuer() {
    }

    /*
     * Persist a pending command so it can be processed later.
     */
    void enqueuePendingCommand(Account account, LocalStore.PendingCommand command) {
        // Writes a command to the local store's pending queue. A failure is logged and rethrown, so
        // callers learn that nothing was queued.
        Timber.d("queuePendingCommand " + command.getCommand());
        try {
            account.getLocalStore().addPendingCommand(command);
        } catch (Exception e) {
            Timber.e(e, "Critical error detected in queuePendingCommand");
            throw new RuntimeException("Unable to enqueue pending command", e);
        }
    }

    public void enqueueFolderRefresh(Account account, String folderId) {
        // One-element argument array; processPendingRefreshFolder reads the id back from index 0.
        String[] params = new String[] { folderId };
        LocalStore.PendingCommand command =
                new LocalStore.PendingCommand(RestMessagingController.PENDING_COMMAND_REFRESH_FOLDER, params);
        enqueuePendingCommand(account, command);
    }

    void enqueueMove(Account account, String sourceFolderId, String destinationFolderId, String[] uids,
                     boolean removalIsMove) {

        // Layout: source id, destination id, the boolean as "true" or "false", then the uids. With
        // two uids the array has five slots.
        String[] params = new String[uids.length + 3];
        int idInCommand = 0;
        params[idInCommand++] = sourceFolderId;
        params[idInCommand++] = destinationFolderId;
        params[idInCommand++] = String.valueOf(removalIsMove);
        System.arraycopy(uids, 0, params, idInCommand, uids.length);
        LocalStore.PendingCommand command =
                new LocalStore.PendingCommand(RestMessagingController.PENDING_COMMAND_MOVE_BULK, params);
        enqueuePendingCommand(account, command);
    }

    void enqueueSetFlag(Account account, String folderId, String flag, String[] uids) {

        // Layout: folder id, flag, then the uids, so the size is the uid count plus two. A null
        // uids array throws NullPointerException here, before anything is queued.
        String[] params = new String[uids.length + 2];
        int idInCommand = 0;
        params[idInCommand++] = folderId;
        params[idInCommand++] = flag;
        System.arraycopy(uids, 0, params, idInCommand, uids.length);
        LocalStore.PendingCommand command =
                new LocalStore.PendingCommand(RestMessagingController.PENDING_COMMAND_SET_FLAG_BULK, params);
        enqueuePendingCommand(account, command);
    }

    void enqueueDraftUploadCommand(Account account, long draftId) {
        // The draft id travels as its decimal string, and processPendingDraftUpload parses it back
        // with Long.parseLong.
        String[] params = new String[] { String.valueOf(draftId) };
        LocalStore.PendingCommand command =
                new LocalStore.PendingCommand(RestMessagingController.PENDING_COMMAND_DRAFTUPLOAD, params);
        enqueuePendingCommand(account, command);
    }

    void enqueueEmptyFolder(Account account, int folderType) {
        // The first slot holds the account id and the second the folder type, both as decimal
        // strings. processPendingEmptyFolder parses them back in that order.
        String[] params = new String[] { String.valueOf(account.getId()), String.valueOf(folderType) };
        LocalStore.PendingCommand command =
                new LocalStore.PendingCommand(RestMessagingController.PENDING_COMMAND_EMPTY_FOLDER, params);
        enqueuePendingCommand(account, command);
    }
}
