/*
 * Turns Android Intents that carry mail-action extras into operation-data objects and adds them to
 * an OperationQueue through the MailOperationFactory. enqueueOperation is the entry point: it
 * records a breadcrumb, runs the suspending dispatch on the calling thread with runBlocking, and
 * logs queue failures. Each enqueue handler reads its extras, resolves mails through
 * MailProviderClient and folders through FolderRepository, then adds operations, most of them one
 * per account or per account-and-folder group. Local mail ids are grouped by
 * splitMessagesByAccountAndFolder, while remote UIDs are resolved with getMails(accountId, uids).
 * Handlers throw OperationQueueException or CommandException when required extras are missing or a
 * needed folder cannot be found.
 */
package com.meltarix.portal.service

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailConverter
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Level
import com.meltarix.portal.android.mail.operationqueue.OperationQueue
import com.meltarix.portal.android.mail.operationqueue.OperationQueueException
import com.meltarix.portal.android.mail.operationqueue.persistence.Flag
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.queue.MailOperationFactory
import com.meltarix.portal.queue.clearnew.ClearNewOperationData
import com.meltarix.portal.queue.delete.DeleteMailsOperationData
import com.meltarix.portal.queue.emptyfolder.EmptyFolderOperationData
import com.meltarix.portal.queue.listfolders.ListFoldersOperationData
import com.meltarix.portal.queue.listfoldersandrefresh.ListFoldersAndRefreshOperationData
import com.meltarix.portal.queue.move.MoveMailsOperationData
import com.meltarix.portal.queue.refreshfolder.RefreshFolderOperationData
import com.meltarix.portal.queue.setflag.SetFlagOperationData
import com.meltarix.portal.queue.setspam.SetSpamOperationData
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Holds no mutable state of its own; every handler reads only the Intent it is given plus the
 * injected client, repository, factory and queue, so calls are independent of each other.
 */
