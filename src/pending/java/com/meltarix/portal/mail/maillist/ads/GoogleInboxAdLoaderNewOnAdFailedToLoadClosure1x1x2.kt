/*
 * Runs when an ad fails to load and still emits GoogleAdLoadFinished, so listeners also hear about
 * failed loads.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlinx.coroutines.CoroutineScope

internal class GoogleInboxAdLoaderNewOnAdFailedToLoadClosure1x1x2(
    private val loader: GoogleInboxAdLoaderNew,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.onAdLoadedProcessor.tryEmit(GoogleAdLoadFinished())
    }
}
