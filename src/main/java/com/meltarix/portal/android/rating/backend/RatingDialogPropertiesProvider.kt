/*
 * Turns the absolute timestamps kept by RatingDialogStorage into elapsed times measured against
 * the TimeProvider's clock, and bundles them with the app start count given at construction.
 */
package com.meltarix.portal.android.rating.backend

import com.meltarix.portal.android.rating.RealTimeProvider
import com.meltarix.portal.android.rating.TimeProvider

class RatingDialogPropertiesProvider(
    private val ratingDialogStorage: RatingDialogStorage,
    private val appStartCount: Int,
    private val timeProvider: TimeProvider = RealTimeProvider()
) {

    /**
     * A stored 0 means the event never happened and yields the fallback instead of a huge
     * difference; e.g. now 10_000 and date 4_000 give 6_000, while date 0 gives 0.
     */
    private fun timeDifferenceToCurrentTimeMillis(date: Long, valueToReturnIfDateIsZero: Long = 0L) =
        if (date != 0L) timeProvider.currentTime - date else valueToReturnIfDateIsZero

    fun createRatingDialogProperties(): RatingDialogProperties {
        val lastDialogShownDate = ratingDialogStorage.getLastDialogShownDate()
        val negativeClickDate = ratingDialogStorage.getLastNegativeButtonClickDate()
        val positiveClickDate = ratingDialogStorage.getLastPositiveButtonClickDate()
        val dismissedDate = ratingDialogStorage.getLastDismissClickedDate()

        return RatingDialogProperties(
            timeDifferenceToCurrentTimeMillis(lastDialogShownDate),
            timeDifferenceToCurrentTimeMillis(negativeClickDate),
            timeDifferenceToCurrentTimeMillis(positiveClickDate),
            timeDifferenceToCurrentTimeMillis(dismissedDate),
            appStartCount
        )
    }
}
