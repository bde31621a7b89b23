/*
 * Builds cloud-area tracking events for the all-files screen through the analytics logEvent DSL.
 * Each public method opens one screen-view, expose or user-action event and fills in an
 * interaction path, component attributes and list info. Expose and user-action methods cover the
 * same elements: the storage quota prompt, the photo backup prompt, the empty-view setup area and
 * the moments dialog. They share path prefixes and component names with each other. List info
 * pairs a folder type with a layout mapped from FileViewMode by two private helpers, and the class
 * adds no state beyond the injected upselling label builder.
 */
package com.meltarix.portal.android.onlinestorage.explorer.tracker

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageIndicatorColorProvider
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign
import com.meltarix.portal.apps.android.core.analytics.util.toAnalyticsListLayout

/**
 * The upselling label builder is read only by the two quota events, to attach a media code for the
 * QuotaPcl campaign.
 */
class AllFilesAnalyticsHelper(
    analytics: Analytics,
    val upsellingLabelBuilder: UpsellingLabelBuilder
) : AnalyticsHelper(analytics) {

    /**
     * Unlike the other methods, this one takes folder type and layout ready-made from the caller
     * instead of deriving them from isRoot and FileViewMode.
     */
    fun logTopAppBarShareUserAction(
        itemsCount: Int,
        folderType: AnalyticsFolderType,
        layout: AnalyticsListLayout
    ) {
        analytics.logEvent {
            // The content name depends on item count: itemsCount 3 gives "cloud.folder", while 0
            // or any negative count gives "cloud.folder-empty".
            userActionEvent(
                cloudArea,
                if (itemsCount > 0) "cloud.folder" else "cloud.folder-empty"
            ) {
                userInteraction(path("toolbar.share-icon")) {
                    attributes(AnalyticsInteractionType.Tap)
                }
                cloudListInfo(folderType.shownAs(layout))
            }
        }
    }

    /**
     * Tap on the quota prompt's storage-extend button; the component attributes, funnel entry
     * point and media code mirror logCloudStorageUclExposeEvent, so both events describe the same
     * prompt.
     */
    fun logCloudStorageUclUserAction(usedStoragePercent: Int?) =
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER
            ) {
                userInteraction(path("pcl.storage-extend-button")) {
                    attributes(AnalyticsInteractionType.Tap)

                    component {
                        attributes(
                            COMPONENT_NAME_CLOUD_QUOTA,
                            usedStoragePercent?.let {
                                StorageIndicatorColorProvider.toAnalyticsVariant(
                                    StorageIndicatorColorProvider.resolveStorageLevel(it)
                                )
                            },
                            usedStoragePercent.toString()
                        )
                    }

                }

                cloudListInfo(AnalyticsFolderType.Root)
                premiumFunnelEntryPoint(FUNNEL_CLOUD_STORAGE_EXCEEDED)
                // The media code is added only when the builder returns a non-null code for the
                // campaign; otherwise the event carries none.
                upsellingLabelBuilder.mediaCode(IapCampaign.QuotaPcl)?.let { mediaCode(it) }
            }
        }

    /**
     * Exposure counterpart of the storage-extend tap: its path "pcl" is the prefix of the tap
     * path, and it sets no Tap interaction type.
     */
    fun logCloudStorageUclExposeEvent(usedStoragePercent: Int?) =
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER
            ) {
                userInteraction(path("pcl")) {
                    component {
                        attributes(
                            COMPONENT_NAME_CLOUD_QUOTA,
                            usedStoragePercent?.let {
                                StorageIndicatorColorProvider.toAnalyticsVariant(
                                    StorageIndicatorColorProvider.resolveStorageLevel(it)
                                )
                            },
                            usedStoragePercent.toString()
                        )
                    }
                }
                cloudListInfo(AnalyticsFolderType.Root)
                premiumFunnelEntryPoint(FUNNEL_CLOUD_STORAGE_EXCEEDED)
                upsellingLabelBuilder.mediaCode(IapCampaign.QuotaPcl)?.let { mediaCode(it) }
            }
        }

    fun logPhotoBackupPclExposeEvent() =
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER
            ) {
                // Exposure of the photo backup prompt; the close and activation taps below extend
                // this path with ".close" and ".activation".
                userInteraction(path("photobackup-activate-pcl")) {
                    component {
                        attributes(COMPONENT_NAME_PHOTO_BACKUP)
                    }
                }
                cloudListInfo(AnalyticsFolderType.Root)
            }
        }

    fun logPhotoBackupPclCloseUserAction() =
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER
            ) {
                userInteraction(path("photobackup-activate-pcl.close")) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes(COMPONENT_NAME_PHOTO_BACKUP)
                    }
                }
                cloudListInfo(AnalyticsFolderType.Root)
            }
        }

    fun logPhotoBackupPclActivateUserAction() =
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER
            ) {
                userInteraction(path("photobackup-activate-pcl.activation")) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes(COMPONENT_NAME_PHOTO_BACKUP)
                    }
                }
                cloudListInfo(AnalyticsFolderType.Root)
            }
        }

    fun logEmptyViewCtaTapEvent(isRoot: Boolean, fileViewMode: FileViewMode) =
        analytics.logEvent {
            // The third argument is "root-folder.empty" whatever isRoot is; only the list info
            // switches between Root and UserDefined.
            userActionEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER,
                "${CONTENT_NAME_ROOT_FOLDER}.empty"
            ) {
                cloudListInfo(getListInfo(isRoot, fileViewMode))
                userInteraction(path("photobackup-setup-start-area.setup-now")) {
                    attributes(AnalyticsInteractionType.Tap)
                    component {
                        attributes(COMPONENT_NAME_PHOTO_BACKUP)
                    }
                }
            }
        }

    fun logEmptyViewExposeEvent(isRoot: Boolean, fileViewMode: FileViewMode) =
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER,
                "${CONTENT_NAME_ROOT_FOLDER}.empty"
            ) {
                cloudListInfo(getListInfo(isRoot, fileViewMode))
                userInteraction(path("photobackup-setup-start-area")) {
                    component {
                        attributes(COMPONENT_NAME_PHOTO_BACKUP)
                    }
                }
            }
        }

    /**
     * The folder type is always Moments here, so only the layout comes from the caller.
     */
    fun logMomentsEmptyViewCtaTapEvent(fileViewMode: FileViewMode) =
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER,
                "cloud.folder-empty"
            ) {
                cloudListInfo(getListInfoMoments(fileViewMode))
                userInteraction(path("moments-dialog.invitefriends-button")) {
                    attributes(AnalyticsInteractionType.Tap)
                }
            }
        }

    fun logMomentsEmptyViewExposeEvent(fileViewMode: FileViewMode) =
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER,
                "cloud.folder-empty"
            ) {
                cloudListInfo(getListInfoMoments(fileViewMode))
                // No interaction block is passed, so the exposure carries only the path, with no
                // Tap type or component.
                userInteraction(path("moments-dialog"))
            }
        }

    /**
     * Screen view whose list info follows the same isRoot and FileViewMode mapping as the
     * empty-view events.
     */
    fun logScreenViewEvent(isRoot: Boolean, fileViewMode: FileViewMode) =
        analytics.logEvent {
            screenViewEvent(
                cloudArea,
                CONTENT_NAME_ROOT_FOLDER
            ) {
                cloudListInfo(getListInfo(isRoot, fileViewMode))
            }
        }

    /**
     * isRoot true gives Root and false gives UserDefined; either one is paired with the layout
     * mapped from the view mode.
     */
    private fun getListInfo(isRoot: Boolean, fileViewMode: FileViewMode) = (if (isRoot) AnalyticsFolderType.Root else AnalyticsFolderType.UserDefined).shownAs(fileViewMode.toAnalyticsListLayout()
    )

    private fun getListInfoMoments(fileViewMode: FileViewMode) = AnalyticsFolderType.Moments.shownAs(fileViewMode.toAnalyticsListLayout()
    )

    /**
     * FUNNEL_CLOUD_STORAGE_EXCEEDED is public while the component and content names are private to
     * this class.
     */
    companion object {
        const val FUNNEL_CLOUD_STORAGE_EXCEEDED = "premium_cloud_cloudstorageexceeded_pcl"
        private const val COMPONENT_NAME_CLOUD_QUOTA = "cloud-quota"
        private const val COMPONENT_NAME_PHOTO_BACKUP = "photobackup"
        private const val CONTENT_NAME_ROOT_FOLDER = "root-folder"
    }
}
