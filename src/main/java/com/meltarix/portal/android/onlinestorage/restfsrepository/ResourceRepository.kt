package com.meltarix.portal.android.onlinestorage.restfsrepository

import android.content.Context
import androidx.annotation.WorkerThread
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UiGeo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.AccountUnavailableException
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.DirectoryCreationException
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.MediaTypeLight
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * This repository deals with resources
 */
class ResourceRepository(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val context: Context,
    private val resourceHelper: ResourceHelper,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    companion object {
        private const val ACCOUNT_UNAVAILABLE_ERROR = "Account unavailable"
    }

    /**
     * Moves resources to trash
     *
     * @param [resources] - which to move
     * @throws [IllegalStateException] - if account is not available
     */
    fun moveToTrash(resources: Iterable<ResourceBasic>) {
        val account = onlineStorageAccountManager.selectedAccount
            ?: throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)
        // The first resource's parent is passed as the parent for every id, so all resources are
        // expected to share one parent. With an empty iterable the parent is null and the id array
        // is empty.
        account.restFsClient.performMoveToTrash(resources.firstOrNull()?.parentResourceId, resources.map { it.resourceId }.toTypedArray())
    }

    /**
     * Retrieve the resource name given its [resourceId]
     * @param resourceId of the resource.
     * @return the name of the resource with given id. Otherwise, an empty String.
     */
    fun getResourceName(resourceId: String) : String {
        val account: OnlineStorageAccount? = onlineStorageAccountManager.selectedAccount
        // The result stays empty when there is no account, no matching row, or the query throws.
        // Callers cannot tell these cases apart from a real empty name.
        var resourceName : String = ""

        if(account != null) {
            try {
                context.contentResolver.query(
                    Contract.getBaseResourceUri(account.accountId),
                    arrayOf("name"),
                    "resourceURI = ?",
                    arrayOf(resourceId),
                    null
                )?.use { cursor ->
                    if(cursor.moveToFirst()) {
                        // Column 0 is "name", the only column in the projection.
                        resourceName = cursor.getString(0)
                    }
                }
            } catch(e: Exception) {
                Timber.e(e, "Could not get resource name")
            }
        }

        return resourceName
    }

    suspend fun moveToTrashWithIoContext(resources: Iterable<ResourceBasic>): Unit = withContext(ioDispatcher) {
        moveToTrash(resources)
    }

    suspend fun moveToTrashOrDelete(resource: ResourceBasic): Unit = withContext(ioDispatcher) {
        // A resource whose parent is the trash alias is deleted permanently. Anything else is only
        // moved to trash.
        if (isInsideTrash(resource)) {
            // This throws NullPointerException when no account is selected, unlike moveToTrash,
            // which throws IllegalStateException.
            onlineStorageAccountManager.selectedAccount!!.restFsClient.performDeleteFromTrash(resource.resourceId)
        } else {
            onlineStorageAccountManager.selectedAccount!!.restFsClient.performMoveToTrash(resource.parentResourceId, arrayOf(resource.resourceId))
        }
    }

    private fun isInsideTrash(resource: ResourceBasic) =
        SmartDriveCommunicator.aliases.trash == resource.parentResourceId

    /**
     * Renames the resource
     *
     * @param [resource] - which to rename
     * @param [newName] - resource new name
     * @throws [IllegalStateException] - if account is not available
     */
    fun rename(resource: Resource, newName: String) {
        onlineStorageAccountManager.selectedAccount?.run {
            // The local conflict check skips the resource itself, so renaming to the current name
            // does not count as a conflict.
            if (ResourceHelper.hasNameConflictsExcludingSelf(
                    context.contentResolver,
                    resource.parentResourceId,
                    resource.resourceId,
                    newName,
                    accountId
                )
            ) {
                // This is thrown before any server call, so a local name clash never reaches
                // performRename.
                throw SmartDriveException(ErrorType.GENERAL_FILE_NAME_CONFLICT)
            }

            restFsClient.performRename(resource.resourceId, resource.parentResourceId, newName)
        } ?: throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)
    }

    /**
     * Updates the description of the resource
     * @param [resource] - for which to update the description
     * @param [newDescription] - the description for the resource
     */
    @Throws(SmartDriveException::class)
    fun updateDescription(resource: Resource, newDescription: String) {
        onlineStorageAccountManager.selectedAccount!!.restFsClient.performUpdateDescription(resource.resourceId, newDescription)
    }

    suspend fun getNonCachedResourceWithIoContext(
        accountId: AccountId,
        resourceId: String
    ) = withContext(ioDispatcher) {
        getResource(accountId, resourceId, false)
    }

    /**
     * Get a resource from db. If resource was not found it fetches it from API
     *
     * @param [resourceId]
     * @return [Result]
     * <br>[Result.Success] holds the resource
     * <br>[Result.Error]  holds the throwable
     */
    @WorkerThread
    fun getResource(accountId: AccountId,resourceId: String, useCache: Boolean = true): Result<Resource, Exception> {
        // The cache is skipped when useCache is false; a cache miss (null) also falls through to
        // the API, so the API is hit on either path.
        return (if (useCache) getResourceFromDb(accountId, resourceId) else null)?.run { Result.Success(this) }
            ?: getResourceResultFromApi(accountId, resourceId)
    }

    /**
     * Get a resource from db. If resource was not found it fetches it from API
     *
     * @param [resourceId]
     * @return [Result]
     * <br>[Result.Success] holds the resource
     * <br>[Result.Error]  holds the throwable
     */
    @Deprecated("")
    fun getResource(resourceId: String): Single<Result<Resource, Exception>> {
        return Single.fromCallable {
            getResource(onlineStorageAccountManager.selectedAccountId!!, resourceId)
        }
    }

    /**
     * Get a resource from db. If resource was not found it fetches it from API
     *
     * @param [resourceId]
     * @param [useCache] if false does not use cache and fetches resource from API
     * @return [Result]
     * <br>[Result.Success] holds the resource
     * <br>[Result.Error]  holds the throwable
     */
    suspend fun getResource(resourceId: String, useCache: Boolean = true): Result<Resource, Exception> {
        return withContext(CoroutineName("getResource") + ioDispatcher) {
            // A missing account is returned as an error value rather than thrown, unlike the other
            // account checks in this class.
            onlineStorageAccountManager.selectedAccountId?.let { getResource(it, resourceId, useCache) }
                ?: Result.Error(AccountUnavailableException())
        }
    }

    /**
     * Get a resource from db. If resource was not found it fetches it from API
     *
     * @param [resourceId]
     * @return [Result]
     * <br>[Result.Success] holds the resource
     * <br>[Result.Error]  holds the throwable
     */
    fun getResourceFlowable(resourceId: String): Flowable<Result<Resource, Exception>> {
        // The first Maybe emits the cached resource, or completes empty when there is none. The
        // API result is then always concatenated, so subscribers can get two items: the cached
        // value first and the fresh one after.
        return Maybe.create<Result<Resource, Exception>> {
            val selectedAccountId = onlineStorageAccountManager.selectedAccountId!!
            val accountFolder = getResourceFromDb(selectedAccountId, resourceId)
            // onSuccess and onComplete are exclusive. If a cached resource exists, only onSuccess
            // fires; otherwise only onComplete fires.
            accountFolder?.run { it.onSuccess(Result.Success(accountFolder)) }?:it.onComplete()
        }.concatWith(Maybe.fromCallable {
            val selectedAccountId = onlineStorageAccountManager.selectedAccountId!!
            getResourceResultFromApi(selectedAccountId, resourceId);
        })
    }

    @WorkerThread
    private fun getResourceResultFromApi(accountIt: AccountId, resourceId: String): Result<Resource, Exception> {
        try {
            // A sync that succeeds but leaves no row readable through resourceHelper becomes an
            // IOException result rather than a null.
            return getResourceFromApi(accountIt, resourceId)?.run { Result.Success(this) }
                ?: Result.Error(IOException("Couldn't get resource after sync"))
        } catch (e: SmartDriveException) {
            // SmartDriveModule throws instance of type SmartDriveException and has no inheritance to network exception
            if (e.type.isNetworkException()) {
                return Result.Error(e)
            }
            throw e
        }
    }

    @WorkerThread
    private fun getResourceFromDb(accountId: AccountId,resourceId: String): Resource? =
        resourceHelper.getResourceById(resourceId,accountId).run {

            // A row with an empty or null parentResourceId counts as absent, so the caller
            // refetches it from the API instead of returning a partial cached entry.
            if (StringUtils.isEmpty(this?.parentResourceId)) {
                null
            } else {
                this
            }
        }

    @WorkerThread
    private fun getResourceFromApi(accountIt: AccountId, resourceId: String): Resource? {
        val client = onlineStorageAccountManager.getAccount(accountIt)
        client?.run {
            // The sync writes into the local store, and the resource is read back from there. The
            // sync must finish before the read.
            restFsClient.performResourceSync(null, resourceId, null)
            return resourceHelper.getResourceById(resourceId,accountIt)
        } ?:
        throw IllegalStateException("The account was not found to handle the resource sync")
    }

    @Throws(SmartDriveException::class)
    fun getResourceGeo(resourceId: String): UiGeo {
        val account = onlineStorageAccountManager.selectedAccount
        if(account != null) {
            val link = account.restFsClient.performGetResourceGeo(resourceId)
            return link.uiGeo!!
        } else {
            throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)
        }
    }

    /**
     * Create directory
     * @param parentResourceId
     * @param folderName
     * @return true if directory was created
     */
    suspend fun createDirectory(parentResourceId: String, folderName: String): Boolean {
        return withContext(ioDispatcher) {
            val account = onlineStorageAccountManager.selectedAccount
                ?: throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)

            // The existence check uses local data only. A folder created elsewhere and not yet
            // synced would not be found here.
            if (!directoryExists(parentResourceId, folderName, account.accountId)) {
                account.restFsClient.createContainer(parentResourceId, folderName, false)
                true
            } else {
                false
            }
        }
    }

    /**
     * Create moments directory
     * @param parentResourceId
     * @param folderName
     * @return [Result.Success] with the value returned for the created container.
     * Returns [DirectoryCreationException] if the folder already exists or could not be created,
     * [AccountUnavailableException] if no account is selected.
     */
    suspend fun createMomentsDirectory(parentResourceId: String, folderName: String): Result<String, Exception> {
        return withContext(CoroutineName("createMomentsDirectory") + ioDispatcher) {
            val account = onlineStorageAccountManager.selectedAccount
                ?: return@withContext Result.Error(AccountUnavailableException())

            if (directoryExists(parentResourceId, folderName, account.accountId)) {
                return@withContext Result.Error(DirectoryCreationException())
            }

            // A null from createMomentsContainer is reported as a DirectoryCreationException, the
            // same as an existing folder.
            account.restFsClient.createMomentsContainer(parentResourceId, folderName)?.run {
                Result.Success(this)
            } ?: Result.Error(DirectoryCreationException())
        }
    }


    /**
     * Empties the trash directory
     * @return true if trash directory has emptied
     */
    suspend fun emptyTrash(): Boolean {
        return withContext(ioDispatcher) {
            onlineStorageAccountManager.selectedAccount?.restFsClient?.run {
                performEmptyTrash()
                true
            } ?: throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)
        }
    }

    /***
     * Checks if a directory exists
     * @param parentResourceId
     * @param folderName
     * @param accountId if null, the selected account is used
     * @return true if directory exists
     */
    @Throws(IllegalStateException::class)
    fun directoryExists(
        parentResourceId: String,
        folderName: String,
        accountId: AccountId? = null
    ): Boolean {
        // An explicit accountId takes precedence. The selected account is only the fallback.
        val id = accountId ?: onlineStorageAccountManager.selectedAccount?.accountId ?: throw IllegalStateException(
            "Account unavailable"
        )

        return ResourceHelper.hasNameConflicts(
            context.contentResolver, parentResourceId,
            folderName, id
        )
    }

    /***
     * Method used to retrieve count of resources based on their mime types.
     * @return Number of resources for the current account.
     */
    suspend fun getResourceCountByMimeType(
        mimeTypes: Array<MediaTypeLight>
    ) = withContext(ioDispatcher) {
        // Every failure, including a missing account, is wrapped in the returned Result instead of
        // being thrown.
        runCatching {
            val accountId = onlineStorageAccountManager.selectedAccount?.accountId
                ?: throw IllegalStateException("Account unavailable")
            val resourcesUri = Contract.getBaseResourceUri(accountId)
            val sortOrder: String? = null

            val mimeTypesAsStrings = if (mimeTypes.isEmpty()) {
                emptyArray()
            } else {
                mimeTypes.map { it.mimeType.replace('*', '%') }.toTypedArray()
            }

            // With no mime types, both the selection and its arguments are null, so every resource
            // of the account is counted.
            val (selectionString, selection) = if (mimeTypesAsStrings.isEmpty()) {
                null to null
            } else {
                // One placeholder is added per type, joined with OR. Two types give "mimetype LIKE
                // ? OR mimetype LIKE ?".
                val userSelection = mimeTypesAsStrings.joinToString(" OR ") {
                    "mimetype LIKE ?"
                }

                userSelection to Array(mimeTypesAsStrings.size) { i -> mimeTypesAsStrings[i] }
            }

            val select =
                context.contentResolver.query(
                    resourcesUri,
                    arrayOf("resourceURI"),
                    selectionString,
                    selection,
                    sortOrder
                ) ?: throw IOException("Couldn't query resources")

            // use closes the cursor even if reading count throws.
            select.use { cursor ->
                cursor.count
            }
        }
    }

    /**
     * Deletes "resources" from the trash.
     */
    suspend fun deleteFromTrash(resources: Iterable<ResourceBasic>) = withContext(ioDispatcher) {
        onlineStorageAccountManager.selectedAccount?.run {
            restFsClient?.run {
                // Items are deleted one call at a time. A failure partway stops the loop, and
                // earlier deletions are not rolled back.
                resources.forEach {
                    performDeleteFromTrash(it.resourceId)
                }
            } ?: throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)
        } ?: throw IllegalStateException(ACCOUNT_UNAVAILABLE_ERROR)
    }

    /**
     * Performs various types of Target Operations: create folder, move, delete, share,
     * and any future ones. The details of what type of operation it should perform are kept in
     * currentOperation
     */
    suspend fun performTargetOperation(
            performer : GenericTargetOperationPerformer,
            conflictResolution: TargetOperationConflictResolution
    ) = withContext(ioDispatcher) {
        // When no account is selected, this silently does nothing and returns null instead of
        // throwing.
        onlineStorageAccountManager.selectedAccount?.run {
            restFsClient?.let {
                performer.performTargetOperationSynchronous(
                        it,
                        conflictResolution
                )
            }
        }
    }

    /**
     * The returned count includes only the names that clash in the target folder, not the total
     * number of items passed in.
     */
    fun getNumberOfConflictingItems(toResKey: String, resources: List<Resource>): Int {
        //Check for conflicting names in target folder
        val conflictedItems: Map<String, String> = ResourceHelper.getConflictedItems(
                context.contentResolver,
                toResKey,
                getListOfNormalizedNames(resources),
                onlineStorageAccountManager.selectedAccountId
        )
        return conflictedItems.size
    }

    private fun getListOfNormalizedNames(items: List<Resource>) : ArrayList<String> {
        val listOfNames = ArrayList<String>(items.size)

        for (i in items.indices) {
            listOfNames.add(items[i].normalizedName)
        }

        return listOfNames
    }

}
