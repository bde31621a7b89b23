/*
 * Sealed root type for attachment events, so a when over them can be exhaustive.
 */
package com.meltarix.portal.ui.attachment.preview

sealed interface AttachmentEvent {

}
