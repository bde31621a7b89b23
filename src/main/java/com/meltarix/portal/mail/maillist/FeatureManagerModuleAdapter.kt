/*
 * Declares feature and account checks for the mail list. Some are plain properties or blocking
 * calls. The banner, upsell and inbox-ad checks are suspend functions, so they must be called from
 * a coroutine.
 */
package com.meltarix.portal.mail.maillist

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

interface FeatureManagerModuleAdapter {
    val isAdFreeCustomer: Boolean

    suspend fun isSmadiHtmlBannerEnabled(accountUuid: String?): Boolean

    val isPersonalizedEntryPointsEnabled: Boolean

    fun isSwipe2UpsellFeatureActivatedForAccount(accountId: Long): Boolean

    fun isSmartInboxSetupFeatureEnabled(account: AccountInterfaceJava?): Boolean

    suspend fun isSmadiGoogleBannerEnabled(accountUuid: String?): Boolean

    suspend fun isUpsellPossible(accountId: Long): Boolean

    suspend fun isGoogleInboxAdFeatureEnabled(): Boolean
}
