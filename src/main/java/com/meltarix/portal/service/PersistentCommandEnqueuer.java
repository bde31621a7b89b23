package com.meltarix.portal.service;

import android.content.Intent;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.operationqueue.helper.PrimitivesUtils;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.model.Folder;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Set;

import timber.log.Timber;

/**
 * Helper class which enqueues persistent commands.
 */
public class PersistentCommandEnqueuer {

    /**
     * The {@code long} constant to be used as default value.
     */
    public static final long DEFAULT_VALUE = -123L;

    /**
     * The {@code int} constant defining the delete message type.
     */
    public static final int DELETE_MESSAGE = 3;

    /**
     * The {@code int} constant defining the set unread message type.
     */
    public static final int SET_UNREAD = 4;

    /**
     * The {@code int} constant defining the toggle star type.
     */
    public static final int TOGGLE_STAR = 6;

    /**
     * The {@code int} constant defining the set spam type.
     */
    public static final int SET_SPAM = 7;

    /**
     * The {@code int} constant defining the move messages type.
     */
    public static final int MOVE_MESSAGES = 8;

    /**
     * Callback that fills a fresh Intent with the extras of one command and returns the Intent
     * that gets enqueued, which may be a different instance.
     */
    public interface OnCommandIntentCreatedListener {
        Intent onCommandIntentCreated(Intent commandIntent);
    }

    /**
     * Callback for set-based commands; ids is the primitive copy of the caller's id set, built on
     * the executor thread before this runs.
     */
    public interface OnCommandIntentCreatedWithIdsListener {
        Intent onCommandIntentCreatedWithIds(Intent commandIntent, long[] ids);
    }


    /**
     * Command type codes are not contiguous, so new codes must be checked against every existing
     * constant to stay unique.
     */
    public static final int CLEAR_NEW_MAILS = 33;

    /**
     *The {@code int} constant defining the set forwarded type.
     */
    public static final int SET_FORWARDED = 31;

    /**
     * The {@code int} constant defining the set answered type.
     */
    public static final int SET_ANSWERED = 32;

    /**
     * The {@code int} constant defining the list folders type.
     */
    public static final int LIST_FOLDERS = 21;

    /**
     * The {@code int} constant defining the list folders and refresh type.
     */
    public static final int LIST_FOLDERS_AND_REFRESH = 81;

    /**
     * The {@code int} constant defining the refresh folder type.
     */
    public static final int REFRESH_FOLDER = 80;

    /**
     * The {@code int} constant defining the delete pending hidden type.
     */
    public static final int DELETE_PENDING_HIDDEN = 38;

    /**
     * The {@code int} constant defining the empty folder type.
     */
    public static final int EMPTY_FOLDER = 39;

    /**
     * The {@code String} constant defining the ACCOUNT_ID field.
     */
    public static final String ACCOUNT_ID = "ACCOUNT_ID";

    /**
     * The {@code String} constant defining the ACCOUNT_UUID field.
     */
    public static final String ACCOUNT_UUID = "ACCOUNT_UUID";

    /**
     * The {@code String} constant defining the MESSAGES_IDs field.
     */
    public static final String MESSAGES_IDS = "MESSAGES_IDs";

    /**
     * The {@code String} constant defining the MESSAGES_UIDs field.
     */
    public static final String MESSAGES_UIDS = "MESSAGES_UIDs";

    /**
     * The {@code String} constant defining the NEW_UNREAD_STATE field.
     */
    public static final String NEW_UNREAD_STATE = "NEW_UNREAD_STATE";

    /**
     * The {@code String} constant defining the NEW_STAR_STATE field.
     */
    public static final String NEW_STAR_STATE = "NEW_STAR_STATE";

    /**
     * The {@code String} constant defining the IS_SPAM field.
     */
    public static final String IS_SPAM = "IS_SPAM";

    /**
     * The {@code String} constant defining the TARGET_FOLDER_ID field.
     */
    public static final String TARGET_FOLDER_ID = "TARGET_FOLDER_ID";

    /**
     * The {@code String} constant defining the FOLDER_TYPE field.
     */
    public static final String FOLDER_TYPE = "FOLDER_TYPE";

