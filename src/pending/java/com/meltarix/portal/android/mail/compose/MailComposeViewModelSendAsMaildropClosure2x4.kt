/*
 * Collector over Maildrop upload states that adds each successful upload's sharable URL to the
 * view model's maildrop state flow.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.maildrop.MaildropUploadState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MailComposeViewModelSendAsMaildropClosure2x4(
    private val viewModel: MailComposeViewModel
) : FlowCollector<MaildropUploadState> {

    override suspend fun emit(value: MaildropUploadState) {
        // Every other state is ignored; update applies the copy in a compare-and-set loop, so
        // additions from concurrent emissions are not lost.
        if (value is MaildropUploadState.Success) {
            viewModel._maildropStateFlow.update { oldState ->
                oldState.copy(uploadedUrls = oldState.uploadedUrls + value.sharableUrl)
            }
        }
    }
}
