/*
 * Reads and writes the current sort order through the selected account's RestFSClient when a
 * resource id is given, and otherwise in its own field. That field starts with the constructor
 * value.
 */
package com.meltarix.portal.android.onlinestorage.fragment.sortorder

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder

class SortOrderRepository(
    private val accountManager: OnlineStorageAccountManager,
    private val resourceId: String?,
    private var sortOrder: SortOrder?
) {
    fun getCurrentSortOrder(): SortOrder {
        return if (resourceId != null) {
            getRestFsClient().getCurrentSortOrder(resourceId)
        } else sortOrder ?: SortOrder.DEFAULT_SORT_ORDER
    }

    fun storeCurrentSortOrder(sortOrder: SortOrder) {
        if (resourceId != null) {
            getRestFsClient().storeSortOrder(resourceId, sortOrder)
        } else {
            this.sortOrder = sortOrder
        }
    }

    private fun getRestFsClient(): RestFSClient {
        // Throws NullPointerException when no account is selected; in the dialog that reaches the
        // subscriber's error handler.
        return accountManager.selectedAccount!!.restFsClient
    }
}
