/*
 * Carries out the queued REST commands that RestCommandsProcessor hands over. Each method parses
 * the command's string arguments by position and runs a command obtained from CommandsProvider. A
 * move splits uids into locally created and server-side ones. It turns a move into the trash into
 * deleteMessages and sends any other move as a server move command. It then queues a folder-list
 * refresh and, unless the source is type 1, a refresh of the source folder. Exceptions thrown here
 * flow back to the processor, which decides by their type whether the command stays queued.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.core.Flag;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.store.LocalStore;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This class holds all the commands that need to be persisted so they can be retried later.
 */
class RestPersistedCommandsExecutor {

    private final FolderProviderClient folderProviderClient;
    private final MailProviderClient mailProviderClient;
    private final RestNonPersistedCommandsExecutor nonPersistedCommandsController;
    private final ConversionHelper conversionHelper;
    private final PersistentCommandEnqueuer persistentCommandEnqueuer;
    private final CommandsProvider commandsProvider;

    @Inject
        RestPersistedCommandsExecutor(FolderProviderClient folderProviderClient,
                                      MailProviderClient mailProviderClient,
                                      RestNonPersistedCommandsExecutor nonPersistedCommandsController,
                                      ConversionHelper conversionHelper,
                                      PersistentCommandEnqueuer persistentCommandEnqueuer, CommandsProvider commandsProvider) {

        this.folderProviderClient = folderProviderClient;
        this.mailProviderClient = mailProviderClient;
        this.nonPersistedCommandsController = nonPersistedCommandsController;
        this.conversionHelper = conversionHelper;
        this.persistentCommandEnqueuer = persistentCommandEnqueuer;
        this.commandsProvider = commandsProvider;
    }

    void processPendingSetFlag(LocalStore.PendingCommand command, Account account) throws Exception {

        // parseBoolean yields false for any string other than "true" in any letter case.
        boolean newState = Boolean.parseBoolean(command.getArguments()[0]);
        Flag flag = Flag.valueOf(command.getArguments()[1]);

        // The uids are every argument after the first two; with four arguments the array holds the
        // last two.
        String[] uids = new String[command.getArguments().length - 2];
        System.arraycopy(command.getArguments(), 2, uids, 0, command.getArguments().length - 2);
        // When no uid follows or the first is null, nothing is applied, and the command still
        // counts as done and is removed.
        if (uids.length == 0 || uids[0] == null) {
            return;
        }
        commandsProvider.getSetFlagCommand(account,
                newState,
                flag,
                uids
        ).doCommand();
    }

    void processPendingDraftUpload(LocalStore.PendingCommand command, Account account) {
        long draftId = Long.parseLong(command.getArguments()[0]);

        // A CommandException is logged and swallowed, so the draft command leaves the queue as if
        // it had succeeded. Runtime errors still reach the processor.
        try {
            commandsProvider.getUploadDraftCommand(
                    account,
                    draftId
            ).doCommand();
        } catch (CommandException e) {
            Timber.e(e,"Exception is not handled during draft upload. This shouldn't happen ");
        }
    }

    void processPendingMove(LocalStore.PendingCommand command, Account account) throws Exception {
        List<String> localUids = new ArrayList<>();
        List<String> remoteUids = new ArrayList<>();

        String[] params = command.getArguments();
        int startIndex = 0;
        String srcFolderId = params[startIndex++];
        String destinationFolderId = params[startIndex++];

        // Boolean.valueOf yields true only for "true" in any letter case.
        boolean isCopy = Boolean.valueOf(params[startIndex++]);

        MailFolder srcMailFolder = folderProviderClient.getMailFolder(account.getId(), srcFolderId);
        // An unknown source folder skips the whole move, yet the method returns normally and the
        // command is removed from the queue.
        if (srcMailFolder != null) {
            boolean isDraftFolder = srcMailFolder.getType().intValue() == 3;
            boolean isOutbox = srcMailFolder.getType().intValue() == 5;

            for (int i = startIndex; i < params.length; i++) {
                String uuid = params[i];
                // Uids with this prefix are kept apart from server uids. They are only deleted
                // from the local provider in the trash branch and are left out of the server move.
                if (uuid.startsWith("K9LOCAL:")) {
                    localUids.add(uuid);
                } else {
                    remoteUids.add(uuid);
                }
            }

            // The destination id is compared with the account's trash folder name, and a match
            // turns the move into a delete.
            if (destinationFolderId.equals(account.getTrashFolderName())) {
                // True only when the source type is neither 3 nor 5 and isCopy is false. A source
                // of type 3 gives false whatever the other values are.
                boolean deleteMsgImmediatelly = !isDraftFolder && !isOutbox && !isCopy;
                deleteMessages(account, remoteUids, localUids, deleteMsgImmediatelly);
            } else {
                // Looks up the local numeric folder id for the destination, which the move command
                // takes in place of the string id.
                long localDestinationId = conversionHelper.getFolderId(account.getId(), destinationFolderId);

                commandsProvider.getMoveMessagesCommand(
                        account.getUuid(),
                        localDestinationId,
                        remoteUids
                ).doCommand();
            }

            // Runs after either branch, so every move that finds its source folder queues a
            // folder-list refresh.
            persistentCommandEnqueuer.listFolders(account.getId(), true, false);

            // Sources of type 1 get no refresh; any other source has a refresh queued by its path.
            if (srcMailFolder.getType().intValue() != 1) {
                persistentCommandEnqueuer.refreshFolder(account.getUuid(), srcMailFolder.getPath());
            }
        }
    }

    private void deleteMessages(
            Account account,
            List<String> remoteUids,
            List<String> localUids,
            boolean isSoftDelete
    ) throws CommandException {
        // An empty remote list makes no server call.
        if (!remoteUids.isEmpty()) {
            commandsProvider.getDeleteMessagesCommand(
                    account,
                    remoteUids,
                    isSoftDelete)
                    .doCommand();

            // When isSoftDelete is false, the remote uids are also removed from the local provider
            // right after the server command.
            if (!isSoftDelete) {
                mailProviderClient.deleteMailsByUuid(remoteUids.toArray(new String[remoteUids.size()]));
            }
        }
        // Local uids are deleted from the provider whatever isSoftDelete says, because they have
        // no server copy to delete.
        if (!localUids.isEmpty()) {
            mailProviderClient.deleteMailsByUuid(localUids.toArray(new String[localUids.size()]));
        }
    }


    void processPendingEmptyFolder(LocalStore.PendingCommand command) throws Exception {
        // Long.valueOf and Integer.valueOf throw NumberFormatException on a non-numeric argument,
        // which is a runtime error the processor treats as permanent.
        long folderId = Long.valueOf(command.getArguments()[0]);
        int folderType = Integer.valueOf(command.getArguments()[1]);
        commandsProvider.getDeleteAllMailsInFolderRestCommand(
                folderId,
                folderType
        ).doCommand();
    }

    void processPendingRefreshFolder(LocalStore.PendingCommand command, Account account) throws MessagingException {
        // The command is removed before the refresh runs, so it leaves the queue even if the
        // refresh then fails. The processor removes it a second time after a normal return.
        account.getLocalStore().removePendingCommand(command);
        String providerId = command.getArguments()[0];
        nonPersistedCommandsController.refreshFolder(account, providerId);
    }
}
