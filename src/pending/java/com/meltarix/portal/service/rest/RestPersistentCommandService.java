/*
 * Runs queued mail commands as background work. enqueueWork schedules an intent under one fixed
 * job id, onHandleWork reads its integer COMMAND extra, and parseCommand routes it to a handler
 * that reads its own extras and calls UserActionServiceHelper. A handler whose required extras are
 * missing only logs an error. When a command throws, restorePreCommandState unhides the affected
 * messages, but only for the delete, spam and move commands.
 */
package com.meltarix.portal.service.rest;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.meltarix.portal.core.Flag;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.helper.MessageHelper;
import com.meltarix.portal.service.UserActionServiceHelper;

import timber.log.Timber;

/**
 * Executes mail commands passed as intent extras. If a command fails, the hidden state of the
 * affected messages is rolled back.
 */
public class RestPersistentCommandService extends JobIntentService {

    /**
     * JobIntentService requires every enqueue for the same service class to use the same job id,
     * so all work for this service goes through this constant.
     */
    static final int JOB_ID = 56789;

    /**
     * Created once per service instance in the constructor and shared by every handler.
     */
    private final UserActionServiceHelper userActionServiceHelper;

    /**
     * Android creates services through a public no-argument constructor, so the helper cannot be
     * passed in and is built here instead.
     */
    public RestPersistentCommandService() {
        super();
        this.userActionServiceHelper = new UserActionServiceHelper();
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RestPersistentCommandService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Timber.d("onHandleWork");
        try {
            // The default 0 matches no case in parseCommand, so an intent without COMMAND is
            // ignored.
            int command = intent.getIntExtra("COMMAND", 0);
            parseCommand(intent, command);
        } catch (Exception e) {
            // The inner try keeps a failure while logging or rolling back from escaping
            // onHandleWork. Such a failure is only logged.
            try {
                Timber.wtf(e, "Exception while executing command");
                restorePreCommandState(intent);
            } catch (Exception e2) {
                Timber.e(e2, "Was not able to handle service exception");
            }
        }
    }

    /**
     * Maps numeric command codes to handlers, for example 8 goes to handleMoveMessagesCommand.
     * Only the list-folders path declares MessagingException, which onHandleWork catches like any
     * other exception.
     */
    protected void parseCommand(Intent intent, int command) throws MessagingException {
        Timber.d("parseCommand() - command: %s", command);

        switch (command) {
            case 21: {
                handleListFoldersCommand(intent);
                break;
            }
            case 42: {
                handlePushRefreshCommand(intent);
                break;
            }
            case 38: {
                handleDeletePendingHiddenCommand(intent);
                break;
            }
            case 32: {
                handleSetAnsweredCommand(intent);
                break;
            }
            case 31: {
                handleSetForwardedCommand(intent);
                break;
            }
            case 25: {
                handleProcessPendingCommandsCommand(intent);
                break;
            }
            case 26: {
                handleSaveDraftsCommand(intent);
                break;
            }
            case 39: {
                handleEmptyFolderCommand(intent);
                break;
            }
            case 8: {
                handleMoveMessagesCommand(intent);
                break;
            }
            case 7: {
                handleSetSpamCommand(intent);
                break;
            }
            case 4: {
                handleSetUnreadCommand(intent);
                break;
            }
            case 3: {
                handleDeleteMessagesCommand(intent);
                break;
            }
            case 6: {
                handleToggleStarCommand(intent);
                break;
            }
            // An unknown code does nothing and throws nothing, so no rollback follows.
            default:
        }
    }

    private void handleListFoldersCommand(Intent intent) throws MessagingException {
        // When both extras are present, the string account uid wins over the numeric account id.
        if (intent.hasExtra("ACCOUNT_UID")) {
            userActionServiceHelper.listFolders(
                    intent.getStringExtra("ACCOUNT_UID"),
                    intent.getBooleanExtra("IS_REFRESH_REMOTE", false));
        } else if (intent.hasExtra("ACCOUNT_ID")) {
            userActionServiceHelper.listFolders(
                    intent.getLongExtra("ACCOUNT_ID", -123L),
                    intent.getBooleanExtra("IS_REFRESH_REMOTE", false));
        } else {
            Timber.e("LIST_FOLDERS command ignored, called without account specified");
        }
    }


