package com.meltarix.portal.ui.maillist.viewmodel

import com.meltarix.portal.ads.AdPlacementLocation

/**
 * Encapsulates all the possible scenarios to build the ad configuration for MailList
 */
data class MailListAdConfiguration(
    val adPlacementLocation: AdPlacementLocation,
    val containsInboxAds: Boolean
)
