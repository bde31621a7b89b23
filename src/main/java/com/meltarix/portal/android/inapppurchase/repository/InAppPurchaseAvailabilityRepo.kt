package com.meltarix.portal.android.inapppurchase.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Answers availability questions about in-app purchases for the client app and accounts.
 */
interface InAppPurchaseAvailabilityRepo {

    /**
     * Checks if In-App-Products are available from the specific Client App.
     *
     * @return Boolean - true if available or false if not
     */
    suspend fun isIapAvailable(): Boolean

    /**
     * Provides flow with "true" when the data is available.
     */
    val isDataAvailable: StateFlow<Boolean>

    /**
     * Checks if account was paid.
     *
     * @param accountUuid account uuid.
     * @return Boolean - true when paid or false if not.
     */
    fun isPaidAccount(accountUuid: String): Boolean
}
