package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData

/**
 * Calls required [MailViewFragment.openSaveToCloudDialog] function, passing [AttachmentSaveToCloudEventData] as a
 * parameter.
 *
 * Should be created with a [fragment] containing the aforementioned function.
 */
private class OpenSaveToCloudDialog(private val fragment: MailViewFragment) : (AttachmentSaveToCloudEventData) -> Unit {
    /**
     * Opens a dialog on every call; repeated events with equal data are not merged into one
     * dialog.
     */
    override fun invoke(data: AttachmentSaveToCloudEventData) = fragment.openSaveToCloudDialog(data)
}
