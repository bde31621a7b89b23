/*
 * Presents an untyped upstream flow as a flow of uuid-to-GoogleAdData maps. Every collect call
 * starts a new upstream collection and routes each value through GoogleAdsMapCollector.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleAdsMapFlow(
    private val unsafeTransformFlow: Flow<*>,
    private val loader: GoogleInboxAdLoader,
) : Flow<Map<String, LoadedPibaProvider.GoogleAdData>> {
    override suspend fun collect(collector: FlowCollector<Map<String, LoadedPibaProvider.GoogleAdData>>) {
        @Suppress("UNCHECKED_CAST")
        unsafeTransformFlow.collect(GoogleAdsMapCollector(collector, loader))
    }
}
