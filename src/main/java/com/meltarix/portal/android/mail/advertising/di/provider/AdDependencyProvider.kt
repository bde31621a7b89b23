/*
 * Lists what the advertising module needs from the host app: personalization bundles, identifiers
 * and consent, mapping between account ids and uuids, inbox ad refresh and deletion, and tracking
 * and crash reporting. The plain methods return at once, while the suspend ones must be called
 * from a coroutine.
 */
package com.meltarix.portal.android.mail.advertising.di.provider

import android.os.Bundle
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdTargetingData

interface AdDependencyProvider {
    fun getGooglePersonalizedAdsBundle(): Bundle
    fun getPersonalizedAdsBundle(): Bundle
    fun getAdvertisingId(): String?
    fun getSavedPublicIPAddress(): String?
    fun getGdprConsentString(): String?
    fun isAdFreeCustomer(): Boolean
    /**
     * The nullable result lets callers handle a uuid that has no matching account, and
     * getAccountUuidByAccountId does the reverse mapping.
     */
    fun getAccountId(accountUuid: String): Long?
    fun getAccountUuidByAccountId(accountId: Long): String?
    fun getSqliteQueryLengthLimit(): Int

    fun isAdfree(): Boolean
    suspend fun getAdTargetingData(accountUuid: String): AdTargetingData

    suspend fun isOneInboxChosen(accountId: Long): Boolean

    suspend fun synchronizeMailSettingsIfNecessary(accountUuid: String)

    suspend fun isGoogleInboxAdFeatureEnabled(): Boolean

    suspend fun refreshInboxAds(accountUuid: String)

    suspend fun retrieveInboxAdsForFolderTypeOnDemand(accountUuid: String, folderType: String)

    suspend fun retrieveAdPlacementForFolderTypeOnDemand(accountUuid: String, folderType: String)

    suspend fun isSmartCategoryCapableToShowAds(accountUuid: String, category: String): Boolean

    /**
     * This checks that all accounts have full consent, while hasAnyAccountWithFullConsent needs
     * only one, and hasFullConsent checks a single account by uuid.
     */
    fun haveAllAccountsFullConsent(): Boolean

    suspend fun refreshUnifiedInboxInboxAdsInMailDb(accountUuid: String)

    fun hasAnyAccountWithFullConsent(): Boolean

    fun hasFullConsent(accountUuid: String): Boolean

    fun isMailComAccount(accountId: Long): Boolean

    fun reportHiddenInboxAdsDeletedWhileUpdating()

    fun trackID5RequestFailure(extraProperties: Map<String, String>)

    fun submitHandledCrash(throwable: Throwable, description: String)

    suspend fun deleteAllInboxAds()

    suspend fun deleteAllSwipedInboxAdsForAccount(accountId: Long): Boolean
}
