/*
 * Receives clicks on smart inbox labels and defines the extra keys for passing an account id and a
 * folder.
 */
package com.meltarix.portal.mailview.helper

import com.meltarix.portal.model.Folder

interface SmartInboxHeaderCallback {
    fun onLabelClicked(label: Folder)

    companion object {
        const val SMART_VIEW_ACCOUNT_ID_EXTRA = "SmartViewAccountId"
        const val SMART_VIEW_FOLDER_EXTRA = "SmartViewFolder"
    }
}
