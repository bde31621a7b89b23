/*
 * Routes each public-key attachment event to the fragment's handlePgpKeyImportEvent. Because this
 * callback has no branching, every event reaches the fragment.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.model.MailViewPublicKeyAttachmentEvent

internal class MailViewFragmentInitializeViewModelClosure1x16(
    private val fragment: MailViewFragment,
) : (MailViewPublicKeyAttachmentEvent) -> Unit {

    override fun invoke(event: MailViewPublicKeyAttachmentEvent) {
        fragment.handlePgpKeyImportEvent(event)
    }
}
