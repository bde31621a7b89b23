/*
 * Sends the folder-selection screen's analytics through the Analytics instance held by the
 * AnalyticsHelper base class. It logs a screen-view event when the screen is shown and a
 * user-action event when the selection is confirmed. Both events use one content name: it is the
 * screen view's name and the confirm action's parent, which lets the two be matched.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class PhotoBackupFolderListAnalyticsHelper(
    analytics: Analytics,
) : AnalyticsHelper(analytics) {

    /**
     * On Folder Selection screen tapping Confirm button
     */
    fun logConfirmSelectionClickedUserAction() {
        analytics.logEvent {
            userActionEvent(
                applicationArea = cloudArea,
                parent = CONTENT_NAME_FOLDER_SELECTION
            ) {
                userInteraction(path("folder-selection.confirm")) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes("photobackup")
                    }
                }
            }
        }
    }

    /**
     * On Folder Selection screen
     */
    fun logScreenViewEvent() {
        analytics.logEvent {
            screenViewEvent(
                applicationArea = cloudArea,
                name = CONTENT_NAME_FOLDER_SELECTION
            )
        }
    }

    private companion object {
        /**
         * Shared by both events, so changing it renames the screen view and re-parents the confirm
         * action together.
         */
        private const val CONTENT_NAME_FOLDER_SELECTION =
            "auto-file-upload-settings.folder-selection"
    }
}
