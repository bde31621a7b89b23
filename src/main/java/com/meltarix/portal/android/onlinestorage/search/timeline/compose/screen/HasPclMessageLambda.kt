/*
 * Asks the view model's cloud PCL provider for a message to show on the timeline. It returns an
 * Optional, which may be empty when there is no message.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation

import kotlinx.coroutines.CoroutineScope

internal class HasPclMessageLambda(private val model: TimelineScreenViewModel) : suspend (CoroutineScope) -> Optional<PCLMessage> {

    override suspend fun invoke(scope: CoroutineScope): Optional<PCLMessage> {
        // The scope argument is ignored. Messages are filtered by a PCLDisplayFilterValidator
        // built for PclLocation.TIMELINE.
        return model.cloudPclProvider.getMessageToDisplay(PCLDisplayFilterValidator(PclLocation.TIMELINE))
    }
}
