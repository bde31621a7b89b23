/*
 * Filters an attachment flow lazily: each collection re-collects the source and forwards, in
 * order, only the items that pass the view model's PGP and public-key checks.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.model.MailViewAttachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only public key attachments, and only when PGP is enabled for the account.
 */
class MailViewFragmentViewModelSubscribeToPublicKeyAttachmentDownloadProcessorInlinedFilterClosure(
    private val flowAttachmentList: Flow<MailViewAttachment>,
    private val viewModel: MailViewFragmentViewModel
) : Flow<MailViewAttachment> {

    override suspend fun collect(collector: FlowCollector<MailViewAttachment>) {
        // Both checks run again for every item, and the account is read with !!, so collecting
        // while the account is null throws.
        flowAttachmentList.collect { attachment ->
            if (viewModel.account!!.isPgpEnabled && viewModel.isAttachmentPublicKeyFile(
                    attachment.contentType,
                    attachment.name
                )
            ) {
                collector.emit(attachment)
            }
        }
    }
}