    /**
     * The {@code String} constant defining the MESSAGE_ID field.
     */
    public static final String MESSAGE_ID = "MESSAGE_ID";

    /**
     * The {@code String} constant defining the FOLDER_ID field.
     */
    public static final String FOLDER_ID = "FOLDER_ID";

    /**
     * The {@code String} constant defining the FOLDER_ID_LIST field.
     */
    public static final String FOLDER_ID_LIST = "FOLDER_ID_LIST";

    /**
     * The {@code String} constant defining the SKIP_MOVE_TO_TRASH field.
     */
    public static final String SKIP_MOVE_TO_TRASH = "SKIP_MOVE_TO_TRASH";

    /**
     * The {@code String} constant defining the COMMAND field.
     */
    public static final String COMMAND = "COMMAND";

    /**
     * The {@code String} constant defining the FOLDER field.
     */
    public static final String FOLDER = "FOLDER";

    /**
     * The {@code String} constant defining the IS_REFRESH_REMOTE field.
     */
    public static final String IS_REFRESH_REMOTE = "IS_REFRESH_REMOTE";

    /**
     * Looked up again on every enqueue so that an account removed between the call and execution
     * drops the command.
     */
    private final Preferences preferences;
    private final RxCommandExecutor rxCommandExecutor;
    /**
     * Receives each filled Intent together with its command type; the type is passed separately
     * and also written as the COMMAND extra.
     */
    private final OperationEnqueuer operationEnqueuer;

    /**
     * Constructor.
     * @param preferences The preference object. Must not be {@code null}.
     * @param rxCommandExecutor The rx command executor. Must not be {@code null}.
     * @param operationEnqueuer The operation enqueuer. Must not be {@code null}.
     */
    public PersistentCommandEnqueuer(final Preferences preferences,
                                     final RxCommandExecutor rxCommandExecutor,
                                     final OperationEnqueuer operationEnqueuer) {

        this.preferences = preferences;
        this.rxCommandExecutor = rxCommandExecutor;
        this.operationEnqueuer = operationEnqueuer;

    }

    /**
     * Deletes message with given id
     * @param messageId id of the message to be deleted
     */
    public void deleteMessageById(final long accountId, final long messageId) {
        // Keeps the default of moving the message to trash rather than deleting it outright.
        deleteMessageById(accountId, messageId, false);
    }

    /**
     * Deletes message with given id
     * @param messageId id of the message to be deleted
     */
    public void deleteMessageById(final long accountId, final long messageId, boolean skipMoveToTrash) {
        // The account id only gates the enqueue here; it is not written into the Intent, so the
        // consumer must resolve the account from MESSAGE_ID.
        enqueueCommand(accountId, DELETE_MESSAGE, commandIntent -> {
            commandIntent.putExtra(COMMAND, DELETE_MESSAGE);
            commandIntent.putExtra(MESSAGE_ID, messageId);
            commandIntent.putExtra(SKIP_MOVE_TO_TRASH, skipMoveToTrash);
            return commandIntent;
        });
    }

    /**
     * Deletes messages with given uIds
     * @param messageUids uids of the messages to be deleted
     */
    public void deleteMessageByUId(final long accountId, final String[] messageUids) {
        enqueueCommand(accountId, DELETE_MESSAGE, commandIntent -> {
            commandIntent.putExtra(COMMAND, DELETE_MESSAGE);
            commandIntent.putExtra(MESSAGES_UIDS, messageUids);
            // Unlike the id-based variant, uids are not globally unique, so the account id travels
            // with them.
            commandIntent.putExtra(ACCOUNT_ID, accountId);
            return commandIntent;
        });
    }

    /**
     * Deletes messages with given ids
     * @param mailIdsSet ids of the message to be deleted
     */
    public void deleteMessageById(Set<Long> mailIdsSet) {
        // No account check applies on this path; the ids alone identify the messages, possibly
        // across several accounts.
        enqueueCommand(mailIdsSet, DELETE_MESSAGE, (commandIntent, mailIds) -> {
            commandIntent.putExtra(COMMAND, DELETE_MESSAGE);
            commandIntent.putExtra(MESSAGES_IDS, mailIds);
            return commandIntent;
        });
    }

