/*
 * Turns a tap on a folder tab into a TrackerData for the given event. The component path is built
 * from the folder type's folder name, so a name "inbox" would yield "tabmenu.inbox", and it is
 * paired with a "tap" action.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType

data class OneInboxTabSelection(val accountId: AccountId?, val folderType: FolderType) {
    /**
     * The account in the result comes from the argument, not from the accountId property.
     */
    fun getTrackerData(accountId: AccountId?, tracking2Event: Tracking2Event): TrackerData {
        return TrackerData(
            accountId = accountId,
            trackerSection = TrackerSection(tracking2Event = tracking2Event),
            tracking2InfoList = listOf(
                UserInteractionInfo(
                    "tabmenu.${folderType.toFolderName()}",
                    userAction = "tap",
                )
            )
        )
    }
}