    private void handlePushRefreshCommand(Intent intent) {
        if (intent.hasExtra("ACCOUNT_ID")
                && intent.hasExtra("FOLDER_ID")) {
            // The ids are read here and then passed as folder first, account second.
            long folderId = intent.getLongExtra("FOLDER_ID", -123L);
            long accountId = intent.getLongExtra("ACCOUNT_ID", -123L);
            userActionServiceHelper.storeRefreshAfterPush(folderId, accountId);
        } else {
            Timber.e("PUSH_REFRESH command ignored, called without folder and account specified");
        }
    }


    private void handleDeletePendingHiddenCommand(Intent intent) {
        if (intent.hasExtra("FOLDER_ID")) {
            long folderId = intent.getLongExtra("FOLDER_ID", -123L);
            // A folder id is the only input, and no account is needed.
            userActionServiceHelper.deleteOldHidden(folderId);
        } else {
            Timber.e("DELETE_PENDING_HIDDEN command ignored, called without folder specified");
        }
    }

    private void handleSetForwardedCommand(Intent intent) {
        if (intent.hasExtra("MESSAGE_ID")) {
            // Forwarded and answered differ only in the flag set. Both always set it to true and
            // never clear it.
            userActionServiceHelper.setFlag(
                    intent.getLongExtra("MESSAGE_ID", -123L),
                    Flag.FORWARDED, true);
        } else {
            Timber.e("SET_FORWARDED command ignored, called without mail id specified");
        }
    }


    private void handleSetAnsweredCommand(Intent intent) {
        if (intent.hasExtra("MESSAGE_ID")) {
            userActionServiceHelper.setFlag(
                    intent.getLongExtra("MESSAGE_ID", -123L),
                    Flag.ANSWERED, true);
        } else {
            Timber.e("SET_ANSWERED command ignored, called without mail id specified");
        }
    }


    private void handleProcessPendingCommandsCommand(Intent intent) {
        if (intent.hasExtra("ACCOUNT_UID")) {
            userActionServiceHelper.processPendingCommands(
                    intent.getStringExtra("ACCOUNT_UID"));
        } else {
            Timber.e("PROCESS_PENDING_COMMANDS command ignored, called without account specified");
        }
    }

    private void handleSaveDraftsCommand(Intent intent) {
        // Both the account uid and the message id must be present, so the -777L default is not
        // used when the extra is missing.
        if (intent.hasExtra("ACCOUNT_UID")
                && intent.hasExtra("MESSAGE_ID")) {
            userActionServiceHelper.saveDrafts(
                    intent.getStringExtra("ACCOUNT_UID"),
                    intent.getLongExtra("MESSAGE_ID", -777L));
        } else {
            Timber.e("PROCESS_PENDING_COMMANDS command ignored, called without account specified");
        }
    }

    private void handleEmptyFolderCommand(Intent intent) {
        if (intent.hasExtra("ACCOUNT_ID")
                && intent.hasExtra("FOLDER_TYPE")) {
            userActionServiceHelper.emptyFolder(
                    intent.getLongExtra("ACCOUNT_ID", -123L),
                    intent.getIntExtra("FOLDER_TYPE", 7));
        } else {
            Timber.e("REMOVE_ACCOUNT Command ignored, wrong parameters");
        }
    }

    private void handleMoveMessagesCommand(Intent intent) {
        // The target folder and the id array are both required. A single MESSAGE_ID is not
        // accepted here.
        if (intent.hasExtra("TARGET_FOLDER_ID")
                && intent.hasExtra("MESSAGES_IDs")) {
            userActionServiceHelper.moveMessages(
                    intent.getLongExtra("TARGET_FOLDER_ID", -123L),
                    intent.getLongArrayExtra("MESSAGES_IDs"));
        } else {
            Timber.e("MOVE_MESSAGES Command ignored, wrong parameters");
        }
    }


