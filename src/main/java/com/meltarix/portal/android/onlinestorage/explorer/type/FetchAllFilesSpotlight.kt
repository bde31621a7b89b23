package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager

/**
 * Fetches the [SpotlightManager.Spotlight] to show from the [AllFilesViewModel]'s spotlight manager.
 * Only the FAB spotlight is considered.
 */
internal suspend fun AllFilesViewModel.fetchAllFilesSpotlight() = spotlightManager.getSpotlightToShow(setOf(SpotlightManager.Spotlight.FAB))
