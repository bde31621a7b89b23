/*
 * Hands each PublicKeyAttachmentEvent straight to the fragment's handlePgpKeyImportEvent, serving
 * wherever a one-argument function of that event type is expected.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.event.PublicKeyAttachmentEvent

internal class MailViewFragmentInitializeViewModelClosure1x16(private val fragment: MailViewFragment) : Function1<PublicKeyAttachmentEvent, Unit> {
    override fun invoke(event: PublicKeyAttachmentEvent) {
        fragment.handlePgpKeyImportEvent(event)
    }
}