    private void handleSetSpamCommand(Intent intent) {
        if (intent.hasExtra("MESSAGES_IDs")) {
            // If IS_SPAM is absent, false is passed, and the array is handed over as read.
            userActionServiceHelper.toggleSpam(
                    intent.getLongArrayExtra("MESSAGES_IDs"),
                    intent.getBooleanExtra("IS_SPAM", false));
        } else {
            Timber.e("SET_SPAM Command ignored, wrong parameters");
        }
    }



    private void handleToggleStarCommand(Intent intent) {
        if (intent.hasExtra("MESSAGES_IDs")) {
            // If NEW_STAR_STATE is absent, false is passed for the new state.
            userActionServiceHelper.toggleStar(
                    intent.getLongArrayExtra("MESSAGES_IDs"),
                    intent.getBooleanExtra("NEW_STAR_STATE", false));
        } else {
            Timber.e("TOGGLE_STAR Command ignored, wrong parameters");
        }
    }

    private void handleSetUnreadCommand(Intent intent) {
        if (intent.hasExtra("MESSAGES_IDs")) {
            // If NEW_UNREAD_STATE is absent, false is passed for the new state.
            userActionServiceHelper.setUnreadSelectedMessages(
                    intent.getLongArrayExtra("MESSAGES_IDs"),
                    intent.getBooleanExtra("NEW_UNREAD_STATE", false));
        } else {
            Timber.e("SET_UNREAD Command ignored, wrong parameters");
        }
    }

    private void handleDeleteMessagesCommand(Intent intent) {
        // The array form takes precedence. Only the single-message form reads SKIP_MOVE_TO_TRASH,
        // which defaults to false when absent.
        if (intent.hasExtra("MESSAGES_IDs")) {
            userActionServiceHelper.deleteSelectedMessages(
                    intent.getLongArrayExtra("MESSAGES_IDs"));
        } else if (intent.hasExtra("MESSAGE_ID")) {
            long messageId = intent.getLongExtra("MESSAGE_ID", -123L);
            boolean skipMoveToTrash =
                    intent.getBooleanExtra("SKIP_MOVE_TO_TRASH", false);

            userActionServiceHelper.deleteMessageById(messageId, skipMoveToTrash);
        } else {
            Timber.e("DELETE_MESSAGE Command ignored, wrong parameters");
        }
    }

    /**
     * Restores the pre-command state (best guess) by making the affected messages visible again.
     *
     * @param intent Intent containing command information.
     */
    protected void restorePreCommandState(Intent intent) {
        Timber.d("restorePreCommandState() Intent: %s", intent.toString());
        try {
            // Reads the same COMMAND extra that parseCommand switched on, so the rollback matches
            // the command that failed.
            int command = intent.getIntExtra("COMMAND", 0);
            switch (command) {
                case 3:
                    // Checks MESSAGES_IDs first, in the same order as handleDeleteMessagesCommand,
                    // so an intent holding both extras unhides the array that was acted on.
                    if (intent.hasExtra("MESSAGES_IDs")) {
                        MessageHelper.setMessagesHidden(intent
                                .getLongArrayExtra("MESSAGES_IDs"), 0);
                    } else if (intent.hasExtra("MESSAGE_ID")) {
                        MessageHelper.setMessagesHidden(new long[] {
                                intent.getLongExtra("MESSAGE_ID", -123L)
                        }, 0);
                    }
                    break;
                // Spam and move commands carry their ids only as MESSAGES_IDs, so that array is
                // unhidden with the same value 0 used for delete.
                case 7:
                case 8:
                    MessageHelper.setMessagesHidden(intent
                            .getLongArrayExtra("MESSAGES_IDs"), 0);
                    break;
                // Flag, folder, draft and refresh commands hide nothing, so they have no rollback.
                default:
                    break;
            }
        } catch (Exception e) {
            // Rollback errors are logged and swallowed, so this method does not throw back into
            // onHandleWork.
            Timber.wtf(e, "Exception while executing command");
        }
    }

}
