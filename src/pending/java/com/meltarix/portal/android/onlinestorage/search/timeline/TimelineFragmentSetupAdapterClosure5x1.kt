/*
 * Feeds the fragment's photo backup state into a PhotoBackupStateCollector; collect suspends for
 * as long as the flow runs.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class TimelineFragmentSetupAdapterClosure5x1(private val fragment: TimelineFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.photoBackupRepository.state
            .distinctUntilChangedBy {
                it::class
            }
            .collect(PhotoBackupStateCollector(fragment))
    }
}
