/*
 * Contract for the host activity: it supplies the account and plugin used for the cloud capability
 * check and receives each attachment-source choice.
 */
package com.meltarix.portal.android.mail.compose.ui

import com.meltarix.portal.android.mail.compose.ComposeModule

interface AttachmentsBottomSheetDialogListener {
    val accountId: Long
    val composeModulePlugin: ComposeModule.ComposeModulePlugin

    fun onAttachFromCloudClick()
    fun onAttachFromScanClick()
    fun onAttachFromGalleryClick()
    fun onAttachFromPhoneClick()
}
