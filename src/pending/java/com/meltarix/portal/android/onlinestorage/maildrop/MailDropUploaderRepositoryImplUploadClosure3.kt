package com.meltarix.portal.android.onlinestorage.maildrop

import com.meltarix.portal.android.maildrop.MaildropUploadState
import com.meltarix.portal.android.maildrop.asMailDropError
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling the failure scenario of an upload, emitting it into
 * a Flow, using a FlowCollector as a consumer.
 */
internal class MailDropUploaderRepositoryImplUploadClosure3(
    private val uploadId: String
) : suspend (FlowCollector<MaildropUploadState>, Throwable) -> Unit {
    /**
     * This method emits an error, a MaildropUploadState Failed object, into a Flow.
     * @param collector A FlowCollector used to consume and receive the values from a Flow.
     * @param cause (required): The throwable that ended the upload.
     */
    override suspend operator fun invoke(collector: FlowCollector<MaildropUploadState>, cause: Throwable) {
        // Whatever ended the upload is turned into a MailDropError, so the collector always gets a
        // Failed state tagged with this uploadId and never the raw throwable.
        val error = cause.asMailDropError()
        collector.emit(MaildropUploadState.Failed(uploadId, error))
    }
}
