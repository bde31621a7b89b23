/*
 * Callbacks for the share and save-to-cloud buttons on the attachment bottom bar.
 */
package com.meltarix.portal.ui.attachment.preview

interface AttachmentBottomBarClickListener {

    fun onShareClicked()

    fun onSaveToCloudClicked()
}
