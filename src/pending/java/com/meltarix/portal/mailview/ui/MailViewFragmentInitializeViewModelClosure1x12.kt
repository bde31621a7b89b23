/*
 * Hands each attachment save-to-file status and position to the fragment's
 * handleSaveAttachmentToFileStatus and does nothing else.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewFragmentInitializeViewModelClosure1x12(
    private val fragment: MailViewFragment,
) : (AttachmentStatusAndPosition) -> Unit {

    override fun invoke(status: AttachmentStatusAndPosition) {
        fragment.handleSaveAttachmentToFileStatus(status)
    }
}
