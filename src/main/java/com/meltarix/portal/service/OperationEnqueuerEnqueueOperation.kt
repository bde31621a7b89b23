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
        32 -> enqueueSetFlag(intent, Flag.ANSWERED)
        31 -> enqueueSetFlag(intent, Flag.FORWARDED)
        33 -> enqueueClearNewMails(intent)
        7 -> enqueueSetSpam(intent)
        4 -> enqueueSetFlag(intent, Flag.SEEN)
        6 -> enqueueSetFlag(intent, Flag.FLAGGED)
        21 -> enqueueListFolders(intent)
        81 -> enqueueListFoldersAndRefresh(intent)
        3 -> enqueueDelete(intent)
        8 -> enqueueMove(intent)
        80 -> enqueueRefresh(intent)
        38 -> enqueueDeleteForHiddenMails(intent)
        39 -> enqueueEmptyFolder(intent)
        else -> throw OperationQueueException("Unknown operation type")
    }
