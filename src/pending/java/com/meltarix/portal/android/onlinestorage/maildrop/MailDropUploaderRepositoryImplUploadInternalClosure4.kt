package com.meltarix.portal.android.onlinestorage.maildrop

import com.meltarix.portal.android.maildrop.MailDropError
import com.meltarix.portal.android.maildrop.MaildropUploadRequest
import com.meltarix.portal.android.maildrop.MaildropUploadState
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for collecting the errors and converting them into a suitable MailDropErrors.
 * @property request (required): It holds the information of the upload.
 */
internal class MailDropUploaderRepositoryImplUploadInternalClosure4(
    private val request: MaildropUploadRequest
) : suspend (FlowCollector<MaildropUploadState>, Throwable) -> Unit {
    /**
     * This method collects the error of the upload request and converts them to a suitable MailDropErrors.
     * @param collector As a collector acts  the consumer of the flow, receives the emitted values.
     * @param e (required): Required to use the its message for MailDropError.GenericException
     */
    override suspend operator fun invoke(collector: FlowCollector<MaildropUploadState>, e: Throwable) {
        // A MailDropError is passed through unchanged. A SmartDriveException is wrapped as
        // UploadFailed using its type value. Anything else becomes GenericException, with a fixed
        // message when the throwable's message is null.
        val errorType = when (e) {
            is MailDropError -> e

            is SmartDriveException ->
                MailDropError.UploadFailed(
                    request,
                    e.type.value
                )

            else -> MailDropError.GenericException(
                message = e.message ?: "Unknown error occurred",
            )
        }
        // Every failure path ends as exactly one Failed state keyed by the request's uploadId.
        collector.emit(
            MaildropUploadState.Failed(
                uploadId = request.uploadId,
                error = errorType,
            )
        )
    }
}
