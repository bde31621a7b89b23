/*
 * Draft queue operation type tags; the factory and dependency handler recognise only upload and
 * delete.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue

import com.meltarix.portal.android.mail.operationqueue.OperationType

object DraftOperations {
    val REFRESH_DRAFTS = OperationType("REFRESH_DRAFTS")
    val UPLOAD_DRAFT = OperationType("UPLOAD_DRAFT")
    val DELETE_DRAFT = OperationType("DELETE_DRAFT")
}
