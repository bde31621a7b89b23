/*
 * Resolves storage resources for a documents provider, preferring the local database and falling
 * back to a server sync. getResource checks the cache through getResourceFromDb, then calls
 * getResourceResultFromApi, which syncs through the account's client and reads the resource back
 * from the database. getDirectoryContents returns the cached children at once and launches a
 * container sync on the main scope. It compares the folder's eTag before and after that sync to
 * decide whether to notify the content resolver. Network-type failures become Result.Error values
 * or warning logs, while other SmartDriveExceptions reach the caller.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider

import android.content.Context
import android.net.Uri

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.coroutines.CoroutineContext

class ResourcesRepository(
    private val context: Context,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val resourceHelper: ResourceHelper,
    @CoroutineScopeQualifier(Scope.Main) private val mainScope: CoroutineScope,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    private var job: Job? = null

    /**
     * A cache hit returns Success without any network call, and passing useCache as false always
     * goes to the server.
     */
    fun getResource(accountId: String, resourceId: String, useCache: Boolean = true): Result<Resource, Exception> {

        if (useCache) {
            getResourceFromDb(accountId, resourceId)
                ?.let { return Result.Success(it) }
        }

        return getResourceResultFromApi(accountId, resourceId)
    }

    /**
     * A null from the helper also yields null here, so getResource falls back to the server for
     * it.
     */
    fun getResourceFromDb(accountIdString: String, resourceId: String): Resource? {
        val accountId = AccountId(accountIdString)
        val resource = resourceHelper.getResourceById(resourceId, accountId)

        // A non-root resource without a parent is not treated as cached
        if (isRoot(resourceId) || !StringUtils.isEmpty(resource?.parentResourceId)) {
            return resource
        }
        return null
    }

    private fun getResourceResultFromApi(accountId: String, resourceId: String): Result<Resource, Exception> {
        return try {
            // The inner return exits the function on a non-null resource, and a null after the
            // sync falls through to the IOException error.
            getResourceFromApi(accountId, resourceId)?.let { return Result.Success(it) }
            Result.Error(IOException("Couldn't get resource after sync"))
        } catch (e: SmartDriveException) {
            // Only network-type failures are wrapped as Result.Error, and every other
            // SmartDriveException propagates to the caller.
            if (!e.type.isNetworkException()) {
                throw e
            }
            Result.Error(e)
        }
    }

    @Throws(SmartDriveException::class)
    private fun getResourceFromApi(accountIdString: String, resourceId: String): Resource? {
        val accountId = AccountId(accountIdString)
        // The sync stores the result in the database, so the resource is read back through the
        // helper instead of taken from the sync call.
        onlineStorageAccountManager.getAccount(accountId)?.let { account ->
            account.restFsClient.performResourceSync(null, resourceId, null)
            return resourceHelper.getResourceById(resourceId, accountId)
        }

        // Throws IllegalStateException when no account matches the id.
        error("The account was not found to handle the resource sync")
    }

    fun getDirectoryContents(uri: Uri, accountIdString: String, resourceId: String, sortOrder: String?): List<Resource> {
        val accountId = AccountId(accountIdString)
        onlineStorageAccountManager.getAccount(accountId)?.also { account ->
            val resources = resourceHelper.getChildrenResources(resourceId, accountId, sortOrder)
            // launch returns immediately, so the list below reflects the database before this
            // sync, and the later notifyChange lets observers query again.
            mainScope.launch {
                try {
                    // The eTags come from the database, so a folder missing before the sync and
                    // present after it also counts as a change (null versus a value).
                    val oldDbFolderETag = fetchResETag(accountIdString, resourceId)
                    syncResourcesWithServer(account, resourceId)
                    val newDbFolderETag = fetchResETag(accountIdString, resourceId)

                    // Notify observers only if the sync changed the folder
                    if (newDbFolderETag != oldDbFolderETag) {
                        context.contentResolver.notifyChange(uri, null)
                    }
                } catch (e: Exception) {
                    // Failures stay inside the coroutine: network and SmartDrive errors are only
                    // logged, and any other exception is reported as a handled crash.
                    if (e is IOException || e is SmartDriveException) {
                        Timber.w(e, "Network error")
                    } else {
                        CrashInfo.submitHandledCrash(e)
                    }
                }
            }
            return resources
        }
        error("The account was not found to handle the resource sync")
    }

    @Throws(SmartDriveException::class)
    private suspend fun syncResourcesWithServer(account: OnlineStorageAccount, resourceId: String): ResponseInfo {
        // Runs the blocking container sync on the IO dispatcher rather than in the main scope's
        // context.
        return withContext(ioDispatcher) {
            account.restFsClient.performContainerSync(resourceId, "")
        }
    }

    /**
     * Returns null when getResourceFromDb does not accept the resource as cached.
     */
    private fun fetchResETag(accountId: String, resourceId: String) =
        getResourceFromDb(accountId, resourceId)?.eTag

    /**
     * Requires an exact match with the root alias.
     */
    fun isRoot(resourceId: String): Boolean = SmartDriveCommunicator.aliases.root == resourceId
}
