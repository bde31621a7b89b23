package com.meltarix.portal.android.inapppurchase.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the accounts that have paid subscriptions.
 */
interface PacsDownloaderRepo {
    /**
     * Emits flow of the latest paid accounts.
     */
    val paidAccounts: StateFlow<List<PayAccountStatus>>

    /**
     * Refreshes the data and emits data to [paidAccounts].
     */
    suspend fun refresh(): List<PayAccountStatus>

}
