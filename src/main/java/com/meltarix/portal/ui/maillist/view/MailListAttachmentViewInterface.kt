package com.meltarix.portal.ui.maillist.view

/**
 * Gives the attachment view a fixed width for its container.
 */
interface MailListAttachmentViewInterface {
    /**
     * Fixed width of the attachment container; a value that is not positive means none is set.
     */
    fun getFixedContainerSize(): Int
}
