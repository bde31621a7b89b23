package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation

/**
 * Calls [MailViewFragment.setupAttachmentRecyclerView] function, passing
 * [List<MailViewAttachmentListItemRepresentation>] as a parameter.
 *
 * Should be created with a [fragment] containing the aforementioned function.
 */
private class SetupAttachmentRecyclerView(private val fragment: MailViewFragment) :
    (List<MailViewAttachmentListItemRepresentation>) -> Unit {
    /**
     * An empty list is forwarded too, so the fragment is still called when a mail has no
     * attachments.
     */
    override fun invoke(attachments: List<MailViewAttachmentListItemRepresentation>) =
        fragment.setupAttachmentRecyclerView(attachments)
}
