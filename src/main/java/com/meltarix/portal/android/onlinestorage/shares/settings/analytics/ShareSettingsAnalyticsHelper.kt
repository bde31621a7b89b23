/*
 * Sends analytics for the share bottom sheet. Each public tracker turns a file or folder into a
 * content name (cloud.file or cloud.folder) and picks one of two base component paths by whether
 * the sheet shows a preview. The expose tracker logs directly, while the four tap trackers append
 * an action suffix to the base path and all go through one private helper that logs a tap. The
 * companion also holds manage-access paths built from one content name.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.analytics

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class ShareSettingsAnalyticsHelper(
    analytics: Analytics
) : AnalyticsHelper(analytics) {

    /**
     * Logs that the sheet was shown; its interaction path is the bare preview or no-preview base
     * path, chosen as componentPathFor does, with no suffix.
     */
    fun trackGeneralSettingExposeEvent(
        isFile: Boolean,
        name: String,
        fileSize: Long,
        mimeType: String,
        isWithPreview: Boolean
    ) {
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                if (isFile) CONTENT_NAME_FILE else CONTENT_NAME_FOLDER
            ) {
                userInteraction(
                    if (isWithPreview)
                        ShareBottomSheetComponentPathWithPreview
                    else {
                        ShareBottomSheetComponentPathWithoutPreview
                    },
                )
                // Attaches the shared item's name, kind, size and MIME type so the event records
                // what is being shared.
                affectedFiles {
                    file(
                        name,
                        isFile,
                        fileSize,
                        mimeType
                    )
                }
            }
        }
    }

    /**
     * Shared body of the four tap trackers: the same content-name choice and file details as the
     * expose event, but a user action event whose interaction carries the given path and a Tap
     * attribute.
     */
    private fun trackTapOnShareActions(
        componentPath: String,
        isFile: Boolean,
        name: String,
        fileSize: Long,
        mimeType: String
    ) {
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                if (isFile) CONTENT_NAME_FILE else CONTENT_NAME_FOLDER
            ) {
                userInteraction(path(componentPath)) {
                    attributes(AnalyticsInteractionType.Tap)
                }

                affectedFiles {
                    file(
                        name,
                        isFile,
                        fileSize,
                        mimeType
                    )
                }
            }
        }
    }

    /**
     * Example: with isWithPreview true the logged path is the preview base path's value followed
     * by ".manage-access"; with false, the no-preview base is used instead.
     */
    fun trackTapOnManageAccess(
        isFile: Boolean,
        name: String,
        fileSize: Long,
        mimeType: String,
        isWithPreview: Boolean
    ) {
        trackTapOnShareActions(
            componentPath = componentPathFor(isWithPreview).value +
                    ".manage-access",
            isFile = isFile,
            name = name,
            fileSize = fileSize,
            mimeType = mimeType
        )
    }

    /**
     * The ".share-link.mail-icon" suffix separates the mail icon from the copy and share icons
     * under the same share-link segment.
     */
    fun trackTapOnShareAsEmail(
        isFile: Boolean,
        name: String,
        fileSize: Long,
        mimeType: String,
        isWithPreview: Boolean
    ) {
        trackTapOnShareActions(
            componentPath = componentPathFor(isWithPreview).value +
                    ".share-link.mail-icon",
            isFile = isFile,
            name = name,
            fileSize = fileSize,
            mimeType = mimeType
        )
    }

    fun trackTapOnCopyShareLink(
        isFile: Boolean,
        name: String,
        fileSize: Long,
        mimeType: String,
        isWithPreview: Boolean
    ) {
        trackTapOnShareActions(
            componentPath = componentPathFor(isWithPreview).value +
                    ".share-link.copy-icon",
            isFile = isFile,
            name = name,
            fileSize = fileSize,
            mimeType = mimeType
        )
    }

    fun trackTapOnShareViaOtherOptions(
        isFile: Boolean,
        name: String,
        fileSize: Long,
        mimeType: String,
        isWithPreview: Boolean
    ) {
        trackTapOnShareActions(
            componentPath = componentPathFor(isWithPreview).value +
                    ".share-link.share-icon",
            isFile = isFile,
            name = name,
            fileSize = fileSize,
            mimeType = mimeType
        )
    }

    /**
     * Maps the preview flag to one of the two base paths; the tap trackers read its value to build
     * their path strings.
     */
    private fun componentPathFor(isWithPreview: Boolean) =
        if (isWithPreview) {
            ShareBottomSheetComponentPathWithPreview
        } else {
            ShareBottomSheetComponentPathWithoutPreview
        }

    companion object {
        /**
         * Base paths for the two layouts of the share bottom sheet; every path this class logs
         * starts with one of them.
         */
        internal val ShareBottomSheetComponentPathWithPreview =
            path("share-bottom-sheet.file-preview")
        internal val ShareBottomSheetComponentPathWithoutPreview =
            path("share-bottom-sheet.no-preview")

        /**
         * Content name of the manage-access screen and the prefix of every path that follows.
         */
        internal val shareAccessSettingsContentName = named("manage-access")
        /**
         * Built by interpolating shareAccessSettingsContentName, so the path text depends on how
         * that value renders as a string. Renaming it changes every manage-access path below.
         */
        internal val shareAccessSettingsActivatePasswordContentPath =
            path("$shareAccessSettingsContentName.activate-password")

        /**
         * One path per share role (viewer, contributor, editor), each under a permissions segment.
         */
        internal val shareAccessSettingsViewerPermissionsContentPath =
            path("$shareAccessSettingsContentName.permissions.viewer")
        internal val shareAccessSettingsContributorPermissionsContentPath =
            path("$shareAccessSettingsContentName.permissions.contributor")
        internal val shareAccessSettingsEditorPermissionsContentPath =
            path("$shareAccessSettingsContentName.permissions.editor")

        /**
         * Expiration choices: keep the current one, or set one week, one month or one year.
         */
        internal val shareAccessSettingsNoChangeExpirationContentPath =
            path("$shareAccessSettingsContentName.expiration.no-change")
        internal val shareAccessSettingsWeekExpirationContentPath =
            path("$shareAccessSettingsContentName.expiration.1-week")
        internal val shareAccessSettingsMonthExpirationContentPath =
            path("$shareAccessSettingsContentName.expiration.1-month")
        internal val shareAccessSettingsYearExpirationContentPath =
            path("$shareAccessSettingsContentName.expiration.1-year")

        internal val shareAccessSettingsStopSharingContentPath =
            path("$shareAccessSettingsContentName.stop-sharing")

        /**
         * Content names passed as the second argument of every event, chosen by isFile.
         */
        const val CONTENT_NAME_FILE = "cloud.file"
        const val CONTENT_NAME_FOLDER = "cloud.folder"
    }
}
