/*
 * Holds what one pixel needs: account, mail list representation id, tracker section and extra
 * info. isScreenViewRelevantDataEqual decides when two screen views count as the same, and
 * LifecycleAwareTracker and ScreenViewCollector use it to skip resubmitting.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo

data class TrackerData(
    val accountId: AccountId? = null,
    val mailListRepresentationId: Long = IGNORE_MAIL_LIST_REPRESENTATION_ID,
    val trackerSection: TrackerSection,
    val tracking2InfoList: List<AdditionalTracking2Info> = emptyList()
) {

    /**
     * This method compares exactly the information we need to do a screenView.
     * It does not compare the whole object like the equals-method.
     */
    fun isScreenViewRelevantDataEqual(other: TrackerData?): Boolean {
        // A null other returns false, so the first screen view after a reset is always treated as
        // new.
        other?.let {
            with(other) {
                // The id check is one-sided. With receiver id -1 and other id 5 it passes, but
                // with receiver id 5 and other id -1 it fails.
                return this@TrackerData.accountId == accountId &&
                        this@TrackerData.trackerSection == trackerSection && (
                        (
                                (
                                        this@TrackerData.mailListRepresentationId == IGNORE_MAIL_LIST_REPRESENTATION_ID ||
                                                this@TrackerData.mailListRepresentationId == mailListRepresentationId
                                        )
                                )
                        ) &&
                        this@TrackerData.tracking2InfoList.filterIsInstance<MailListInfo>().let { oldClientSortInfo ->
                            with(other.tracking2InfoList.filterIsInstance<MailListInfo>()) {
                                // The error is thrown only when both lists hold more than one
                                // MailListInfo. Both callers catch it and skip the pixel.
                                if (oldClientSortInfo.size > 1) {
                                    val otherMailListInfos = other.tracking2InfoList.filterIsInstance<MailListInfo>()
                                    if (otherMailListInfos.size > 1) {
                                        error("Expected at most one MailListInfo in tracking2InfoList, if more are found we need to modify the logic here")
                                    }
                                }

                                // When each list holds exactly one MailListInfo, only folderType
                                // and listType are compared, so other fields of MailListInfo may
                                // differ. In every other case the two filtered lists are compared
                                // with equals: two empty lists match, and lists of sizes 0 and 1
                                // do not.
                                return ((oldClientSortInfo.size == 1) && (this.size == 1)).takeIf { it }?.let {
                                    oldClientSortInfo[0].folderType == this[0].folderType && oldClientSortInfo[0].listType == this[0].listType
                                } ?: (oldClientSortInfo == this)
                            }
                        }
            }
        } ?: return false
    }
}
