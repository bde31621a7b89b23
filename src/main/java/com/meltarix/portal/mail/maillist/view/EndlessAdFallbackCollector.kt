/*
 * Reacts to a failed ad, received as a uuid and fallback placement id pair: it finds the position
 * keyed to that uuid's item in the view model's loaded-ads map, then loads a fallback there or
 * removes that entry.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListContentItem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal class EndlessAdFallbackCollector<T>(private val viewModel: MailListFragmentViewModel) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (uuid, placementId) = value
        
        // Find the position of this ad by its uuid
        val matchingPosition = viewModel._endlessAdsLoadedFlow.value.filter { 
            (it.value as? MailListContentItem)?.uuid == uuid 
        }.keys.firstOrNull()
        
        // A uuid not present in the map is ignored.
        if (matchingPosition != null) {
            // An empty placement id means no fallback.
            if (placementId.isNotEmpty()) {
                viewModel.loadAndDisplayFallbackEndlessIba(matchingPosition, uuid, placementId)
            } else {
                viewModel._endlessAdsLoadedFlow.update { currentAds ->
                    currentAds.minus(matchingPosition)
                }
                Timber.d("EndlessIba: Removed failed ad at position $matchingPosition (uuid: $uuid) - no fallback available")
            }
        }
    }
}
