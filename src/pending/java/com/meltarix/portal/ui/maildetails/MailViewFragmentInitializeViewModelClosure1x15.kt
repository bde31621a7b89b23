/*
 * Forwards each list of AttachmentListItemRepresentation to the fragment's
 * setupAttachmentRecyclerView; the list passes as is, so an empty list reaches the fragment too.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.attachment.bottomview.AttachmentListItemRepresentation

internal class MailViewFragmentInitializeViewModelClosure1x15(private val fragment: MailViewFragment) : Function1<List<AttachmentListItemRepresentation>, Unit> {
    override fun invoke(p1: List<AttachmentListItemRepresentation>) {
        fragment.setupAttachmentRecyclerView(p1)
    }
}
