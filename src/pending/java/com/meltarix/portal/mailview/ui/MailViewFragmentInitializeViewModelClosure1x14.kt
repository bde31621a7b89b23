/*
 * Passes an integer message id to the fragment's displayAttachmentErrorMessage, with no range
 * check here.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewFragmentInitializeViewModelClosure1x14(
    private val fragment: MailViewFragment,
) : (Int) -> Unit {

    override fun invoke(messageId: Int) {
        fragment.displayAttachmentErrorMessage(messageId)
    }
}
