/*
 * Holds the account id and the draft ids for one delete operation.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue.deletedrafts

import com.meltarix.portal.android.mail.operationqueue.OperationData

class DeleteDraftsOperationData(val accountId: Long, val draftIds: List<Long>) : OperationData
