package com.meltarix.portal.queue

import com.meltarix.portal.android.mail.operationqueue.OperationData

/**
 * Data of a queued mail operation: the folder it reads and, for operations that move mail, the folder the mail goes to
 * (-300 when there is none). The queue orders operations on the same folders by these ids.
 */
interface MailOperationData : OperationData {
    val sourceFolderId: Long
    val destinationFolderId: Long
        get() = -300L
}
