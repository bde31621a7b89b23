/*
 * Builds draft operations, either fresh from enqueue requests or rebuilt from stored queue
 * entries. The direct create methods take typed data. The OperationFactory overrides instead
 * switch on the stored operation type: mapOperationDataClass names the data class for that type,
 * and createOperation casts the data and wraps it. Both switches know only UPLOAD_DRAFT and
 * DELETE_DRAFT, so REFRESH_DRAFTS or any other type throws IllegalArgumentException.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue

import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.operationqueue.deletedrafts.DeleteDraftsOperation
import com.meltarix.portal.android.mail.draftsync.operationqueue.deletedrafts.DeleteDraftsOperationData
import com.meltarix.portal.android.mail.draftsync.operationqueue.uploaddraft.UploadDraftOperation
import com.meltarix.portal.android.mail.draftsync.operationqueue.uploaddraft.UploadDraftOperationData
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationData
import com.meltarix.portal.android.mail.operationqueue.OperationFactory
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreEntity
import dagger.Lazy

/**
 * DraftRepo is held through dagger Lazy and fetched with get() only when an operation is built,
 * not when the factory is constructed.
 */
class DraftOperationFactory(private val draftRepo: Lazy<DraftRepo>) : OperationFactory() {

    fun createUploadDraftOperation(data: UploadDraftOperationData): UploadDraftOperation {
        return UploadDraftOperation(data, draftRepo.get())
    }

    fun createDeleteDraftOperation(data: DeleteDraftsOperationData): DeleteDraftsOperation {
        return DeleteDraftsOperation(data, draftRepo.get())
    }

    override fun createOperation(operationStoreEntity: OperationStoreEntity, operationData: OperationData): Operation<out OperationData> {
        return when (operationStoreEntity.operationType) {
            // The cast assumes operationData is an instance of the class that
            // mapOperationDataClass returns for the same type; a mismatch throws
            // ClassCastException.
            DraftOperations.UPLOAD_DRAFT -> UploadDraftOperation(operationData as UploadDraftOperationData, draftRepo.get())
            DraftOperations.DELETE_DRAFT -> DeleteDraftsOperation(operationData as DeleteDraftsOperationData, draftRepo.get())
            else -> {
                throw IllegalArgumentException("Unknown operation type " + operationStoreEntity.operationType)
            }
        }
    }

    override fun mapOperationDataClass(operationStoreEntity: OperationStoreEntity): Class<out OperationData> {
        return when (operationStoreEntity.operationType) {
            DraftOperations.UPLOAD_DRAFT -> UploadDraftOperationData::class.java
            DraftOperations.DELETE_DRAFT -> DeleteDraftsOperationData::class.java
            else -> {
                throw IllegalArgumentException("Unknown operation type " + operationStoreEntity.operationType)
            }
        }
    }
}
