/*
 * Moves the given resources to trash through the view model's repository, then reloads the photo
 * timeline only if that succeeds. A failure is reported as a handled crash instead of being
 * thrown, except a cancellation that is not a timeout, which is rethrown.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

class DeleteResourcesAction(
    private val model: TimelineScreenViewModel,
    private val resources: List<Resource>,
) {
    suspend fun invoke() {
        // runCatching also catches CancellationException, so the failure handler has to rethrow it
        // itself, or a cancelled coroutine would keep running.
        runCatching {
            model.resourceRepository.moveToTrashWithIoContext(resources)
        }
            .onFailure {
                // Timeouts are reported like other failures; any other cancellation propagates.
                if (it is CancellationException && it !is TimeoutCancellationException) throw it
                CrashInfo.submitHandledCrash(it, "Error while deleting resources from timeline")
            }
            .onSuccess { model.reloadPhotoTimeline() }
    }
}
