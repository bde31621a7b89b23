/*
 * Handles a Boolean flow's failure by logging it as a warning.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SmartDriveViewModelClosure1x2 : suspend (FlowCollector<Boolean>, Throwable) -> Unit {

    /**
     * Nothing is emitted to the collector after the error.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        Timber.w(e, "Failed to observe storage permission revoked event.")
    }
}
