package com.meltarix.portal.android.onlinestorage.album.repository

import android.content.ContentValues
import android.content.Context
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter.ToResourceConverter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

/**
 * Centralizes backend album data and exposes it as reactive flows.
 *
 * The repository resolves account-scoped backend operations and publishes album models that
 * ViewModel layers consume.
 */
class AlbumRepository(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val context: Context,
    private val resourceHelper: ResourceHelper,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val dispatcher: CoroutineContext,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * With one buffered slot, tryEmit never suspends and succeeds even when no collector is ready;
     * several refresh requests that arrive while one is pending can collapse into a single reload.
     */
    internal val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Albums for the currently selected account. Emits on account changes and remote refreshes.
     */
    val albums: StateFlow<List<Album>> = buildAlbumsFlow()

    /**
     * Returns a [StateFlow] for a given album.
     * Reuses [albums] as the single source of truth: maps to the requested album and
     * updates whenever the album list changes. Emits null when the album is not in the list.
     */
    fun album(resourceId: String): StateFlow<Album?> {
        // Each call builds a new StateFlow in the repository scope; with WhileSubscribed the
        // upstream stops once its last collector leaves.
        return albums
            .mapLatest { albums -> albums.find { it.id == resourceId } }
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = albums.value.find { it.id == resourceId },
            )
    }

    suspend fun doesAlbumExist(albumId: String): Boolean {
        return withContext(dispatcher) {
            // A local album type answers without network; the remote list is checked only when the
            // local cache does not know the album.
            val account = onlineStorageAccountManager.selectedAccount ?: return@withContext false
            val localResource = resourceHelper.getResourceById(albumId, account.accountId)
            if (localResource?.albumType != null) return@withContext true

            runSuspendCatching {
                account.restFsClient.performGetAlbums(null)
                    .any { album ->
                        album.info.resourceUri?.let { ToResourceConverter.convertResourceUriToResourceId(it) } == albumId
                    }
            }.getOrDefault(false)
        }
    }

    /**
     * Triggers a refresh of albums from the network.
     * [albums] will automatically update and emit new values when changes occur.
     */
    fun triggerAlbumRefresh() {
        // Emit on the trigger flow to trigger re-computation in buildAlbumsFlow()
        refreshTrigger.tryEmit(Unit)
    }

    suspend fun createAlbum(albumName: String): Result<String> {
        return withContext(dispatcher) {
            val result: Result<String> = runSuspendCatching {
                val account = onlineStorageAccountManager.selectedAccount
                    ?: throw IllegalStateException(ERROR_MESSAGE_NO_ACCOUNT_SELECTED)
                account.restFsClient.performCreateAlbum(albumName)
            }
            // Missing connectivity is an expected condition, so only other failures are reported
            // as handled crashes.
            result.onFailure { throwable ->
                if (!throwable.isNoInternetError()) {
                    CrashInfo.submitHandledCrash(
                        throwable,
                        "Error while creating album $albumName"
                    )
                }
            }
            // Notify observers to refresh albums
            triggerAlbumRefresh()
            result
        }
    }

    suspend fun albumChildren(albumId: String): List<Resource> {
        return withContext(dispatcher) {
            val accountId = onlineStorageAccountManager.selectedAccountId
                ?: throw IllegalStateException(ERROR_MESSAGE_NO_ACCOUNT_SELECTED)
            resourceHelper.getChildrenResources(
                albumId,
                accountId,
                "creationMillis DESC",
            )
        }
    }

    suspend fun refreshAlbumChildren(albumId: String) {
        withContext(dispatcher) {
            val account = onlineStorageAccountManager.selectedAccount
                ?: throw IllegalStateException(ERROR_MESSAGE_NO_ACCOUNT_SELECTED)
            account.restFsClient.performGetAlbumContents(albumId)
        }
    }

    suspend fun deleteAlbum(albumId: String): Result<Unit> {
        return withContext(dispatcher) {
            val result: Result<Unit> = runSuspendCatching {
                val account = onlineStorageAccountManager.selectedAccount
                    ?: throw IllegalStateException(ERROR_MESSAGE_NO_ACCOUNT_SELECTED)
                account.restFsClient.performDeleteResourcePermanently(albumId)
            }
            result.onFailure { throwable ->
                if (!throwable.isNoInternetError()) {
                    CrashInfo.submitHandledCrash(
                        throwable,
                        "Error while deleting album $albumId"
                    )
                }
            }
            // Notify observers to refresh albums
            triggerAlbumRefresh()
            result
        }
    }

    suspend fun removeResourcesFromAlbum(albumId: String, resourceIds: List<String>): Result<Unit> {
        return withContext(dispatcher) {
            val result: Result<Unit> = runSuspendCatching {
                val account = onlineStorageAccountManager.selectedAccount
                    ?: throw IllegalStateException(ERROR_MESSAGE_NO_ACCOUNT_SELECTED)
                account.restFsClient.performRemoveResourcesFromVirtualContainer(albumId, resourceIds)
            }
            result.onFailure { throwable ->
                if (!throwable.isNoInternetError()) {
                    CrashInfo.submitHandledCrash(
                        throwable,
                        "Error while removing resources from album $albumId"
                    )
                }
            }
            triggerAlbumRefresh()
            result
        }
    }

    /**
     * Creates a Flow that emits albums from local database first, then syncs from network.
     * Uses flatMapLatest to cancel running loads when switching accounts; every
     * [triggerAlbumRefresh] reloads the albums of the current account.
     * Uses getAccount() instead of getSelectedAccount() to prevent flows from dying
     * when the account is logged out or removed from the account manager.
     */
    private fun buildAlbumsFlow(): StateFlow<List<Album>> {
        // flatMapLatest cancels the previous account's load as soon as the selected account
        // changes, so albums of an old account are never emitted after the switch.
        return onlineStorageAccountManager.selectedAccountChangesFlow()
            .flatMapLatest { accountId ->
                if (accountId == null) {
                    flowOf(emptyList<Album>())
                } else {
                    // onStart emits once so every new account subscription loads albums
                    // immediately instead of waiting for the first triggerAlbumRefresh.
                    refreshTrigger
                        .onStart { emit(Unit) }
                        .transformLatest { _ ->
                            // 1. Emit local data immediately (no network)
                            // 2. Stop if cancelled (e.g. account switch or a newer refresh)
                            // 3. Sync from network and emit the reloaded local data
                            loadLocalAlbums(accountId)?.let { emit(it) }
                            // Without this check a refresh or account switch that lands while
                            // local albums load would still pay for a full network sync whose
                            // result flatMapLatest or transformLatest would drop anyway.
                            currentCoroutineContext().ensureActive() // Throws CancellationException if cancelled
                            loadFreshAlbums(accountId)?.let { emit(it) }
                        }
                }
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptyList(),
            )
    }

    /**
     * Loads [Album] models from local resource data for the given account.
     */
    internal suspend fun loadLocalAlbums(accountId: AccountId): List<Album>? {
        return withContext(dispatcher) {
            runCatchingIgnoringErrors("Error while loading local photo albums") {
                val account = onlineStorageAccountManager.getAccount(accountId)
                    ?: error("Account not found: $accountId")

                getAlbumsFromLocalDb(account.accountId).map { resource ->
                    val albumContents = resourceHelper.getChildrenResources(
                        resource.resourceId,
                        account.accountId,
                        "creationMillis DESC",
                    )
                    toAlbum(resource, albumContents.toPersistentList())
                }
            }
        }
    }

    /**
     * Fetches fresh album data from the network and updates local storage.
     *
     * Returns `null` on complete failure (account missing, getAlbums network call failed or
     * reading the local albums failed). Otherwise returns a reloaded snapshot of local
     * albums (possibly empty) — the caller is expected to keep a previously emitted value
     * (e.g. the local data from the prior `emit`) when `null` is returned.
     */
    internal suspend fun loadFreshAlbums(accountId: AccountId): List<Album>? {
        return withContext(dispatcher) {
            // A null here tells the collector to keep the local snapshot it already emitted rather
            // than clearing the list.
            val account = onlineStorageAccountManager.getAccount(accountId) ?: return@withContext null

            // Capture a failing call into a Result so we can branch on it without try/catch boilerplate.
            val albumsResult = runCatching { account.restFsClient.performGetAlbums(null) }

            // Fetching albums contents for each album.
            val albumUpdateResult = albumsResult.mapCatching {
                val localAlbums = getAlbumsFromLocalDb(accountId)
                // Each album is wrapped on its own so one failing album does not stop the contents
                // sync of the others.
                localAlbums.forEach { album ->
                    runCatching {
                        // Sync new photos into the album
                        account.restFsClient.performGetAlbumContents(album.resourceId)

                        // Check if we need to update the cover photo
                        runCatching {
                            updateCoverPhotoIfNeeded(album, accountId, account.restFsClient)
                        }.onFailure {
                            Timber.e(it, "Failed to update cover photo for album ${album.resourceId}")
                        }
                    }.onFailure { Timber.e(it, "Failed to refresh album ${album.resourceId}") }
                }
            }.onFailure { Timber.e(it, "Failed to update albums from network") }

            // Album metadata refresh succeeded — reload local albums so newly synced items render
            // locally. Failures of single albums are only logged; a failed album fetch returns null
            // so callers can keep the previously emitted local snapshot.
            if (albumUpdateResult.isSuccess) loadLocalAlbums(accountId) else null
        }
    }

    /**
     * Checks if an album needs a cover photo update and updates it if necessary.
     *
     * BLOCKING: Reads the album contents from the local database.
     *
     * @param album The album to check
     * @param accountId The account ID for database operations
     * @param restFSClient REST client for network operations
     */
    private fun updateCoverPhotoIfNeeded(
        album: Resource,
        accountId: AccountId,
        restFSClient: RestFSClient,
    ) {
        // An album with a stored cover is left alone; only albums without one get the newest child
        // as their cover.
        if (album.displayThumbnailUri != null) return

        val firstItem = resourceHelper
            .getChildrenResources(album.resourceId, accountId, "creationMillis DESC")
            .firstOrNull() ?: return

        // Called from inside a coroutine without switching context, so its blocking network and
        // database work runs on the caller's IO dispatcher.
        performCoverPhotoUpdate(restFSClient, album.resourceId, firstItem, accountId)
    }

    /**
     * Updates an album's cover photo via the REST client and local database.
     *
     * @param photo The photo to use as cover photo
     */
    suspend fun updateCoverPhoto(
        albumId: String,
        photo: Resource,
    ): Result<Unit> {
        return withContext(dispatcher) {
            val result: Result<Unit> = runSuspendCatching {
                val account = onlineStorageAccountManager.selectedAccount
                    ?: throw IllegalStateException(ERROR_MESSAGE_NO_ACCOUNT_SELECTED)
                performCoverPhotoUpdate(
                    restFSClient = account.restFsClient,
                    albumId = albumId,
                    photo = photo,
                    accountId = account.accountId,
                )
            }
            result.onFailure { throwable ->
                if (!throwable.isNoInternetError()) {
                    CrashInfo.submitHandledCrash(
                        throwable,
                        "Error while updating cover photo for album $albumId"
                    )
                }
            }
            // Notify observers to refresh albums
            triggerAlbumRefresh()
            result
        }
    }

    /**
     * Performs cover photo update via REST client.
     * Used for both existing cover photos and automatic cover photo updates.
     *
     * @param restFSClient REST client for network operations
     * @param albumId The album to update
     * @param photo The photo to use as cover photo
     * @param accountId The account ID for database operations
     */
    private fun performCoverPhotoUpdate(
        restFSClient: RestFSClient,
        albumId: String,
        photo: Resource,
        accountId: AccountId,
    ) {
        // Update cover photo of this album
        restFSClient.performCoverPhotoAlbumUpdate(albumId, photo.resourceId)
        // The server update happens first; the local row is patched only when the photo has a
        // thumbnail, otherwise the local cover stays empty until the next sync.
        photo.thumbnailUri?.let { thumbnailUri ->
            val values = ContentValues(1).apply {
                put("displayThumbnailURI", thumbnailUri)
            }
            context.contentResolver.update(
                Contract.getBaseResourceUri(accountId),
                values,
                "resourceURI = ?",
                arrayOf(albumId)
            )
        }
    }

    private fun getAlbumsFromLocalDb(accountId: AccountId): List<Resource> {
        val ids = mutableListOf<String>()

        // Process local albums list
        context.contentResolver.query(
            Contract.getBaseResourceUri(accountId),
            arrayOf("resourceURI"),
            "resourceType = ?",
            arrayOf(ResourceType.VIRTUALCONTAINER.getValue()),
            "creationMillis DESC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with a null resourceURI are skipped instead of failing the whole listing.
                val resourceId = cursor.getString(0) ?: continue
                ids.add(resourceId)
            }
        }

        // Albums whose resource can no longer be read by id are dropped, so the result may be
        // shorter than the id list.
        return ids.mapNotNull { resourceHelper.getResourceById(it, accountId) }
    }

    private fun toAlbum(album: Resource, albumContents: List<Resource>) = Album(
        album.resourceId,
        album.name,
        album.albumType,
        album.displayThumbnailUri?.let {
            ThumbnailUtils.buildThumbnailUrl(
                it,
                album.eTag,
                THUMBNAIL_SIZE_PX,
            )
        } ?: albumContents.firstOrNull()?.let {
            // Without a stored cover, the newest child, the first in creationMillis DESC order,
            // serves as the thumbnail; an empty album gets none.
            ThumbnailUtils.buildThumbnailUrl(
                it,
                THUMBNAIL_SIZE_PX,
            )
        }, //Needed in case of the local cache has not been refreshed yet
        albumContents.size,
        album.albumExpirationMillis,
    )

    /**
     * Only this one network error type counts as offline; other SmartDriveException types are
     * still reported.
     */
    private fun Throwable.isNoInternetError() =
        this is SmartDriveException && type == ErrorType.GENERAL_NETWORK_CONNECTION_ERROR

    // Runs the block, reports any failure (except cancellation) with the given message
    // and returns null instead of the failure.
    private suspend inline fun <T> runCatchingIgnoringErrors(message: String, block: () -> T): T? {
        // Unlike this helper's callers' own Result handling, every failure here, including no
        // connectivity, is submitted as a handled crash before turning into null.
        val result = runSuspendCatching(block)
        result.onFailure { throwable ->
            CrashInfo.submitHandledCrash(throwable, message)
        }
        return result.getOrNull()
    }

    companion object {
        private const val ERROR_MESSAGE_NO_ACCOUNT_SELECTED = "No account selected"
        private const val THUMBNAIL_SIZE_PX = 360
    }
}

// Like runCatching, but lets coroutine cancellation through while still capturing timeouts.
private inline fun <T> runSuspendCatching(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: TimeoutCancellationException) {
    Result.failure(e)
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
