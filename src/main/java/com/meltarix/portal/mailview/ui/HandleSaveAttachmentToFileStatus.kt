package com.meltarix.portal.mailview.ui

/**
 * Calls required [MailViewFragment.handleSaveAttachmentToFileStatus] function, passing [AttachmentStatusAndPosition]
 * as a parameter.
 *
 * Should be created with a [fragment] containing the aforementioned function.
 */
private class HandleSaveAttachmentToFileStatus(private val fragment: MailViewFragment) :
    (AttachmentStatusAndPosition?) -> Unit {
    /**
     * A null status is forwarded as is, so handleSaveAttachmentToFileStatus must accept null.
     */
    override fun invoke(position: AttachmentStatusAndPosition?) {
        fragment.handleSaveAttachmentToFileStatus(position)
    }
}