    /**
     * Toggles unread flag for message with given id
     * @param messageId id of the message
     * @param newUnreadState new unread state for the message
     */
    public void toggleUnread(final long accountId, final long messageId, final boolean newUnreadState) {
        enqueueCommand(accountId, SET_UNREAD, commandIntent -> {
            commandIntent.putExtra(COMMAND, SET_UNREAD);
            // Wrapped in a one-element array so the consumer reads MESSAGES_IDS the same way as
            // for the set-based overload.
            commandIntent.putExtra(MESSAGES_IDS, new long[] { messageId });
            commandIntent.putExtra(NEW_UNREAD_STATE, newUnreadState);
            return commandIntent;
        });
    }

    /**
     * Toggles unread flag for messages with given ids
     * @param accountIdMailIdsMap ids of the messages
     * @param newUnreadState new unread state for the messages
     */
    public void toggleUnread(final Set<Long> accountIdMailIdsMap,
                             final boolean newUnreadState) {
        // Despite the parameter name this is a set of mail ids, not a map keyed by account.
        enqueueCommand(accountIdMailIdsMap, SET_UNREAD, (commandIntent, mailIds) -> {
            commandIntent.putExtra(COMMAND, SET_UNREAD);
            commandIntent.putExtra(MESSAGES_IDS, mailIds);
            commandIntent.putExtra(NEW_UNREAD_STATE, newUnreadState);
            return commandIntent;
        });
    }

    /**
     * Toggles star flag for messages with given ids
     * @param mailIdsMap ids of the messages
     * @param newStarState new star state for the message
     */
    public void toggleStar(final Set<Long> mailIdsMap, final boolean newStarState) {
        enqueueCommand(mailIdsMap, TOGGLE_STAR, (commandIntent, mailIds) -> {
            commandIntent.putExtra(COMMAND, TOGGLE_STAR);
            commandIntent.putExtra(MESSAGES_IDS, mailIds);
            commandIntent.putExtra(NEW_STAR_STATE, newStarState);
            return commandIntent;
        });
    }

    /**
     * Toggles star flag for message with given id
     * @param messageId id of the message
     * @param newStarState new star state for the message
     */
    public void toggleStar(final long accountId, final long messageId, final boolean newStarState) {
        enqueueCommand(accountId, TOGGLE_STAR, commandIntent -> {
            commandIntent.putExtra(COMMAND, TOGGLE_STAR);
            commandIntent.putExtra(MESSAGES_IDS, new long[] { messageId });
            commandIntent.putExtra(NEW_STAR_STATE, newStarState);
            return commandIntent;
        });
    }

    /**
     * Toggles star flag for messages with given uids
     * @param mailUids UIds of the messages
     * @param newStarState new star state for the messages
     */
    public void toggleStarByMailUid(final long accountId, final String[] mailUids, final boolean newStarState) {
        // Like moveMessagesByUid and deleteMessageByUId, this adds ACCOUNT_ID, so the
        // uids reach the consumer with their account.
        enqueueCommand(accountId, TOGGLE_STAR, commandIntent -> {
            commandIntent.putExtra(COMMAND, TOGGLE_STAR);
            commandIntent.putExtra(MESSAGES_UIDS, mailUids);
            commandIntent.putExtra(ACCOUNT_ID, accountId);
            commandIntent.putExtra(NEW_STAR_STATE, newStarState);
            return commandIntent;
        });
    }

    /**
     * Marks messages with given ids as spam
     * @param mailIdsSet ids of the messages
     * @param spam spam state
     */
    public void setSpam(final Set<Long> mailIdsSet, final boolean spam) {
        enqueueCommand(mailIdsSet, SET_SPAM, (commandIntent, mailIds) -> {
            commandIntent.putExtra(COMMAND, SET_SPAM);
            commandIntent.putExtra(MESSAGES_IDS, mailIds);
            commandIntent.putExtra(IS_SPAM, spam);
            return commandIntent;
        });
    }

