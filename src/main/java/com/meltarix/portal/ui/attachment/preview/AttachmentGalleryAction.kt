/*
 * Sealed set of singleton actions that the attachment gallery can be asked to carry out.
 */
package com.meltarix.portal.ui.attachment.preview

sealed interface AttachmentGalleryAction {

    data object SaveCurrentAttachmentToCloud : AttachmentGalleryAction

    data object LaunchAustriaLevyExitUpsell : AttachmentGalleryAction
}
