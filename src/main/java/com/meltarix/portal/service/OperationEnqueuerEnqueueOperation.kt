/*
 * Turns a numeric operation id from PersistentCommandEnqueuer into the matching suspending enqueue
 * call on OperationEnqueuer, passing the Intent through unchanged and returning that call's
 * result. SET_ANSWERED, SET_FORWARDED, SET_UNREAD and TOGGLE_STAR all share enqueueSetFlag and
 * differ only in the Flag they pass. Any id not listed throws OperationQueueException instead of
 * being skipped.
 */
package com.meltarix.portal.service

import android.content.Intent
import com.meltarix.portal.android.mail.operationqueue.OperationQueueException
import com.meltarix.portal.android.mail.operationqueue.persistence.Flag

/**
 * Maps an operation type to the matching enqueue call of [OperationEnqueuer].
 */

internal suspend fun OperationEnqueuer.enqueueOperationCoroutine(
    operationId: Int,
    intent: Intent
) =
    when (operationId) {
        PersistentCommandEnqueuer.SET_ANSWERED -> enqueueSetFlag(intent, Flag.ANSWERED)
        PersistentCommandEnqueuer.SET_FORWARDED -> enqueueSetFlag(intent, Flag.FORWARDED)
        PersistentCommandEnqueuer.CLEAR_NEW_MAILS -> enqueueClearNewMails(intent)
        PersistentCommandEnqueuer.SET_SPAM -> enqueueSetSpam(intent)
        // The call gets only the Intent and the Flag, SEEN here and FLAGGED for TOGGLE_STAR, with
        // no set-or-clear argument, so any direction has to come from the Intent itself.
        PersistentCommandEnqueuer.SET_UNREAD -> enqueueSetFlag(intent, Flag.SEEN)
        PersistentCommandEnqueuer.TOGGLE_STAR -> enqueueSetFlag(intent, Flag.FLAGGED)
        PersistentCommandEnqueuer.LIST_FOLDERS -> enqueueListFolders(intent)
        PersistentCommandEnqueuer.LIST_FOLDERS_AND_REFRESH -> enqueueListFoldersAndRefresh(intent)
        PersistentCommandEnqueuer.DELETE_MESSAGE -> enqueueDelete(intent)
        PersistentCommandEnqueuer.MOVE_MESSAGES -> enqueueMove(intent)
        PersistentCommandEnqueuer.REFRESH_FOLDER -> enqueueRefresh(intent)
        PersistentCommandEnqueuer.DELETE_PENDING_HIDDEN -> enqueueDeleteForHiddenMails(intent)
        PersistentCommandEnqueuer.EMPTY_FOLDER -> enqueueEmptyFolder(intent)
        else -> throw OperationQueueException("Unknown operation type")
    }