    /**
     * Marks message with given id as spam
     * @param messageId id of the message
     * @param spam spam state
     */
    public void setSpam(final long accountId, final long messageId, final boolean spam) {
        enqueueCommand(accountId, SET_SPAM, commandIntent -> {
            commandIntent.putExtra(COMMAND, SET_SPAM);
            commandIntent.putExtra(MESSAGES_IDS, new long[] { messageId });
            commandIntent.putExtra(IS_SPAM, spam);
            return commandIntent;
        });
    }

    /**
     * Resets the new-mail state of one folder, addressed by the account's uuid rather than its
     * numeric id.
     */
    public void clearNewMails(final long accountId, final long virtualFolderId) {
        enqueueCommand(accountId, CLEAR_NEW_MAILS, commandIntent -> {
            // Looked up a second time inside the callback; if the account vanished in between, an
            // Intent without COMMAND is still enqueued.
            Account account = preferences.getAccount(accountId);
            if (account != null) {
                commandIntent.putExtra(COMMAND, CLEAR_NEW_MAILS);
                commandIntent.putExtra(ACCOUNT_UUID, account.getUuid());
                commandIntent.putExtra(FOLDER_ID, virtualFolderId);
            }

            return commandIntent;
        });
    }

    /**
     * Moves the mails with given ids to target folder with id targetFolderId
     * @param mailIdsMap selected mailIds
     * @param targetFolderId targetFolderId
     */
    public void moveMessages(final Set<Long> mailIdsMap, final long targetFolderId) {
        // Null, empty, or the unified inbox as target are rejected up front, because the unified
        // inbox is virtual and cannot be a real move target.
        if (mailIdsMap != null && !mailIdsMap.isEmpty()
                && targetFolderId != Folder.UnifiedInbox.getFolderId()) {
            enqueueCommand(mailIdsMap, MOVE_MESSAGES, (commandIntent, mailIds) -> {
                commandIntent.putExtra(COMMAND, MOVE_MESSAGES);
                commandIntent.putExtra(TARGET_FOLDER_ID, targetFolderId);
                commandIntent.putExtra(MESSAGES_IDS, mailIds);
                return commandIntent;
            });
        } else {
            Timber.w("move selected messages failed, incorrect parameters");
        }
    }

    /**
     * Moves the mails with given uids to target folder with id targetFolderId
     * @param mailUids mail uids
     * @param targetFolderId targetFolderId
     */
    public void moveMessagesByUid(final long accountId, final String[] mailUids, final long targetFolderId) {
        // Unlike moveMessages, an empty uid array is accepted and enqueued.
        if (mailUids != null && targetFolderId != Folder.UnifiedInbox.getFolderId()) {
            enqueueCommand(accountId, MOVE_MESSAGES, commandIntent -> {
                commandIntent.putExtra(COMMAND, MOVE_MESSAGES);
                commandIntent.putExtra(ACCOUNT_ID, accountId);
                commandIntent.putExtra(TARGET_FOLDER_ID, targetFolderId);
                commandIntent.putExtra(MESSAGES_UIDS, mailUids);
                return commandIntent;
            });
        } else {
            Timber.w("move selected messages failed, incorrect parameters");
        }
    }

    /**
     * Deletes all messages in the specified folder
     *
     * @param accountId
     *            Identifier for the account we're working with.
     * @param folderType
     *            Type of the folder to empty.
     */
    public void emptyFolder(final long accountId, final FolderType.ImapFolder folderType) {
        enqueueCommand(accountId, EMPTY_FOLDER, commandIntent -> {
            commandIntent.putExtra(COMMAND, EMPTY_FOLDER);
            commandIntent.putExtra(ACCOUNT_ID, accountId);
            // The folder type is sent as its raw value so the Intent carries a plain extra rather
            // than the enum.
            commandIntent.putExtra(FOLDER_TYPE, folderType.getValue());
            return commandIntent;
        });
    }

    /**
     * Sets the given mailId as answered
     * @param accountId accountId
     * @param mailId the message id
     */
    public void markMailAsAnswered(final long accountId, final long mailId) {
        enqueueCommand(accountId, SET_ANSWERED, commandIntent -> {
            commandIntent.putExtra(COMMAND, SET_ANSWERED);
            commandIntent.putExtra(MESSAGE_ID, mailId);
            return commandIntent;
        });
    }

