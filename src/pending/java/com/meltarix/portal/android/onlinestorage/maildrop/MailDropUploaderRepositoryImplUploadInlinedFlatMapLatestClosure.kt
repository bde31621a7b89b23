package com.meltarix.portal.android.onlinestorage.maildrop

import com.meltarix.portal.android.maildrop.MaildropUploadRequest
import com.meltarix.portal.android.maildrop.MaildropUploadState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * This class is responsible for calling [MailDropUploaderRepositoryImpl.uploadInternal] and flat mapping the result
 * @property repository (required): It holds the uploading functionality to execute the upload internal task
 */
class MailDropUploaderRepositoryImplUploadInlinedFlatMapLatestClosure(
    private val repository: MailDropUploaderRepositoryImpl
) : suspend (FlowCollector<MaildropUploadState>, MaildropUploadRequest) -> Unit {

    /**
     * This method collects the emitted items of the [MailDropUploaderRepositoryImpl.uploadInternal] into the collector, flat mapping the result.
     *
     * @param collector As a collector acts  the consumer of the flow, receives the emitted values.
     * @param request Holds the parameters of the upload request.
     */
    override suspend operator fun invoke(collector: FlowCollector<MaildropUploadState>, request: MaildropUploadRequest) {
        // Each request gets its own uploadInternal flow, and every state it produces is forwarded
        // to the collector in order. When this is used as the flatMapLatest transform, a newer
        // request cancels the collection still running for the previous one.
        val flow = repository.uploadInternal(request = request)
        collector.emitAll(flow)
    }
}
