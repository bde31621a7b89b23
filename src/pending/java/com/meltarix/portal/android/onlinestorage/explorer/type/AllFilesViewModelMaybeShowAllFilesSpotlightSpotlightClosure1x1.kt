/*
 * Coroutine body that asks the view model's spotlight manager which spotlight to show, offering
 * only the FAB spotlight and passing on a possible null.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager
import kotlinx.coroutines.CoroutineScope

internal class AllFilesViewModelMaybeShowAllFilesSpotlightSpotlightClosure1x1(
    val viewModel: AllFilesViewModel,
) : suspend (CoroutineScope) -> SpotlightManager.Spotlight? {
    override suspend fun invoke(p1: CoroutineScope): SpotlightManager.Spotlight? =
        viewModel.spotlightManager.getSpotlightToShow(setOf(SpotlightManager.Spotlight.FAB))
}
