/*
 * Serves the explorer screen with a folder's contents and its per-folder view settings for the
 * currently selected account. Remote reads and writes go through that account's restFsClient on
 * the IO dispatcher. Cached children are read through resourceHelper and sorted by the folder's
 * stored sort order. observeResourceList turns observer notifications on the account's container
 * URI into a Flow, so a caller can sync a folder and then reload it from the database when the
 * flow emits.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.shares.link.ResourceListSorter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

class ExplorerRepository(
    private val accountManager: OnlineStorageAccountManager,
    private val resourceHelper: ResourceHelper,
    private val contentObserverToRxJavaConverter: ContentObserverToRxJavaConverter,
    private val resourceListSorter: ResourceListSorter,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    /**
     * Throws NullPointerException when no account is selected, unlike the members that use safe
     * calls and fall back to null or a default.
     */
    private val selectedAccountId get() = accountManager.selectedAccount!!.accountId

    @Throws(SmartDriveException::class)
    suspend fun requestFolderContent(folderId: String): ResponseInfo? = withContext(ioDispatcher) {
        // With no selected account, no sync runs and the result is null.
        accountManager.selectedAccount?.restFsClient
            ?.performContainerSync(folderId, "")
    }

    fun observeResourceList(): Flow<String> =
        Contract.getURI(selectedAccountId).buildUpon().appendEncodedPath("container").build()
            .let { uri ->
                contentObserverToRxJavaConverter.observeUri(uri).asFlow()
            }

    suspend fun getFolderContentFromDB(resourceId: String): MutableList<Resource>? =
        withContext(ioDispatcher) {
            // Read before the children so the list and its sort order come from the same folder
            // id.
            val sortOrder = getSortOrderFromDB(resourceId)
            // An empty child list is kept only if the folder has a meta etag; otherwise the result
            // is null.
            resourceHelper.getChildrenResources(resourceId, selectedAccountId, null)
                .takeIf { it.isNotEmpty() || resourceHelper.hasMetaEtag(resourceId, selectedAccountId) }
                ?.run { resourceListSorter.getSortedList(this, sortOrder) }
        }

    // Display mode is stored as 1 for grid and 0 for list
    @Throws(SmartDriveException::class)
    suspend fun getFileViewModeFromDB(folderId: String) = withContext(ioDispatcher) {
        val viewModeInt = accountManager.selectedAccount
            ?.restFsClient?.getDisplayMode(folderId)
        // For example, 1 gives GRID, while 2 or a null (no account) gives the default mode.
        when (viewModeInt) {
            1 -> FileViewMode.GRID
            0 -> FileViewMode.LIST
            else -> FileViewMode.DEFAULT_VIEW_MODE
        }
    }

    @Throws(SmartDriveException::class)
    suspend fun getSortOrderFromDB(folderId: String) = withContext(ioDispatcher) {
        accountManager.selectedAccount?.restFsClient
            ?.getCurrentSortOrder(folderId) ?: SortOrder.NAME_DESC
    }

    @Throws(SmartDriveException::class)
    suspend fun storeFolderDisplayMode(folderId: String, viewMode: FileViewMode) =
        withContext(ioDispatcher) {
            // Uses the same numbers that getFileViewModeFromDB reads, so a stored mode reads back
            // unchanged.
            val viewModeInt = when (viewMode) {
                FileViewMode.GRID -> 1
                FileViewMode.LIST -> 0
            }
            // With no selected account, nothing is stored and the call returns null.
            accountManager.selectedAccount?.restFsClient
                ?.storeDisplayMode(folderId, viewModeInt)
        }
}
