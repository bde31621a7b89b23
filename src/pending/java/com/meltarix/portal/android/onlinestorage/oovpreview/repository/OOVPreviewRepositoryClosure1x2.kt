/*
 * Shaped as the predicate of a flow's retryWhen operator: it receives the failure and the
 * zero-based attempt number, sleeps, and returns whether the upstream should be collected again.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.oovpreview.remote.model.SupportedFileTypesResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.time.Duration

// Retry predicate: waits a growing delay after every failure and retries while attempts remain.
internal class OOVPreviewRepositoryClosure1x2 :
    suspend (FlowCollector<SupportedFileTypesResponse>, Throwable, Long) -> Boolean {

    override suspend fun invoke(
        collector: FlowCollector<SupportedFileTypesResponse>,
        cause: Throwable,
        attempt: Long,
    ): Boolean {
        Timber.w(cause, "Failed to fetch supported file types")
        // Attempts run from 0, so with a RETRY_COUNT of 3, attempts 0, 1 and 2 return true and
        // attempt 3 returns false.
        val shouldRetry: Boolean = attempt < OOVPreviewRepository.RETRY_COUNT

        // The wait grows linearly: attempt 0 waits one RETRY_DELAY, and attempt 2 waits three.
        val delayValue: Duration = OOVPreviewRepository.RETRY_DELAY * (attempt + 1).toInt()
        delay(delayValue)
        return shouldRetry
    }
}