    /**
     * Sets the given mailId as forwarded
     * @param accountId accountId
     * @param mailId the message id
     */
    public void markMailAsForwarded(final long accountId, final long mailId) {
        enqueueCommand(accountId, SET_FORWARDED, commandIntent -> {
            commandIntent.putExtra(COMMAND, SET_FORWARDED);
            commandIntent.putExtra(MESSAGE_ID, mailId);
            return commandIntent;
        });
    }

    /**
     * Method is used to refresh information about all folders of a given account.
     *
     * @param accountId
     *         ID of the account
     * @param refreshRemote
     *         whether the remote folders are refreshed too
     */
    public void listFolders(final long accountId, final boolean refreshRemote) {
        enqueueCommand(accountId, LIST_FOLDERS, commandIntent -> {
            commandIntent.putExtra(COMMAND, LIST_FOLDERS);
            commandIntent.putExtra(ACCOUNT_ID, accountId);
            commandIntent.putExtra(IS_REFRESH_REMOTE, refreshRemote);

            return commandIntent;
        });
    }

    /**
     * Like listFolders, but also passes the folders to refresh afterwards; the list is put as a
     * serializable extra, so Folder.ImapFolder must stay serializable.
     */
    public void listFoldersAndRefresh(final long accountId, final boolean refreshRemote, final ArrayList<Folder.ImapFolder> folders) {
        enqueueCommand(accountId, LIST_FOLDERS_AND_REFRESH, commandIntent -> {
            commandIntent.putExtra(COMMAND, LIST_FOLDERS_AND_REFRESH);
            commandIntent.putExtra(ACCOUNT_ID, accountId);
            commandIntent.putExtra(IS_REFRESH_REMOTE, refreshRemote);
            commandIntent.putExtra(FOLDER_ID_LIST, folders);

            return commandIntent;
        });
    }

    /**
     * Refreshes a folder.
     *
     * @param folder the folder to refresh
     */
    public void refreshFolder(final long accountId, final Folder folder) {
        enqueueCommand(accountId, REFRESH_FOLDER, commandIntent -> {
            commandIntent.putExtra(COMMAND, REFRESH_FOLDER);
            commandIntent.putExtra(ACCOUNT_ID, accountId);
            // Stored as an Intent extra, so Folder must remain serializable or parcelable.
            commandIntent.putExtra(FOLDER, folder);
            return commandIntent;
        });
    }

    /**
     * Enqueues task in new Operation Queue.
     *
     * @param mailIds Identifiers of the entities to enqueue the command to.
     */
    private void enqueueCommand(final Set<Long> mailIds,
                                final int commandType,
                                OnCommandIntentCreatedWithIdsListener onCommandIntentCreatedWithIdsListener) {
        // Conversion and enqueueing run on the executor, not the caller's thread; the set must not
        // be modified until then.
        rxCommandExecutor.execute(() -> {
            final long[] ids = PrimitivesUtils.toPrimitiveArray(mailIds);
            enqueueInNewQueue(commandType, onCommandIntentCreatedWithIdsListener, ids);
        });
    }

    private void enqueueInNewQueue(int commandType, OnCommandIntentCreatedWithIdsListener onCommandIntentCreatedWithIdsListener, long[] ids) {
        Intent commandIntent = onCommandIntentCreatedWithIdsListener.onCommandIntentCreatedWithIds(new Intent(), ids);
        operationEnqueuer.enqueueOperation(commandIntent, commandType);
    }

    /**
     * Every per-account command passes through here; if the account is unknown at run time the
     * command is silently dropped.
     */
    private void enqueueCommand(final long accountId, final int commandType, final OnCommandIntentCreatedListener onCommandIntentCreatedListener) {
        rxCommandExecutor.execute(() -> {
            if (preferences.getAccount(accountId) != null) {
                Intent commandIntent = onCommandIntentCreatedListener.onCommandIntentCreated(new Intent());
                operationEnqueuer.enqueueOperation(commandIntent, commandType);
            }
        }, Functions.EMPTY_ACTION, throwable -> {
            if (commandType == DELETE_PENDING_HIDDEN) {
                Timber.e(throwable, "Deletion of hidden mails failed");
            }
        });
    }
}
