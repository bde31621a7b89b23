/*
 * Passes each attachment list to the fragment's setupAttachmentRecyclerView as it is. An empty
 * list is passed on too, and nothing is filtered here.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation

internal class MailViewFragmentInitializeViewModelClosure1x15(
    private val fragment: MailViewFragment,
) : (List<MailViewAttachmentListItemRepresentation>) -> Unit {

    override fun invoke(attachments: List<MailViewAttachmentListItemRepresentation>) {
        fragment.setupAttachmentRecyclerView(attachments)
    }
}
