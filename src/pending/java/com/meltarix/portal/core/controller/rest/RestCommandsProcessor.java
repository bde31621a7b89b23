/*
 * Drains an account's pending-command queue from the local store. Each command is dispatched by
 * name to RestPersistedCommandsExecutor and removed from the queue once it has been handled.
 * Commands run in the order getPendingCommands returns them. A non-permanent QueueException
 * schedules a retry job and stops the run, leaving that command and any later ones queued.
 * Permanent failures and runtime errors drop the command and the run moves on to the next one.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.core.store.LocalStore;
import com.meltarix.portal.core.store.UnavailableStorageException;
import com.meltarix.portal.evernotejob.RetryOperationsJob;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Thread safe implementation for executing pending RetrocompatibleCommands.
 */
@Singleton
public class RestCommandsProcessor {
    private final RestPersistedCommandsExecutor restPersistedCommandsExecutor;

    @Inject
    RestCommandsProcessor(RestPersistedCommandsExecutor restPersistedCommandsExecutor) {
        this.restPersistedCommandsExecutor = restPersistedCommandsExecutor;
    }

    public void processPendingCommands(Account account) {
        // Locks the processor itself, which is shared within its injection scope, so a run for one
        // account waits for any other account's run to finish.
        synchronized (this) {
            Timber.d(" processPendingCommands %s", account.getUuid());
            try {
                LocalStore localStore = account.getLocalStore();

                List<LocalStore.PendingCommand> commands = localStore.getPendingCommands();

                Timber.d(" processPendingCommands pendingCommands %s", commands.size());
                if (commands.size() == 0) {
                    return;
                }

                for (LocalStore.PendingCommand command : commands) {
                    processCommand(account, localStore, command);
                }
            } catch (Exception e) {
                Timber.w(e, "Problem with processPendingCommands");
            }
        }
    }

    private void processCommand(Account account, LocalStore localStore, LocalStore.PendingCommand command)
        throws Exception {
        Timber.d("Processing pending command '%s'", command);
        Timber.d("Pending commands open: %s", localStore.getPendingCommands());

        try {
            switch (command.getCommand()) {
                case RestMessagingController.PENDING_COMMAND_DRAFTUPLOAD:
                    restPersistedCommandsExecutor.processPendingDraftUpload(command, account);
                    break;
                case RestMessagingController.PENDING_COMMAND_SET_FLAG_BULK:
                    restPersistedCommandsExecutor.processPendingSetFlag(command, account);
                    break;
                case RestMessagingController.PENDING_COMMAND_MOVE_BULK:
                    restPersistedCommandsExecutor.processPendingMove(command, account);
                    break;
                case RestMessagingController.PENDING_COMMAND_EMPTY_FOLDER:
                    restPersistedCommandsExecutor.processPendingEmptyFolder(command);
                    break;
                case RestMessagingController.PENDING_COMMAND_REFRESH_FOLDER:
                    restPersistedCommandsExecutor.processPendingRefreshFolder(command, account);
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected command!");
            }//switch
            // Reached only when the executor returns normally. Removing the command after dispatch
            // rather than before means an exception from the executor leaves it in the queue
            // unless a handler below removes it.
            localStore.removePendingCommand(command);
            Timber.d("Done processing pending command '%s'", command);
        } catch (QueueException e) {
            if (!e.isPermanentFailure()) {
                Timber.e("Failure of command '%s' was not permanent, keeping in queue, aborting process\u2026", command);
                RetryOperationsJob.schedule();
                throw e;
            } else {
                removePermanentlyFailedCommand(localStore, command, e);
            }
        } catch (RuntimeException e) {
            removePermanentlyFailedCommand(localStore, command, e);
        }
    }

    private void removePermanentlyFailedCommand(LocalStore localStore, LocalStore.PendingCommand command, Exception e)
        throws UnavailableStorageException {

        Timber.e(e, "Failure of command '%s' was permanent, removing command from queue", command);

        localStore.removePendingCommand(command);
    }
}
