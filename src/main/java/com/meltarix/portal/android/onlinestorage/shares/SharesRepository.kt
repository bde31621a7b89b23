/*
 * Wraps share operations for the currently selected storage account: creating, reading, updating
 * and removing shares, syncing them and listing shared resources from the local database. Remote
 * work goes through the selected account's restFsClient, and local reads go through resourceHelper
 * and the content resolver. Two calling styles exist side by side. Suspend functions run on the
 * injected IO dispatcher and return kotlin.Result, while the older methods return RxJava
 * Single/Completable, the custom Result type or nothing. Most methods need an account to be
 * selected first and fail with a NullPointerException or AccountUnavailableException otherwise.
 */
package com.meltarix.portal.android.onlinestorage.shares

import android.content.ContentResolver
import android.content.Context

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.AccountUnavailableException
import com.meltarix.portal.android.onlinestorage.shares.list.SharesType
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

/**
 * The context is used only at construction to obtain the content resolver; only the resolver is
 * stored.
 */
class SharesRepository(
    private val resourceHelper: ResourceHelper,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    context: Context,
    private val repositoryHelper: RepositoryHelper,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    /**
     * Held so the database queries for active and expired shares can run without keeping the
     * Context itself.
     */
    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * The arguments are passed to performCreateShare in a different order: resourceId first, then
     * parentResourceId. A null response becomes an IOException, and a missing account becomes
     * AccountUnavailableException. Both are caught below and returned as failures.
     */
    suspend fun createSharedResource(parentResourceId: String, resourceId: String, name: String): kotlin.Result<ShareDetail> {
        // Timeouts are reported as failures, any other cancellation is propagated.
        return try {
            kotlin.Result.success(
                withContext(CoroutineName("createShare") + ioDispatcher) {
                    onlineStorageAccountManager.selectedAccount
                        ?.let { account ->
                            account.restFsClient.performCreateShare(resourceId, parentResourceId, name)
                                ?: throw IOException(IO_EXCEPTION_MESSAGE)
                        }
                        ?: throw AccountUnavailableException()
                }
            )
        } catch (e: TimeoutCancellationException) {
            // This catch must stay before the CancellationException one.
            // TimeoutCancellationException is a subclass of it, so swapping them would rethrow
            // timeouts.
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Catching Throwable turns every remaining error into a failed Result, including ones
            // thrown by the client.
            kotlin.Result.failure(e)
        }
    }

    /**
     * Without a selected account the !! throws a NullPointerException, which the Throwable catch
     * returns as a failure rather than AccountUnavailableException.
     */
    suspend fun fetchShareDetail(resourceId: String): kotlin.Result<ShareDetail> {
        return try {
            kotlin.Result.success(
                withContext(ioDispatcher) {
                    val account = onlineStorageAccountManager.selectedAccount!!
                    account.restFsClient.performGetShare(resourceId)
                }
            )
        } catch (e: TimeoutCancellationException) {
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
    }

    /**
     * Succeeds with Unit once performDeleteShare returns; its own exceptions become failures.
     */
    suspend fun stopSharingResource(resourceId: String, parentResourceId: String): kotlin.Result<Unit> {
        return try {
            kotlin.Result.success(
                withContext(CoroutineName("stopSharing") + ioDispatcher) {
                    onlineStorageAccountManager.selectedAccount
                        ?.let { account -> account.restFsClient.performDeleteShare(resourceId, parentResourceId) }
                        ?: throw AccountUnavailableException()
                }
            )
        } catch (e: TimeoutCancellationException) {
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
    }

    /**
     * Sends the whole ShareDetail to performUpdateShare; no fields are checked here.
     */
    suspend fun updateSharedResource(shareDetail: ShareDetail): kotlin.Result<Unit> {
        return try {
            kotlin.Result.success(
                withContext(CoroutineName("updateShare") + ioDispatcher) {
                    onlineStorageAccountManager.selectedAccount
                        ?.let { account ->
                            account.restFsClient.performUpdateShare(shareDetail)
                        }
                        ?: throw AccountUnavailableException()
                }
            )
        } catch (e: TimeoutCancellationException) {
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
    }

    /**
     * Runs on the subscriber's thread, since no scheduler is set. It first reads the local
     * database. Only when the resource is absent does it sync from the server using the parent id
     * and read again. A null resourceId on that fallback path throws inside the callable, so the
     * Single errors.
     */
    fun getResourceForId(resourceId: String?, parentResourceId: String?): Single<Resource> {
        return Single.fromCallable {
            resourceHelper.getResourceByIdSafe(resourceId, onlineStorageAccountManager.selectedAccountId!!)
                .let {
                    if (it.isPresent) {
                        it.value
                    } else {
                        val selectedAccount = onlineStorageAccountManager.selectedAccount!!
                        selectedAccount.restFsClient.performResourceSync(
                            parentResourceId, resourceId!!, null
                        )
                        resourceHelper.getResourceById(
                            resourceId, onlineStorageAccountManager.selectedAccountId!!
                        )
                    }
                }
        }
    }

    /**
     * Delegates directly to repositoryHelper; the repository adds no filtering.
     */
    fun observeDatabaseUpdates(): Flowable<DatabaseChangedEvent> {
        return repositoryHelper.observeDatabaseChanges()
    }

    /**
     * Errors thrown by getShareDetail, such as non-network SmartDriveException or a missing
     * account, reach subscribers as onError. Network errors arrive as Result.Error instead.
     */
    fun getShareDetailSingle(resourceId: String) = Single.fromCallable { getShareDetail(resourceId) }

    private fun getShareDetail(resourceId: String): Result<ShareDetail, Exception> {
        return try {
            val account = onlineStorageAccountManager.selectedAccount!!
            val shareDetail = account.restFsClient.performGetShare(resourceId)
            // A response without a shareId counts as empty, so it yields the same IOException as a
            // null response.
            if (shareDetail?.shareId != null) {
                Result.Success(shareDetail)
            } else {
                Result.Error(IOException(IO_EXCEPTION_MESSAGE))
            }
        } catch (e: SmartDriveException) {
            // Only network-type failures are returned as values; every other SmartDriveException
            // escapes to the caller.
            if (e.type.isNetworkException()) {
                Result.Error(e)
            } else {
                throw e
            }
        }
    }

    /**
     * Blocks in the callable until performSyncShares returns, then emits a fresh event; a sync
     * failure becomes onError.
     */
    fun performSyncShares(): Single<ShareSyncedEvent> {
        return Single.fromCallable {
            onlineStorageAccountManager.selectedAccount!!.restFsClient.performSyncShares()
            ShareSyncedEvent.next()
        }
    }

    /**
     * Blocking query on the caller's thread. The result is an ACTIVE header followed by active
     * items, then an EXPIRED header followed by expired items, and a header is omitted when its
     * group is empty. Within a group the newest modification comes first. Ties fall back to name,
     * then resourceId; for example, two items with equal modificationMillis named "a" and "b" give
     * "a" first.
     */
    fun getSharesWithSectionFromDb(): List<InternalShareListItem> {
        val comparator = compareByDescending<InternalShareListItem.Resource> { it.resource.modificationMillis }
            .thenBy { it.resource.name }
            .thenBy { it.resource.resourceId }

        val listItems: MutableList<InternalShareListItem> = mutableListOf()

        val activeShares = activeSharesFromDb()
        val expiredShares = expiredSharesFromDb()

        if (activeShares.isNotEmpty()) {
            listItems.add(InternalShareListItem.Section(SharesType.ACTIVE))
            listItems.addAll(
                activeShares
                    .map { resource -> InternalShareListItem.Resource(resource) }
                    .sortedWith(comparator)
            )
        }

        if (expiredShares.isNotEmpty()) {
            listItems.add(InternalShareListItem.Section(SharesType.EXPIRED))
            listItems.addAll(
                expiredShares
                    .map { resource -> InternalShareListItem.Resource(resource) }
                    .sortedWith(comparator)
            )
        }
        return listItems
    }

    private fun activeSharesFromDb(): List<Resource> = resourceHelper.queryAllActiveShares(
        onlineStorageAccountManager.selectedAccountId,
        contentResolver
    )

    private fun expiredSharesFromDb(): List<Resource> = resourceHelper.queryAllExpiredShares(
        onlineStorageAccountManager.selectedAccountId,
        contentResolver
    )

    @Deprecated("Use the suspend function createSharedResource instead.")
    fun createShare(resource: Resource): Result<ShareDetail, Exception> {
        return try {
            val account = onlineStorageAccountManager.selectedAccount!!
            val shareDetail = account.restFsClient.performCreateShare(resource.resourceId, resource.parentResourceId, resource.name)
            if (shareDetail != null) {
                Result.Success(shareDetail)
            } else {
                Result.Error(IOException(IO_EXCEPTION_MESSAGE))
            }
        } catch (e: SmartDriveException) {
            if (e.type.isNetworkException()) {
                Result.Error(e)
            } else {
                throw e
            }
        }
    }

    @Deprecated("Use the suspend function createSharedResource instead.")
    fun createShareSingle(resource: Resource) = Single.fromCallable { createShare(resource) }

    /**
     * The try sits inside withContext, so non-network SmartDriveException and the
     * NullPointerException from a missing account propagate to the caller. Cancellation propagates
     * as well instead of becoming a Result.
     */
    suspend fun createShare(parentResourceId: String, resourceId: String, name: String): Result<ShareDetail, out Exception> {

        return withContext(CoroutineName("createShare") + ioDispatcher) {
            try {
                val account = onlineStorageAccountManager.selectedAccount!!
                val shareDetail = account.restFsClient.performCreateShare(resourceId, parentResourceId, name)
                if (shareDetail != null) {
                    Result.Success(shareDetail)
                } else {
                    Result.Error(IOException(IO_EXCEPTION_MESSAGE))
                }
            } catch (e: SmartDriveException) {
                if (e.type.isNetworkException()) {
                    Result.Error(e)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Runs on Schedulers.io at subscription; a missing account or a client exception becomes
     * onError.
     */
    fun stopSharing(resourceId: String, parentResourceId: String): Completable {
        return Completable.fromAction {
            val account = onlineStorageAccountManager.selectedAccount!!
            account.restFsClient.performDeleteShare(resourceId, parentResourceId)
        }.subscribeOn(Schedulers.io())
    }

    @Deprecated("Use the suspend function updateSharedResource instead.")
    fun updateShare(newShareDetail: ShareDetail): Completable {
        return Completable.fromAction {
            val account = onlineStorageAccountManager.selectedAccount!!
            account.restFsClient.performUpdateShare(newShareDetail)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Synchronous, with no scheduler: it runs on the caller's thread and throws directly if no
     * account is selected.
     */
    fun requestDeleteShares(sharedResourceIds: List<String>, parentResourceIds: Set<String>) {
        val account = onlineStorageAccountManager.selectedAccount!!
        account.restFsClient.requestDeleteShares(sharedResourceIds, parentResourceIds)
    }

    fun requestMoveToTrash(resource: Resource) {
        val account = onlineStorageAccountManager.selectedAccount!!
        // Wraps the single resource id in a one-element array for the client's batch call.
        account.restFsClient.requestMoveToTrash(resource.parentResourceId, arrayOf(resource.resourceId))
    }

    companion object {
        /**
         * Shared message for every case where the client returns no usable share data.
         */
        private const val IO_EXCEPTION_MESSAGE = "Unexpected empty response"
    }
}
