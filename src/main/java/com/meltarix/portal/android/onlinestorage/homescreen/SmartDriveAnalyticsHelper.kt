/*
 * Sends analytics events for two prompts on the SmartDrive home screen: the photo reminders opt-in
 * dialog and snackbar, and the no-folders-selected photo backup dialog. Each public method builds
 * one event with a fresh AnalyticsEventBuilder and sends it through the inherited analytics with
 * logEvent. The Shown methods use exposeEvent, and the others use userActionEvent with a Tap
 * attribute. Every event carries a content name derived from the current tab. Only the three
 * reminder dialog events also add the tab's folder type. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State.Tab
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class SmartDriveAnalyticsHelper(
    analytics: Analytics,
) : AnalyticsHelper(analytics) {

    /**
     * Logs the bare layer path with no Tap attribute; the confirm and deny events below extend
     * this same path with a button segment.
     */
    fun trackPhotoRemindersOptInDialogShown(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                exposeEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("reminder-album-campaign-email-layer"))
                    cloudListInfo(toFolderType(tab))
                }
            }.build(),
        )
    }

    /**
     * Appends the ok-button segment to the dialog path and tags it as a Tap, so it pairs with the
     * shown event for the same tab.
     */
    fun trackPhotoRemindersOptInDialogConfirmed(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                userActionEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("reminder-album-campaign-email-layer.ok-button")) {
                        attributes(AnalyticsInteractionType.Tap)
                    }
                    cloudListInfo(toFolderType(tab))
                }
            }.build(),
        )
    }

    /**
     * Has the same shape as the confirm event but uses the deny-button segment; this method only
     * logs and stores no preference.
     */
    fun trackPhotoRemindersOptInDialogDoNotShowAgain(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                userActionEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("reminder-album-campaign-email-layer.deny-button")) {
                        attributes(AnalyticsInteractionType.Tap)
                    }
                    cloudListInfo(toFolderType(tab))
                }
            }.build(),
        )
    }

    /**
     * Unlike the dialog events, this one has no cloudListInfo, so only the tab's content name is
     * recorded.
     */
    fun trackPhotoRemindersOptInSnackbarShown(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                exposeEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("reminder-album-campaign-email-snackbar.successfully-activated"))
                }
            }.build(),
        )
    }

    /**
     * The no-folders events tag their interaction with a photobackup component and, like the
     * snackbar event, omit cloudListInfo.
     */
    fun trackNoFoldersSelectedDialogShown(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                exposeEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("photobackup-paused.folder-selection-layer")) {
                        component { attributes("photobackup") }
                    }
                }
            }.build(),
        )
    }

    /**
     * Extends the folder-selection-layer path with a folder-selection segment and a Tap attribute.
     */
    fun trackNoFoldersSelectedDialogConfirmed(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                userActionEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("photobackup-paused.folder-selection-layer.folder-selection")) {
                        attributes(AnalyticsInteractionType.Tap)
                        component { attributes("photobackup") }
                    }
                }
            }.build(),
        )
    }

    /**
     * Identical to the confirmed event except for the final later segment.
     */
    fun trackNoFoldersSelectedDialogDismissed(tab: Tab) {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                userActionEvent(cloudArea, toContentName(tab)) {
                    userInteraction(path("photobackup-paused.folder-selection-layer.later")) {
                        attributes(AnalyticsInteractionType.Tap)
                        component { attributes("photobackup") }
                    }
                }
            }.build(),
        )
    }

    /**
     * This when has no else branch, so a new Tab entry fails to compile until it is mapped here
     * and in toFolderType. Example: SharesTab yields shares-folder.shared-by-me.
     */
    private fun toContentName(tab: Tab): String {
        return when (tab) {
            Tab.AllFilesTab -> "root-folder"
            Tab.TimelineTab -> "photo-timeline-folder"
            Tab.SharesTab -> "shares-folder.shared-by-me"
            Tab.TrashTab -> "trash-folder"
        }
    }

    /**
     * Pairs with toContentName: for TimelineTab, events get photo-timeline-folder as the content
     * name and PhotosVideos as the folder type.
     */
    private fun toFolderType(tab: Tab): AnalyticsFolderType {
        return when (tab) {
            Tab.AllFilesTab -> AnalyticsFolderType.Root
            Tab.TimelineTab -> AnalyticsFolderType.PhotosVideos
            Tab.SharesTab -> AnalyticsFolderType.AllShared
            Tab.TrashTab -> AnalyticsFolderType.Trash
        }
    }
}
