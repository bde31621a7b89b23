/*
 * Names the account UUID and the folder that a clear-new operation targets.
 */
package com.meltarix.portal.queue.clearnew

import com.meltarix.portal.queue.MailOperationData

data class ClearNewOperationData(val accountUuId: String, override val sourceFolderId: Long) : MailOperationData
