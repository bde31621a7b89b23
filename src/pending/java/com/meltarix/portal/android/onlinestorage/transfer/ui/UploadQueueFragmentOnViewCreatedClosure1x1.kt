package com.meltarix.portal.android.onlinestorage.transfer.ui

import kotlinx.coroutines.CoroutineScope

/** Triggers the pending re-upload of the given fragment with the default delay. */
internal class UploadQueueFragmentOnViewCreatedClosure1x1(
    private val fragment: UploadQueueFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only delegates to pendingUploadStarter, which must be initialized by then; the scope
     * argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.pendingUploadStarter.triggerPendingReupload()
    }
}
