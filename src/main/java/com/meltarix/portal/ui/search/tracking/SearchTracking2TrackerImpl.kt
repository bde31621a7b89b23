/*
 * Sends tracking events for the AI search icon in the search toolbar. Both methods turn the
 * numeric account id into a UUID through the mail list adapter, and they send nothing when no UUID
 * is found. Exposure events are de-duplicated by remembering the last status sent, so only a
 * change between active and inactive is reported. Taps are reported on every call that resolves a
 * UUID.
 */
package com.meltarix.portal.ui.search.tracking

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.ComponentStatus
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mail.maillist.MailListModuleAdapter

class SearchTracking2TrackerImpl(
    private val tracker: Tracker,
    private val mailListModuleAdapter: MailListModuleAdapter
) : SearchTracking2Tracker {

    @Suppress("VariableNaming", "ComplexMethod")
    private var trackedAiSearchIconStatus: ComponentStatus? = null

    @Suppress("ComplexMethod")
    override fun trackAiSearchIconExposed(accountId: Long, isActive: Boolean) {
        val uiStatusOfAiSearchFlag = if (isActive) ComponentStatus.ACTIVE else ComponentStatus.INACTIVE
        // Track only if the status is different to the one we already tracked
        if (uiStatusOfAiSearchFlag != trackedAiSearchIconStatus) {
            mailListModuleAdapter.getAccountUuid(accountId)?.let {
                tracker.callTracker(
                    accountId = AccountId(uuid = it, databaseId = accountId),
                    trackerSection = TrackerSection(
                        tracking2Event = Tracking2Event.Mail.SearchMailList.AiSearchIconExpose
                    ),
                    tracking2Info = listOf(
                        UserInteractionInfo(
                            componentPath = AI_SEARCH_ICON_COMPONENT_PATH,
                            componentStatus = uiStatusOfAiSearchFlag
                        )
                    )
                )

                // This is set only after callTracker runs inside the let. A missing UUID therefore
                // leaves it unchanged, and the same status is tried again on the next call.
                trackedAiSearchIconStatus = uiStatusOfAiSearchFlag
            }
        }
    }

    override fun trackAiSearchIconTapped(accountId: Long, isActiveBeforeToggle: Boolean) {
        mailListModuleAdapter.getAccountUuid(accountId)?.run {
            tracker.callTracker(
                accountId = AccountId(uuid = this, databaseId = accountId),
                trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.SearchMailList.AiSearchIconTap),
                tracking2Info = listOf(
                    UserInteractionInfo(
                        componentPath = AI_SEARCH_ICON_COMPONENT_PATH,
                        componentLabel = if (!isActiveBeforeToggle) {
                            "activated"
                        } else {
                            "deactivated"
                        },
                        userAction = "tap"
                    )
                )
            )
        }
    }

    @Suppress("Indentation")
    private companion object {
        const val AI_SEARCH_ICON_COMPONENT_PATH = "search-toolbar.ai-search-icon"
    }
}
