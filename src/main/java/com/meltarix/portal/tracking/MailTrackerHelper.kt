/*
 * Static helpers, most marked @JvmStatic for Java callers, that turn folder types into pixel
 * labels and send a user-action event when the top-level screen changes. Label work is delegated
 * to MailListTrackerHelper. The screen-change path builds a HostTrackerSection from the screen
 * being left and passes it to the Tracker.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.moduleintegrator.module.TopLevelNavigation
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.PageType
import com.meltarix.portal.android.mail.types.FolderType

import kotlin.jvm.JvmStatic

object MailTrackerHelper {
    @JvmStatic
    fun folderTypeToPixelLabel(folderType: FolderType, accountId: Long): String {
        return MailListTrackerHelper.folderTypeToPixelLabel(folderType, accountId)
    }

    @JvmStatic
    fun trackUserActionOnEnter(
        tracker: Tracker,
        accountId: AccountId?,
        newScreen: ModuleFragmentApi?,
        lastScreen: ModuleFragmentApi?
    ) {
        // Nothing is tracked without an account, or when either screen lacks top-level navigation,
        // e.g. when lastScreen is null.
        if (accountId == null) return
        val newTopLevelNavigation = newScreen?.navigation
        if (newTopLevelNavigation == null) {
            return
        }

        val lastTopLevelNavigation = lastScreen?.navigation
        if (lastTopLevelNavigation == null) {
            return
        }

        // The content name comes from the screen being left, while the tracking2 extras come from
        // the new screen; a null list becomes empty.
        val trackerSection = getTrackerSectionForUserAction(lastTopLevelNavigation)
        if (trackerSection != null) {
            val customContentName = null
            tracker.callTracker(
                accountId, trackerSection, customContentName,
                newTopLevelNavigation.getTracking2InformationForUserAction().orEmpty()
            )
        }
    }

    @JvmStatic
    private fun getTrackerSectionForUserAction(lastNavigation: TopLevelNavigation): HostTrackerSection? {
        val contentName = lastNavigation.getContentName()
        // Returns no trop section, so only a USER_ACTION tracking2 event for an APPLICATION page
        // in the MAIL area is described.
        return object : HostTrackerSection {
            override fun getTropPixelSection(): String? {
                return null
            }

            override fun getTracking2EventData(): EventData {
                return EventData(
                    BusinessEventType.USER_ACTION, contentName, PageType.APPLICATION,
                    ApplicationArea.MAIL, null
                )
            }
        }
    }

    fun folderTypesToPixelLabel(folderTypes: List<FolderType>, accountId: Long): String {
        // Only a single folder type yields a label; an empty list or two types give an empty
        // string.
        return if (folderTypes.size == 1) {
            folderTypeToPixelLabel(folderTypes[0], accountId)
        } else ""
    }
}
