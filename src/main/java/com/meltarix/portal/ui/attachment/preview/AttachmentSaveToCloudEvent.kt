package com.meltarix.portal.ui.attachment.preview

import com.meltarix.portal.cloud.SmartDriveCredentials

/**
 * Asks the screen to hand a downloaded attachment to the cloud's insert screen: the credentials
 * of the storage account, and the attachment's name, id and upload URI.
 */
data class AttachmentSaveToCloudEvent(
    val smartDriveCredentials: SmartDriveCredentials,
    val attachmentName: String,
    val attachmentId: Long,
    val attachmentUri: String
)
