/*
 * Describes a queued flag change: mail ids in one folder and account, a nullable flag, and the
 * state to set it to.
 */
package com.meltarix.portal.queue.setflag

import com.meltarix.portal.android.mail.operationqueue.persistence.Flag
import com.meltarix.portal.queue.MailOperationData

data class SetFlagOperationData(
    override val sourceFolderId: Long,
    val accountId: Long,
    val mailIds: List<Long>,
    val flag: Flag?,
    val newState: Boolean
) : MailOperationData
