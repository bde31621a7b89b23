package com.meltarix.portal.mail.maillist.ads

import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the observers of the loader's ad processor that an ad load has finished.
 */
internal class GoogleInboxAdLoaderOnAdFailedToLoadClosure1x3 : suspend (CoroutineScope) -> Unit {
    /**
     * tryEmit never suspends; if the processor cannot take the value at once, the signal is
     * dropped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        GoogleInboxAdLoader.onAdLoadedProcessor.tryEmit(AdLoadFinished)
    }
}
