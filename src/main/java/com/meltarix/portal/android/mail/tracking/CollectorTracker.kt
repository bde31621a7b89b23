/*
 * Records tracking calls in memory instead of sending them anywhere, so the collected pixels can
 * be read back afterwards. Every callTracker, callAccountIndependentTracker,
 * callTrackerAccountIndependent and submitPixel overload funnels into handlePixel, which appends a
 * pair of tracker section and label to pixelList. getCollectedPixels reads that list and
 * clearCollectedPixels empties it, and all three lock on the same instance.
 */
package com.meltarix.portal.android.mail.tracking

import android.util.Pair
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import timber.log.Timber

/**
 * A caller may pass its own list and watch pairs arrive in it; by default each instance starts
 * with an empty list.
 */
class CollectorTracker(
    private val pixelList: MutableList<Pair<HostTrackerSection, String?>> = mutableListOf()
) : Tracker {

    override suspend fun trackCustomUrl(url: String) {
        // Do nothing atm
    }

    override fun callAccountIndependentTracker(trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        // Overloads without a label store null as the label, and no overload keeps accountId or
        // tracking2Info.
        handlePixel(trackerSection, null)
    }

    override fun callAccountIndependentTracker(
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        handlePixel(trackerSection, label)
    }

    override fun callTrackerAccountIndependent(trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, null)
    }

    override fun callTrackerAccountIndependent(
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        handlePixel(trackerSection, label)
    }

    @Deprecated("This is only for migrating purposes")
    override fun callTracker(accountId: Long, trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, null)
    }

    @Deprecated("This is only for migrating purposes")
    override fun callTracker(accountId: Long, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, label)
    }

    override fun callTracker(accountId: AccountId, trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, null)
    }

    override fun callTracker(accountId: AccountId, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, label)
    }

    override fun submitPixel(trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, label)
    }

    @Deprecated("This is only for migrating purposes")
    override fun submitPixel(accountId: Long, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, label)
    }

    override fun submitPixel(accountId: AccountId?, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        handlePixel(trackerSection, label)
    }

    override fun logEvent(accountId: AccountId?, event: AnalyticsEvent) {
        TODO("Not yet implemented")
    }

    @Synchronized
    private fun handlePixel(section: HostTrackerSection, labels: String?) {
        Timber.d("new pixel: %s", section.toString())
        pixelList.add(Pair(section, labels))
    }

    /**
     * Empties the same list object that getCollectedPixels handed out earlier.
     */
    @Synchronized
    fun clearCollectedPixels() {
        Timber.d("clearCollectedPixels")
        pixelList.clear()
    }

    /**
     * Returns the backing list itself rather than a snapshot, so its contents change with later
     * pixels and clears once the lock is released.
     */
    @Synchronized
    fun getCollectedPixels(): List<Pair<HostTrackerSection, String?>> = pixelList
}
