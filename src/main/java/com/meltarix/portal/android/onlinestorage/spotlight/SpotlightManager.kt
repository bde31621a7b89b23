/*
 * Picks which tip to show next from the ones a screen offers, walking enum priorities from a
 * cursor kept in SpotlightStore. A candidate qualifies only while its shown count is below one.
 * GEO_SEARCH also needs extracted geo data and isStorageUsageThresholdReached at 100 MB for the
 * selected account. Choosing one records a count and advances the cursor, which wraps to zero
 * after the last priority.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import kotlinx.coroutines.runBlocking
import kotlin.math.pow

/**
 * Offers API to access "spotlight" or "tips" or "tutorial" information.
 */
class SpotlightManager(
    private val store: SpotlightStore,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository
) {
    /*
        Spotlights are looked up by their priority, not by their ordinal.
     */
    @Suppress("MagicNumber")
    enum class Spotlight(val priority: Int) {
        FAB(1),
        GEO_SEARCH(2);

        companion object {
            private val mapping = Spotlight.values().associateBy(Spotlight::priority)
            fun fromValue(value: Int) = mapping[value]
        }
    }

    fun getSpotlightToShow(spotlightList: Set<Spotlight>): Spotlight? {
        var cursor = store.cursor
        // Scans from the cursor to the end only, so entries before the cursor wait for a later
        // call. The cursor is zero-based and priorities start at 1, so cursor 1 tries only
        // GEO_SEARCH.
        while (cursor < Spotlight.values().size) {
            val newSpotlight = Spotlight.fromValue(cursor + 1)
            if (newSpotlight != null &&
                spotlightList.contains(newSpotlight) &&
                meetsAllRequiredConditions(newSpotlight)
            ) {
                store.addSpotlightCount(newSpotlight)
                moveCursorToNext(cursor)
                return newSpotlight
            }
            cursor++
        }
        return null
    }

    private fun moveCursorToNext(cursor: Int) {
        // With two entries, choosing at cursor 1 sets the cursor to 0.
        store.cursor = (cursor + 1) % Spotlight.values().size
    }

    private fun meetsAllRequiredConditions(newSpotlight: Spotlight): Boolean {
        return with(store) {
            val amount = if (getSpotlightCount(newSpotlight) < 1) {
                when (newSpotlight) {
                    Spotlight.FAB -> true
                    // runBlocking holds the calling thread until both repository checks finish.
                    Spotlight.GEO_SEARCH -> runBlocking {
                        with(userInfoRepository) {
                            isGeoDataExtracted(onlineStorageAccountManager.selectedAccountId) &&
                                isStorageUsageThresholdReached(onlineStorageAccountManager.selectedAccountId,
                                    HUNDRED_MEGABYTES_IN_BYTES)
                        }
                    }
                }
            } else {
                false
            }
            return amount
        }
    }

    fun onSpotlightViewClicked(spotlight: Spotlight) {
        store.setSpotlightClicked(spotlight)
    }

    companion object {
        /**
         * 100 × 1024² = 104,857,600 bytes.
         */
        private val HUNDRED_MEGABYTES_IN_BYTES = (100f * 1024f.pow(2)).toLong()
    }
}
