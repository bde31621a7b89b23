/*
 * Moves a captured list of resources to trash through the view model's repository. It then reloads
 * the photo timeline when the move succeeds, or submits a handled crash report when it fails.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

internal class TimelineScreenViewModelOnTopAppBarHostAvailableClosure2x1(
    private val viewModel: TimelineScreenViewModel,
    private val resources: List<Resource>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Timeouts are reported as failures, any other cancellation is propagated
        val result = try {
            viewModel.resourceRepository.moveToTrashWithIoContext(resources)
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            // This catch must come before the CancellationException one, because
            // TimeoutCancellationException is a subclass of it and would otherwise be rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Exactly one of these handlers runs, chosen by whether the move returned or threw a
        // non-propagated error.
        result
            .onSuccess { viewModel.reloadPhotoTimeline() }
            .onFailure { CrashInfo.submitHandledCrash(it, "Error while deleting resources from timeline") }
    }
}
