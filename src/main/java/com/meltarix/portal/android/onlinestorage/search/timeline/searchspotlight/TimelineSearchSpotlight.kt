/*
 * Decides whether to show the timeline search spotlight and records displays and search openings.
 * Showing needs four things: geo data extracted for the selected account, storage usage past 100
 * MiB, views left in the store, and more than seven days since the last display. The two callbacks
 * update the store that later checks read.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.searchspotlight

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import kotlinx.coroutines.runBlocking
import kotlin.math.pow

class TimelineSearchSpotlight(
    private val store: TimelineSearchSpotlightStore,
    private val currentTime: CurrentTime,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
) {
    @Throws(InterruptedException::class)
    fun shouldDisplayTimelineSearchSpotlight(): Boolean {
        // runBlocking blocks the calling thread until the repository answers, and an interrupted
        // thread raises the declared InterruptedException.
        val isGeoDataExtracted = runBlocking {
            userInfoRepository.isGeoDataExtracted(onlineStorageAccountManager.selectedAccountId)
        }

        // && short-circuits, so the storage query runs only after geo data is confirmed.
        val isStoredDataOverThreshold = isGeoDataExtracted && runBlocking {
            userInfoRepository.isStorageUsageThresholdReached(
                onlineStorageAccountManager.selectedAccountId,
                HUNDRED_MEGABYTES_IN_BYTES,
            )
        }

        val customBehaviourEligibility =
            isStoredDataOverThreshold &&
                store.remainingViewsCount > 0 &&
                (store.lastTimeSpotlightDisplayed + SEVEN_DAYS_MILLIS) < currentTime.millis

        return customBehaviourEligibility
    }

    fun onTimelineSearchSpotlightDisplayed() {
        // Starting from the default of 3, three displays bring the count to 0 and the spotlight
        // stops.
        store.remainingViewsCount--
        store.lastTimeSpotlightDisplayed = currentTime.millis
    }

    fun onTimelineSearchOpened() {
        // Zero fails the remaining-views test, so after search is opened the spotlight is not
        // shown again until the store is cleared.
        store.remainingViewsCount = 0
    }

    companion object {

        /**
         * 86400000 ms per day × 7 = 604800000, which fits in Int, so the Int multiplication cannot
         * overflow.
         */
        private const val SEVEN_DAYS_MILLIS: Long = 24 * 60 * 60 * 1000 * 7

        /**
         * 100 × 1048576 = 104857600 bytes, which stays exact through the Float step.
         */
        private val HUNDRED_MEGABYTES_IN_BYTES = (100 * 2.0.pow(20).toFloat()).toLong()
    }
}
