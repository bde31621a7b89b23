/*
 * Function object that hands each AttachmentSaveToCloudEvent to the fragment's
 * openSaveToCloudDialog, adding no logic between caller and fragment.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.attachment.preview.AttachmentSaveToCloudEvent

internal class MailViewFragmentInitializeViewModelClosure1x13(private val fragment: MailViewFragment) : Function1<AttachmentSaveToCloudEvent, Unit> {
    override fun invoke(p1: AttachmentSaveToCloudEvent) {
        fragment.openSaveToCloudDialog(p1)
    }
}
