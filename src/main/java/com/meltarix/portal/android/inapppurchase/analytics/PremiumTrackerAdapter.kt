package com.meltarix.portal.android.inapppurchase.analytics

/** interface PremiumTrackerAdapter can be used to wrap your tracker */
interface PremiumTrackerAdapter {

    /**
     * The premiumTracking2Info list is empty by default, so a section and label can be tracked
     * without extra info.
     */
    fun track(
        iapTrackingSections: IapTrackingSections,
        label: String,
        premiumTracking2Info: List<PremiumTracking2Info> = emptyList()
    )

}
