/*
 * Filters the upstream attachment flow lazily: each collect call re-collects the source and checks
 * every item as it arrives.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.attachment.Attachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only public key attachments, and only when PGP is enabled for the account
class MailViewFragmentViewModelSubscribeToPublicKeyAttachmentDownloadProcessorInlinedFilterClosure(
    private val flow: Flow<Attachment>,
    private val viewModel: MailViewFragmentViewModel
) : Flow<Attachment> {

    override suspend fun collect(collector: FlowCollector<Attachment>) {
        // account is read per item, so it must be non-null whenever an item arrives; the PGP check
        // short-circuits before the repository lookup.
        flow.collect { attachment ->
            if (viewModel.account!!.isPgpEnabled &&
                viewModel.attachmentRepository.isAttachmentPublicKeyFile(attachment.contentType, attachment.name)
            ) {
                collector.emit(attachment)
            }
        }
    }
}
