/*
 * Maps each tracking campaign to the string identifier held in value.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

enum class TrackingCampaign(val value: String) {
    PHOTOBACKUP("photobackupURL"),
    PHOTOBACKUP_FOLDER_SELECTION("photobackupFolderSelectionURL"),
}
