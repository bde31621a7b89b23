/*
 * Records cloud-folder analytics for the upload options bottom sheet. It logs one expose event
 * when the sheet is shown and one tap user action per menu option. Every option tracker delegates
 * to trackMenuItemClickUserAction and passes a different component path, so all taps share the
 * cloud area, the cloud.folder content name and the list-info block. Each event carries the folder
 * type combined with the list layout that the current FileViewMode maps to through
 * toAnalyticsListLayout. Events go through the analytics instance handed to the AnalyticsHelper
 * base class.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.util.toAnalyticsListLayout

/**
 * Analytics helper for action bottom sheet
 */
class ActionBottomSheetAnalyticsHelper(
    analytics: Analytics,
    val upsellingLabelBuilder: UpsellingLabelBuilder
) : AnalyticsHelper(analytics) {

    companion object {
        /**
         * Content name shared by the expose event and every tap event, so shown and tapped events
         * are grouped under the same cloud folder content.
         */
        private const val CONTENT_NAME_CLOUD_FOLDER = "cloud.folder"
    }

    /**
     * Builds a tap user action in the cloud area. componentPath identifies which option was
     * tapped, and the list info records the folder type as shown in the layout derived from
     * fileViewMode.
     */
    private fun trackMenuItemClickUserAction(
        componentPath: String,
        folderType: AnalyticsFolderType,
        fileViewMode: FileViewMode
    ) {
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                named(CONTENT_NAME_CLOUD_FOLDER)
            ) {
                userInteraction(path(componentPath)) {
                    attributes(AnalyticsInteractionType.Tap)
                }
                cloudListInfo(
                    folderType.shownAs(fileViewMode.toAnalyticsListLayout())
                )
            }
        }
    }

    /**
     * Logs that the upload dialog was shown. Unlike the tap events, it attaches the interaction
     * path with no interaction type attribute. Its path, file-upload-dialog, also differs from the
     * dialog-file-upload-options prefix that the taps use.
     */
    fun trackExposeEvent(folderType: AnalyticsFolderType, fileViewMode: FileViewMode) {
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                named(CONTENT_NAME_CLOUD_FOLDER)
            ) {
                userInteraction(path("file-upload-dialog"))
                cloudListInfo(
                    folderType.shownAs(fileViewMode.toAnalyticsListLayout())
                )
            }
        }
    }

    /**
     * Each option tracker sends a path of the form dialog-file-upload-options plus a suffix, here
     * create-moment. Only that suffix tells the options apart in the logged events.
     */
    fun trackCreateMomentsClicked(folderType: AnalyticsFolderType, fileViewMode: FileViewMode) {
        trackMenuItemClickUserAction(
            componentPath = "dialog-file-upload-options.create-moment",
            folderType = folderType,
            fileViewMode = fileViewMode
        )
    }

    fun trackScanDocumentClicked(folderType: AnalyticsFolderType, fileViewMode: FileViewMode) {
        trackMenuItemClickUserAction(
            componentPath = "dialog-file-upload-options.scan",
            folderType = folderType,
            fileViewMode = fileViewMode
        )
    }

    fun trackCreateFolderClicked(folderType: AnalyticsFolderType, fileViewMode: FileViewMode) {
        trackMenuItemClickUserAction(
            componentPath = "dialog-file-upload-options.create-folder",
            folderType = folderType,
            fileViewMode = fileViewMode
        )
    }

    fun trackTakePictureOrVideoClicked(
        folderType: AnalyticsFolderType,
        fileViewMode: FileViewMode
    ) {
        trackMenuItemClickUserAction(
            componentPath = "dialog-file-upload-options.camera",
            folderType = folderType,
            fileViewMode = fileViewMode
        )
    }

    fun trackUploadFileClicked(folderType: AnalyticsFolderType, fileViewMode: FileViewMode) {
        trackMenuItemClickUserAction(
            componentPath = "dialog-file-upload-options.upload-files",
            folderType = folderType,
            fileViewMode = fileViewMode
        )
    }
}
