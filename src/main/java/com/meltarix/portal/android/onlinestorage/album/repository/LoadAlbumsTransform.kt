/*
 * For one account and each trigger, emits the local album list first and then the fresh one.
 */
package com.meltarix.portal.android.onlinestorage.album.repository

import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

import kotlinx.coroutines.flow.FlowCollector

internal class LoadAlbumsTransform(
    private val repository: AlbumRepository,
    private val accountId: AccountId
) : suspend (FlowCollector<List<Album>>, Unit) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<Album>>, unit: Unit) {
        // A null result skips its emit, so the collector gets zero, one or two lists per trigger.
        repository.loadLocalAlbums(accountId)?.let { collector.emit(it) }
        repository.loadFreshAlbums(accountId)?.let { collector.emit(it) }
    }
}
