/*
 * Callback that opens the fragment's save-to-cloud dialog for each AttachmentSaveToCloudEventData
 * it receives, passing the event data through unchanged.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData

internal class MailViewFragmentInitializeViewModelClosure1x13(
    private val fragment: MailViewFragment,
) : (AttachmentSaveToCloudEventData) -> Unit {

    override fun invoke(data: AttachmentSaveToCloudEventData) {
        fragment.openSaveToCloudDialog(data)
    }
}
