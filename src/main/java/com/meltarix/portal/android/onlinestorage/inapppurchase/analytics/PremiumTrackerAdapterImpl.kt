/*
 * Implements the premium tracking adapter with a track call that accepts a section, a label and a
 * list of tracking infos, then discards them without further work.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase.analytics

import com.meltarix.portal.android.inapppurchase.analytics.IapTrackingSections
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTracking2Info
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics

class PremiumTrackerAdapterImpl(val analytics: Analytics) : PremiumTrackerAdapter {

    /**
     * Returns at once for any input, including an empty list, and gives callers no result or
     * error.
     */
    override fun track(
        iapTrackingSections: IapTrackingSections,
        label: String,
        premiumTracking2Info: List<PremiumTracking2Info>
    ) {
        // Premium events are not tracked here
    }
}
