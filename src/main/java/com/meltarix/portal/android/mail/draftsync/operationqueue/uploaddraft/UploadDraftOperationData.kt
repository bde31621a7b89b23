/*
 * Names the account, draft and revision to upload; the generated toString lists all three.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue.uploaddraft

import com.meltarix.portal.android.mail.operationqueue.OperationData

data class UploadDraftOperationData(val accountId: Long, val draftId: Long, val revisionId: Long) : OperationData
