/*
 * Declares what the mail app calls to report a HostTrackerSection, optionally with a label and
 * extra tracking2 entries, either for a given account or with no account. The overloads differ
 * only in how the account is given (a raw Long, an AccountId, a nullable AccountId, or none) and
 * in whether a label is passed. Every tracking2Info list defaults to empty. trackCustomUrl is the
 * only suspending member, so it must be called from a coroutine. logEvent takes a typed
 * AnalyticsEvent rather than a section.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

interface Tracker {

    /**
     * The Long-keyed overloads match the AccountId versions below argument for argument except for
     * the account type.
     */
    @Deprecated("Use trackEvent API.")
    fun callTracker(accountId: Long, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    @Deprecated("Use trackEvent API.")
    fun callTracker(accountId: Long, trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    fun callTracker(accountId: AccountId, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    fun callTracker(accountId: AccountId, trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    fun callAccountIndependentTracker(trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    fun callAccountIndependentTracker(trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    @Deprecated("Use process event API")
    fun submitPixel(
        accountId: Long,
        trackerSection: HostTrackerSection,
        label: String? = null,
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    )

    /**
     * A nullable accountId lets one call serve both account-bound and account-less pixels, while
     * the overload below drops the account parameter altogether.
     */
    fun submitPixel(
        accountId: AccountId?,
        trackerSection: HostTrackerSection,
        label: String? = null,
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    )

    fun submitPixel(
        trackerSection: HostTrackerSection,
        label: String? = null,
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    )

    /**
     * These take the same parameter lists as callAccountIndependentTracker above; nothing in the
     * interface tells the two names apart.
     */
    fun callTrackerAccountIndependent(trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    fun callTrackerAccountIndependent(trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info> = emptyList())

    suspend fun trackCustomUrl(url: String)

    fun logEvent(accountId: AccountId?, event: AnalyticsEvent)
}