class OperationEnqueuer(
    val mailProviderClient: MailProviderClient,
    val preferences: Preferences,
    val folderRepository: FolderRepository,
    val factory: MailOperationFactory,
    val queue: OperationQueue,
    val crashManager: CrashManager
) {

    /**
     * Blocks the caller until the operation is queued. Only OperationQueueException is caught and
     * turned into an error log plus an ERROR breadcrumb; any other exception thrown by a handler,
     * such as CommandException, reaches the caller.
     */
    @Suppress("TooGenericExceptionCaught", "ComplexCondition")
    fun enqueueOperation(intent: Intent, operationType: Int) {
        // The breadcrumb holds every extra of the Intent rendered by createIntentExtrasString, so
        // a crash report shows what was asked for even when queueing later fails.
        crashManager.addBreadcrumb(
            GenericBreadcrumb(
                message = "Enqueueing new operation",
                category = "Operation Queue",
                data = mapOf("intent-data" to createIntentExtrasString(intent))
            )
        )

        try {
            // runBlocking lets this non-suspending method wait for the suspending repository
            // lookups the handlers make; the thread is held until the whole dispatch completes.
            runBlocking {
                enqueueOperationCoroutine(operationType, intent)
            }
            Timber.w("Queued operation successfully, operation type: $operationType")
        } catch (e: OperationQueueException) {
            Timber.e(e, "Unable to queue operation, operation type: $operationType, data: ${createIntentExtrasString(intent)}")
            // A second breadcrumb at ERROR level marks the failure next to the earlier
            // "Enqueueing" one, using the same extras string.
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    level = Level.ERROR,
                    message = "Unable to queue operation, operation type: $operationType",
                    category = "Operation Queue",
                    data = mapOf("intent-data" to createIntentExtrasString(intent))
                )
            )
        }
    }

    @Throws(OperationQueueException::class, CommandException::class)
    internal suspend fun enqueueSetSpam(intent: Intent) {
        // Both extras must be present; IS_SPAM has no usable default here because it picks the
        // destination folder.
        if (!intent.hasExtra("MESSAGES_IDs") ||
            !intent.hasExtra("IS_SPAM")
        ) {
            throw CommandException("Unable to set spam operation, missing required data in the provided intent")
        }

        val isSpam = intent.getBooleanExtra("IS_SPAM", false)
        // The !! relies on the hasExtra check above.
        val messageIds = intent.getLongArrayExtra("MESSAGES_IDs")!!.toList()

        // Mail ids that have no stored mail drop out here, so an id list that matches nothing
        // queues no operation and raises no error.
        val messagesByAccountAndFolder: Map<Long, Map<Long, List<Mail>>> = splitMessagesByAccountAndFolder(messageIds)
        for ((accountId, messagesByFolder) in messagesByAccountAndFolder) {
            queueSetSpamPerFolder(messagesByFolder, accountId, isSpam)
        }
    }

    private suspend fun queueSetSpamPerFolder(
        messagesByFolder: Map<Long, List<Mail>>,
        accountId: Long,
        isSpam: Boolean
    ) {
        // One SetSpam operation is queued per source folder, so ids spread over Inbox and Archive
        // of one account give two operations with the same destination.
        for ((key, value) in messagesByFolder) {
            // isSpam true moves to the account's Spam folder; false moves back to its Inbox. The
            // lookup is repeated for each source folder.
            val targetFolder = if (isSpam) {
                folderRepository.getMailFolder(accountId, FolderType.ImapFolder.Spam)
            } else {
                folderRepository.getMailFolder(accountId, FolderType.ImapFolder.Inbox)
            }

            // When the account has no such folder the group is skipped silently; nothing is
            // thrown.
            targetFolder?.let { folder ->
                val data = SetSpamOperationData(
                    sourceFolderId = key,
                    destinationFolderId = folder.id,
                    accountId = accountId,
                    mailUids = value.map { it.uid }.toTypedArray(),
                    isSpam = isSpam
                )
                queue.addToQueue(factory.createSetSpamOperation(data))
            }
        }
    }

    /**
     * Synchronous because it needs no lookup: the account UUID and folder id pass straight into
     * the operation data.
     */
    @Throws(OperationQueueException::class, CommandException::class)
    internal fun enqueueClearNewMails(intent: Intent) {
        val accountUuid = intent.getStringExtra("ACCOUNT_UUID")
        val folderId = intent.getLongExtra("FOLDER_ID", -1L)

        // -1 is the sentinel for a missing FOLDER_ID, so a real folder with id -1 would also be
        // rejected.
        if (accountUuid == null || folderId == -1L) {
            throw CommandException(
                "Unable to set clearNewMails operation, missing required data in the provided intent: " +
                    "($accountUuid, $folderId)"
            )
        }

        val data = ClearNewOperationData(accountUuid, folderId)
        queue.addToQueue(factory.createClearNewOperation(data))
    }

    /**
     * Accepts either local ids (MESSAGES_IDs or a single MESSAGE_ID) or remote UIDs with
     * ACCOUNT_ID. An Intent with neither form queues nothing and throws nothing.
     */
    @Suppress("ComplexMethod", "MagicNumber", "NestedBlockDepth", "EmptyIfStatement")
    internal fun enqueueSetFlag(intent: Intent, flag: Flag) {
        when {
            intent.hasExtra("MESSAGES_IDs") || intent.hasExtra("MESSAGE_ID") -> {
                // MESSAGES_IDs wins when both id extras are present; a null array becomes an empty
                // list.
                val messageIds = if (intent.hasExtra("MESSAGES_IDs")) {
                    intent.getLongArrayExtra("MESSAGES_IDs")?.toList() ?: listOf()
                } else {
                    listOf(intent.getLongExtra("MESSAGE_ID", 0L))
                }

                val messagesByAccountAndFolder = splitMessagesByAccountAndFolder(messageIds)

                // The new flag value: NEW_STAR_STATE is taken as given, NEW_UNREAD_STATE is
                // inverted because the flag means seen, and true is used when neither extra
                // exists. Example: NEW_UNREAD_STATE=false (mark read) gives flagState true.
                val flagState = when {
                    intent.hasExtra("NEW_STAR_STATE") ->
                        intent.getBooleanExtra("NEW_STAR_STATE", false)
                    intent.hasExtra("NEW_UNREAD_STATE") ->
                        (intent.getBooleanExtra("NEW_UNREAD_STATE", false) == false)
                    else -> true
                }

                // Folders are merged, so one SetFlag operation is queued per account, with an
                // invalid source folder id standing for "any folder".
                for ((accountId, messagesByFolder) in messagesByAccountAndFolder) {
                    val messages = arrayListOf<Mail>()
                    for ((_, value) in messagesByFolder) {
                        when (flag) {
                            // For SEEN only mails whose unread state equals flagState are kept,
                            // i.e. the ones that would actually change: marking read (flagState
                            // true) keeps only mails with isUnread true. Other flags keep every
                            // mail.
                            Flag.SEEN -> messages.addAll(value.filter { it.isUnread == flagState })
                            else -> messages.addAll(value)
                        }
                    }

                    // The operation may carry an empty id list when every mail was filtered out;
                    // it is still queued.
                    val data = SetFlagOperationData(
                        sourceFolderId = Folder.Invalid.folderId,
                        accountId = accountId,
                        mailIds = messages.map { it.id },
                        flag = flag,
                        newState = flagState
                    )
                    queue.addToQueue(factory.createSetFlagOperation(data))
                }
            }
            // The UID path uses one account and does not apply the SEEN filter, so every resolved
            // mail is sent regardless of its current state.
            intent.hasExtra("MESSAGES_UIDs") && intent.hasExtra("ACCOUNT_ID") -> {
                val accountId = intent.getLongExtra("ACCOUNT_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
                val messageUids = intent.getStringArrayExtra("MESSAGES_UIDs")?.toList() ?: listOf()
                // UIDs are resolved to stored mails so the operation can carry local ids; UIDs
                // with no stored mail drop out.
                val messages = mailProviderClient.getMails(accountId, messageUids)

                val flagState = when {
                    intent.hasExtra("NEW_STAR_STATE") ->
                        intent.getBooleanExtra("NEW_STAR_STATE", false)
                    intent.hasExtra("NEW_UNREAD_STATE") ->
                        intent.getBooleanExtra("NEW_UNREAD_STATE", false) == false
                    else ->
                        true
                }

                val data = SetFlagOperationData(
                    sourceFolderId = Folder.Invalid.folderId,
                    accountId = accountId,
                    mailIds = messages.map { it.id },
                    flag = flag,
                    newState = flagState
                )
                queue.addToQueue(factory.createSetFlagOperation(data))
            }
            else -> {
            }
        }
    }

    @Throws(OperationQueueException::class)
    internal suspend fun enqueueEmptyFolder(intent: Intent) {
        val accountId = intent.getLongExtra("ACCOUNT_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
        // A missing or unknown FOLDER_TYPE falls back to Undefined, which then reaches the folder
        // lookup below.
        val folderType = FolderType.ImapFolder.fromValue(
            intent.getIntExtra("FOLDER_TYPE", FolderType.ImapFolder.Undefined.value)
        ) ?: FolderType.ImapFolder.Undefined

        // The folder must exist for the account; otherwise queueing fails, which enqueueOperation
        // logs.
        val folder = folderRepository.getMailFolder(accountId, folderType)
            ?: throw OperationQueueException("Unable to queue operation")

        val data = EmptyFolderOperationData(accountId, folderType, folder.id)
        queue.addToQueue(factory.createEmptyFolderOperation(data))
    }

    /**
     * Collects mails marked as swiped in one folder and deletes them: normal emails in batches,
     * other message types one by one.
     */
    @Throws(OperationQueueException::class)
    internal suspend fun enqueueDeleteForHiddenMails(intent: Intent) {
        if (!intent.hasExtra("FOLDER_ID")) {
            throw OperationQueueException("Unable to queue operation")
        }

        val folderId = intent.getLongExtra("FOLDER_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
        // Only the id, type and remote UID columns are requested, enough for MailConverter to
        // build the list below.
        val cursor = mailProviderClient.getSwipedMails(
            folderId,
            listOf("_id", "mailType", "remote_mail_uid")
        )
        runAndClose(cursor) { c ->

            val mails = arrayListOf<Long>()
            // The parsed list is fully read inside runAndClose, before the cursor is closed.
            val messageCursor = MailConverter.parseToList(c)
            for (mail in messageCursor) {
                val type = MessageType.fromString(mail.mailType)
                // Emails are batched so queueDeleteForMails can decide per folder between moving
                // to Trash and deleting outright.
                if (MessageType.EMAIL == type) {
                    Timber.d("delete hidden mail %s", mail.id)
                    mails.add(mail.id)
                } else {
                    Timber.d("delete hidden Ad %s", mail.id)
                    // Every non-email entry gets its own delete operation with skipMoveToTrash
                    // true.
                    enqueueDeleteForSingleMail(mail.id, true)
                }
            }

            // Called once after the loop; an empty list finds no mails and queues nothing.
            queueDeleteForMails(mails)
        }
    }

    /**
     * Queues a folder-list refresh for one account; the source folder is the invalid id because
     * the operation is not tied to a folder.
     */
    @Throws(OperationQueueException::class)
    internal fun enqueueListFolders(intent: Intent) {
        if (!intent.hasExtra("ACCOUNT_ID")) {
            throw OperationQueueException(
                "Unable to queue refresh folder list operation, missing required data in the provided intent"
            )
        }

        val accountId = intent.getLongExtra("ACCOUNT_ID", 0L)
        val data = ListFoldersOperationData(Folder.Invalid.folderId, accountId)
        queue.addToQueue(factory.createListFolderOperation(data))
    }

    @Throws(OperationQueueException::class)
    internal fun enqueueListFoldersAndRefresh(intent: Intent) {
        if (!intent.hasExtra("ACCOUNT_ID")) {
            throw OperationQueueException(
                "Unable to queue refresh folder list operation, missing required data in the provided intent"
            )
        }

        val accountId = intent.getLongExtra("ACCOUNT_ID", 0L)
        // FOLDER_ID_LIST must hold the ImapFolder list; when absent the !! throws
        // NullPointerException, which enqueueOperation does not catch.
        val folders = IntentCompat.getParcelableArrayListExtra(intent, "FOLDER_ID_LIST", Folder.ImapFolder::class.java)!!
        val data = ListFoldersAndRefreshOperationData(Folder.Invalid.folderId, accountId, folders.toList())
        queue.addToQueue(factory.createListFolderAndRefreshOperation(data))
    }

    /**
     * Both extras are required, and the parcelled Folder must also be valid.
     */
    @Throws(OperationQueueException::class)
    internal fun enqueueRefresh(intent: Intent) {
        if (!intent.hasExtra("ACCOUNT_ID") || !intent.hasExtra("FOLDER")) {
            throw OperationQueueException(
                "Unable to queue refresh folder operation, missing required data in the provided intent"
            )
        }

        val accountId = intent.getLongExtra("ACCOUNT_ID", 0L)
        // A FOLDER extra that cannot be read as a Folder becomes Folder.Invalid and is then
        // rejected by the check below.
        val receivedFolder = intent.getParcelableExtra<Folder>("FOLDER") ?: Folder.Invalid
        if (receivedFolder.isInvalidFolder()) {
            throw OperationQueueException("Operation ignored the provided FOLDER_ID can't be refreshed by this operation")
        }

        // isVirtual is passed on so the refresh operation can tell virtual folders from server
        // ones.
        val data = RefreshFolderOperationData(receivedFolder.folderId, receivedFolder.isVirtual, accountId)
        queue.addToQueue(factory.createRefreshFolderOperation(data))
    }

    /**
     * Local ids take priority; the UID form also needs ACCOUNT_ID. Either way the destination
     * comes from TARGET_FOLDER_ID, read later in enqueueMovePerFolder.
     */
    @Throws(OperationQueueException::class)
    internal suspend fun enqueueMove(intent: Intent) {
        if (intent.hasExtra("MESSAGES_IDs") &&
            intent.hasExtra("TARGET_FOLDER_ID")
        ) {
            val messageIds = intent.getLongArrayExtra("MESSAGES_IDs")?.toList() ?: listOf()
            val messagesByAccountAndFolder = splitMessagesByAccountAndFolder(messageIds)
            for ((accountId, messagesByFolder) in messagesByAccountAndFolder) {
                enqueueMovePerFolder(messagesByFolder, intent, accountId)
            }
        } else if (intent.hasExtra("MESSAGES_UIDs") &&
            intent.hasExtra("TARGET_FOLDER_ID") &&
            intent.hasExtra("ACCOUNT_ID")
        ) {
            val accountId = intent.getLongExtra("ACCOUNT_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
            // In the UID form all mails are treated as coming from this one source folder; without
            // a FOLDER_ID extra the source id is PersistentCommandEnqueuer.DEFAULT_VALUE.
            val folderId = intent.getLongExtra("FOLDER_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
            val messageUids = intent.getStringArrayExtra("MESSAGES_UIDs")?.toList() ?: listOf()
            val messages = mailProviderClient.getMails(accountId, messageUids)

            // Wrapped in a one-entry map so both forms share enqueueMovePerFolder.
            val messagesByFolder = mapOf(folderId to messages)
            enqueueMovePerFolder(messagesByFolder, intent, accountId)
        } else {
            throw OperationQueueException("Unable to queue operation")
        }
    }

    /**
     * Queues one MoveMails operation per source folder, carrying UIDs rather than local ids.
     */
    private suspend fun enqueueMovePerFolder(
        messagesByFolder: Map<Long, List<Mail>>,
        intent: Intent,
        accountId: Long
    ) {
        for ((sourceFolderId, mails) in messagesByFolder) {
            val messageUids = arrayListOf<String>()
            for (message in mails) {
                messageUids.add(message.uid)
            }

            // The destination is read and looked up again on each loop pass; it is the same for
            // every folder.
            val destinationFolderRequestId = intent.getLongExtra("TARGET_FOLDER_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
            val destinationFolderId = Folder.ImapFolder(destinationFolderRequestId)
            val destinationFolder = folderRepository.getMailFolder(destinationFolderId)
            // A group is skipped when the destination is unknown or equals its source folder, so
            // moving mails into the folder they are already in queues nothing.
            if (destinationFolder != null && destinationFolder.id != sourceFolderId) {
                val data = MoveMailsOperationData(
                    sourceFolderId = sourceFolderId,
                    destinationFolderId = destinationFolder.id,
                    accountId = accountId,
                    mailUids = messageUids
                )
                queue.addToQueue(factory.createMoveMailsOperation(data))
            }
        }
    }

    /**
     * Checked in order: id list, then UIDs with account, then a single id; the first matching form
     * is used. Only the single-id form honours SKIP_MOVE_TO_TRASH.
     */
    @Throws(OperationQueueException::class, CommandException::class)
    internal suspend fun enqueueDelete(intent: Intent) {
        when {
            // Routed through queueDeleteForMails, where the folder type decides between permanent
            // deletion and moving to Trash.
            intent.hasExtra("MESSAGES_IDs") -> {
                val messageIds = intent.getLongArrayExtra("MESSAGES_IDs")?.toList() ?: listOf()
                queueDeleteForMails(messageIds)
            }
            intent.hasExtra("MESSAGES_UIDs") && intent.hasExtra("ACCOUNT_ID") -> {
                val accountId = intent.getLongExtra("ACCOUNT_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
                val messageUids = intent.getStringArrayExtra("MESSAGES_UIDs")?.toList() ?: listOf()
                queueDeleteForMails(accountId, messageUids)
            }
            intent.hasExtra("MESSAGE_ID") -> {
                val messageRequestId = intent.getLongExtra("MESSAGE_ID", PersistentCommandEnqueuer.DEFAULT_VALUE)
                val skipMoveToTrash = intent.getBooleanExtra("SKIP_MOVE_TO_TRASH", false)
                enqueueDeleteForSingleMail(messageRequestId, skipMoveToTrash)
            }
            else -> throw CommandException("Unable to enqueue delete, required params not provided")
        }
    }

    /**
     * Uses the Trash folder of the mail's own account as destination; when the mail is not found
     * or that account has no Trash folder, nothing is queued, even with skipMoveToTrash true.
     */
    private suspend fun enqueueDeleteForSingleMail(messageId: Long, skipMoveToTrash: Boolean) {
        // First check if messageId is extended mail
        val mail = mailProviderClient.getMailExtended(messageId) ?: mailProviderClient.getMail(messageId) ?: return
        val sourceFolderId = mail.folderId
        val sourceAccountId = mail.accountId
        val destinationFolderId: FolderType.ImapFolder = FolderType.ImapFolder.Trash
        val destinationFolder = folderRepository.getMailFolder(sourceAccountId, destinationFolderId)

        // The skip flag is passed through unchanged; the operation itself decides how to use it.
        if (destinationFolder != null) {
            val destinationId = destinationFolder.id
            val data = DeleteMailsOperationData(
                sourceFolderId = sourceFolderId,
                destinationFolderId = destinationId,
                accountId = mail.accountId,
                mailIds = listOf(messageId),
                skipTrashFolder = skipMoveToTrash
            )
            queue.addToQueue(factory.createDeleteMailOperation(data))
        }
    }

    /**
     * Per account and source folder, mails already in Spam or Trash are queued for permanent
     * deletion (destination -1, skipTrashFolder true); mails elsewhere are queued for a move to
     * the account's Trash.
     */
    private suspend fun queueDeleteForMails(messageIds: List<Long>) {
        val messagesByAccountAndFolder = splitMessagesByAccountAndFolder(messageIds)
        for ((accountId, messagesByFolder) in messagesByAccountAndFolder) {
            for ((folderId, mails) in messagesByFolder) {
                val folder = folderRepository.getMailFolder(Folder.ImapFolder(folderId))
                // A source folder the repository cannot find gives a null type and falls to the
                // move-to-Trash branch.
                if (folder?.type is FolderType.ImapFolder.Spam || folder?.type is FolderType.ImapFolder.Trash) {
                    val data = DeleteMailsOperationData(
                        sourceFolderId = folderId,
                        destinationFolderId = -1,
                        accountId = accountId,
                        mailIds = mails.map { it.id },
                        skipTrashFolder = true
                    )
                    queue.addToQueue(factory.createDeleteMailOperation(data))
                } else {
                    // Without a Trash folder for the account this group is dropped without an
                    // error.
                    val targetFolder = folderRepository.getMailFolder(accountId, FolderType.ImapFolder.Trash)
                    if (targetFolder != null) {
                        val data = DeleteMailsOperationData(
                            sourceFolderId = folderId,
                            destinationFolderId = targetFolder.id,
                            accountId = accountId,
                            mailIds = mails.map { it.id },
                            skipTrashFolder = false
                        )
                        queue.addToQueue(factory.createDeleteMailOperation(data))
                    }
                }
            }
        }
    }

    /**
     * Same rules as the id-based overload, but for one account whose mails are found by UID and
     * grouped by folder.
     */
    private suspend fun queueDeleteForMails(accountId: Long, messageUids: List<String>) {
        val messagesByFolder = groupMessagesByFolder(accountId, messageUids)
        for ((folderId, mails) in messagesByFolder) {
            val folder = folderRepository.getMailFolder(Folder.ImapFolder(folderId))
            // Folders in Spam or Trash skip Trash and use -1 as the destination.
            if (folder?.type is FolderType.ImapFolder.Spam || folder?.type is FolderType.ImapFolder.Trash) {
                val data = DeleteMailsOperationData(
                    sourceFolderId = folderId,
                    destinationFolderId = -1,
                    accountId = accountId,
                    mailIds = mails.map { it.id },
                    skipTrashFolder = true
                )
                queue.addToQueue(factory.createDeleteMailOperation(data))
            } else {
                val targetFolder = folderRepository.getMailFolder(accountId, FolderType.ImapFolder.Trash)
                if (targetFolder != null) {
                    val data = DeleteMailsOperationData(
                        sourceFolderId = folderId,
                        destinationFolderId = targetFolder.id,
                        accountId = accountId,
                        mailIds = mails.map { it.id },
                        skipTrashFolder = false
                    )
                    queue.addToQueue(factory.createDeleteMailOperation(data))
                }
            }
        }
    }

    /**
     * The full mails are read, sorted by account_id and folderId.
     * Result: accountId → folderId → mails. Ids with no stored mail simply drop out, so an empty
     * input gives an empty map.
     */
    private fun splitMessagesByAccountAndFolder(messageIds: List<Long>): Map<Long, Map<Long, List<Mail>>> {
        // group the messages by accountId.
        // Then group the messages by folder id within the account.
        val messages = mailProviderClient.getMails(messageIds, "account_id,folderId")
        // Example: ids 1 and 2 in folder 10 of account 5 and id 3 in folder 20 of account 5 give
        // {5: {10: [1, 2], 20: [3]}}.
        return messages
            .groupBy { it.accountId }
            .mapValues { entry ->
                entry.value.groupBy { it.folderId }
            }
    }

    /**
     * UIDs with no stored mail for the account drop out, and an empty result gives an empty map.
     */
    private fun groupMessagesByFolder(accountId: Long, messageUids: List<String>): Map<Long, List<Mail>> {
        val messages = mailProviderClient.getMails(accountId, messageUids)
        return messages.groupBy { it.folderId }
    }

    /**
     * A null cursor means nothing to process and returns at once; otherwise the cursor is closed
     * even when the block throws.
     */
    private suspend fun runAndClose(cursor: Cursor?, runnable: suspend (Cursor) -> Unit) {
        if (cursor == null) {
            return
        }

        try {
            runnable(cursor)
        } finally {
            // Closing in finally releases the cursor also when queueing inside the block throws
            // OperationQueueException.
            Io.closeQuietly(cursor)
        }
    }

    /**
     * Builds a log text of all extras, one "(key : value - class), " entry each, with a trailing
     * separator. Null values are skipped, and an Intent without extras gives an empty string.
     */
    private fun createIntentExtrasString(intent: Intent): String {
        val intentExtras: Bundle? = intent.extras

        val outPut = StringBuilder()

        intentExtras?.keySet()?.forEach { key ->
            val extra = intentExtras.get(key)
            if (extra != null) {
                val extraClass = extra::class.java.name
                // Example: an extra ACCOUNT_ID=7 gives "(ACCOUNT_ID : 7 - java.lang.Long), ".
                outPut.append("($key : $extra - $extraClass), ")
            }
        }

        return outPut.toString()
    }
}
