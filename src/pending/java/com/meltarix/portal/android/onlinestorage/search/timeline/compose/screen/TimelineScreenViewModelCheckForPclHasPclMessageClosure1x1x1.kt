/*
 * Suspending function object that asks the view model's PCL provider for a message to show at the
 * timeline location.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation

import kotlinx.coroutines.CoroutineScope

internal class TimelineScreenViewModelCheckForPclHasPclMessageClosure1x1x1(
    private val viewModel: TimelineScreenViewModel,
) : suspend (CoroutineScope) -> Optional<PCLMessage> {

    /**
     * The scope is unused; each call builds a fresh TIMELINE validator and returns the provider's
     * Optional unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Optional<PCLMessage> {
        return viewModel.cloudPclProvider.getMessageToDisplay(
            PCLDisplayFilterValidator(PclLocation.TIMELINE)
        )
    }
}
