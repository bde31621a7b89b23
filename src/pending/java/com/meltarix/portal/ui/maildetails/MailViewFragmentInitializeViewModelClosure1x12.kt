/*
 * Forwards each AttachmentStatusAndPosition to the fragment's handleSaveAttachmentToFileStatus;
 * null values are passed on, not filtered.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x12(private val fragment: MailViewFragment) : Function1<AttachmentStatusAndPosition?, Unit> {
    override fun invoke(p1: AttachmentStatusAndPosition?) {
        fragment.handleSaveAttachmentToFileStatus(p1)
    }
}
