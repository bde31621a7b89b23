/*
 * Implements the EndlessIbaApi port by running each call on a background dispatcher and passing it
 * straight to the downloader, which handles downloading, caching, position bookkeeping and
 * clean-up of endless inbox ads. The feature-flag check is the one call that skips the downloader
 * and instead reads the per-account advertising config from the remote configs repository. The
 * class keeps no state of its own, so any shared state sits behind the downloader.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher is injected, so whoever builds this class decides which thread pool every call
 * runs on.
 */
class EndlessIbaUseCase(
    private val endlessIbaDownloader: EndlessIbaDownloader,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : EndlessIbaApi {

    override suspend fun downloadEndlessIba(accountUuid: String, folderType: FolderType, alreadyShownUuids: List<String>) {
        withContext(backgroundDispatcher) { endlessIbaDownloader.download(accountUuid, folderType, alreadyShownUuids) }
    }

    override suspend fun cleanUpEndlessAdsByAccountAndFolder(accountUuid: String, folderType: FolderType) {
        withContext(backgroundDispatcher) { endlessIbaDownloader.cleanUpEndlessAdsByAccountAndFolder(accountUuid, folderType) }
    }

    override suspend fun cleanUpAllEndlessAds() {
        withContext(backgroundDispatcher) { endlessIbaDownloader.cleanUpAllEndlessAds() }
    }

    /**
     * withContext returns the value of its block's last expression, so the downloader's result
     * reaches the caller once execution is back in the caller's context.
     */
    override suspend fun shouldAdDisplayAtPosition(
        accountUuid: String,
        folderType: FolderType,
        position: Int
    ): EndlessAdShouldDisplayResult = withContext(backgroundDispatcher) {
        endlessIbaDownloader.shouldAdDisplayAtPosition(accountUuid, folderType, position)
    }

    /**
     * Returns null whenever the downloader finds no cached item for this account, folder and list
     * of shown uuids.
     */
    override suspend fun getCachedEndlessIbaItem(
        accountUuid: String,
        folderType: FolderType,
        alreadyShownUuids: List<String>
    ): InboxAdWithImages? = withContext(backgroundDispatcher) {
        endlessIbaDownloader.getCachedEndlessIbaItem(accountUuid, folderType, alreadyShownUuids)
    }

    override suspend fun markEndlessAdAsDeletedByUuid(uuid: String) {
        withContext(backgroundDispatcher) { endlessIbaDownloader.markInboxAdAsDeletedByUuid(uuid) }
    }

    /**
     * The work runs on the background dispatcher rather than the caller's thread, and the caller
     * suspends until it finishes.
     */
    override suspend fun addDeletedPositionForEndlessAd(accountUuid: String, folderType: FolderType, position: Int) {
        withContext(backgroundDispatcher) {
            endlessIbaDownloader.addDeletedEndlessIbaPosition(accountUuid, folderType, position)
        }
    }

    override suspend fun getEndlessItem(uuid: String): AdData? = withContext(backgroundDispatcher) {
        endlessIbaDownloader.getEndlessItem(uuid)
    }

    /**
     * Unlike the other methods, this one reads the flag from the account's advertising config and
     * does not involve the downloader.
     */
    override suspend fun isEndlessIbaFeatureEnabled(accountUuid: String): Boolean = withContext(backgroundDispatcher) {
        remoteConfigsRepository.getUserConfig(accountUuid, AdvertisingIdentityConfig::class).isEndlessIbaEnabled
    }
}
