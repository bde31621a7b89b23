package com.meltarix.portal.android.mail.commons.esim

import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * Source of eSIM offer settings and account-specific offer URLs; the account methods suspend.
 */
interface ESimRepository {
    val isESimCapableDevice: Boolean
    val componentPath: String
    val mediaCode: String
    val funnelEntryPoint: String
    val eSimOfferType: ESimOfferType

    /**
     * Checks if eSIM offers are generally available for a particular account
     */
    suspend fun isEligibleForEsimOffer(accountId: AccountId): Boolean

    /**
     * Checks whether a particular url is an eSIM offer
     */
    suspend fun isUrlESimOffer(url: String): Boolean

    /**
     * Returns the provided eSIM offer url, decorated for a particular account
     */
    suspend fun decorateESimOfferUrl(accountId: AccountId, url: String): String

    /**
     * Returns the default eSIM offer url for a particular account
     */
    suspend fun getDefaultESimOfferUrl(accountId: AccountId): String
}
