/*
 * Turns refresh signals into album lists for one account. The trigger flow gets one extra signal
 * at start, and each signal loads local then fresh albums. A newer signal cancels a load that is
 * still running.
 */
package com.meltarix.portal.android.onlinestorage.album.repository

import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class AlbumsFlatMapLatest(
    private val repository: AlbumRepository
) : suspend (FlowCollector<List<Album>>, AccountId) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<Album>>, accountId: AccountId) {
        // Suspends as long as the trigger flow stays active, passing every resulting list on to
        // the given collector.
        repository.refreshTrigger
            .onStart(EmitOnStart())
            .transformLatest(LoadAlbumsTransform(repository, accountId))
            .let { flow -> collector.emitAll(flow) }
    }
}
