package com.meltarix.portal.smartinbox.ui

import com.meltarix.portal.model.Folder

/**
 * Receives taps from the smart inbox header, either on a folder label or on the newsletter teaser.
 */
interface SmartInboxHeaderCallback {

    fun onLabelClicked(folder: Folder)

    fun onNewsletterTeaserClicked(pixelSmartCategoryName: String)

    /**
     * These keys must match on the sending and receiving side of the intent.
     */
    companion object {
        /**
         * Extra name for Folder data.
         */
        const val SMART_VIEW_FOLDER_EXTRA = "SmartViewFolder"

        /**
         * Extra name for Account Id data.
         */
        const val SMART_VIEW_ACCOUNT_ID_EXTRA = "SmartViewAccountId"
    }
}
