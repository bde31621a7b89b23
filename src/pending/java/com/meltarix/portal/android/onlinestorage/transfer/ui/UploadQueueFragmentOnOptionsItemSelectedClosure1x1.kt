package com.meltarix.portal.android.onlinestorage.transfer.ui

import kotlinx.coroutines.CoroutineScope

/** Starts the queued transfers of the given fragment. */
internal class UploadQueueFragmentOnOptionsItemSelectedClosure1x1(
    private val fragment: UploadQueueFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Needs transferQueueHelper to be initialized before the coroutine runs; the scope argument is
     * not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.transferQueueHelper.startTransfers()
    }
}
