package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListContentItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Handles a failed endless ad given as (failed ad item uuid, next ad provider id):
 * retries with the next provider if there is one, otherwise removes the failed ad.
 */
internal class MailListFragmentViewModelInitEndlessAdLoadedFlowClosure2x1(
    private val viewModel: MailListFragmentViewModel,
) : FlowCollector<Pair<String, String>> {

    /**
     * first is the failed ad item's uuid, second the next provider id; an empty second means no
     * fallback is left.
     */
    override suspend fun emit(value: Pair<String, String>) {
        val failedAdItemUuid = value.first
        val nextAdProviderId = value.second

        // Find the position of the failed ad by matching the ad's item UUID.
        val failedAdPosition = viewModel._endlessAdsLoadedFlow.value.entries
            .mapNotNull { (position, ad) ->
                position.takeIf {
                    (ad as? MailListContentItem)?.uuid == failedAdItemUuid
                }
            }
            .firstOrNull()

        // A uuid not found among the loaded ads, for example one already removed, is ignored.
        if (failedAdPosition != null) {
            // Retries keep the same position and uuid, so a later failure of the fallback ad can
            // still be matched here.
            if (nextAdProviderId.isNotEmpty()) {
                // Retry with next fallback ad provider
                viewModel.loadAndDisplayFallbackEndlessIba(
                    failedAdPosition,
                    failedAdItemUuid,
                    nextAdProviderId,
                )
            } else {
                // No more fallback ads available - remove the failed ad
                // Use update for thread-safe atomic modification
                viewModel._endlessAdsLoadedFlow.update { current ->
                    current.toMutableMap().apply { remove(failedAdPosition) }
                }
                // Logged only on removal; the retry path produces no log from here.
                Timber.d(
                    "EndlessIba: Removed failed ad at position $failedAdPosition " +
                        "(uuid: $failedAdItemUuid) - no fallback available",
                )
            }
        }
    }
}
