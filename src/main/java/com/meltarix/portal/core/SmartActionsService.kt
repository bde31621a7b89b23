/*
 * Fetches smart-action data for a mail through a per-account network communicator and keeps each
 * non-null reply in a map keyed by account, mail and language, so getSmartActions goes to the
 * network only on a miss. The availability checks combine a brand check, the brand matcher, the
 * header type and the stored smart-inbox permission, and touch neither the cache nor the network.
 */
package com.meltarix.portal.core

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import timber.log.Timber

/**
 * Loads the smart data for the given request from the server and caches the result.
 */
class SmartActionsService(
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val smartinboxPermissionStore: SmartInboxPermissionStore,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
    private val preferences: Preferences
) {

    /**
     * In-memory cache which stores [SmartActionsResponse]s by request.
     */
    private val cache = mutableMapOf<String, SmartActionsResponse>()

    /**
     * Serializes calls on this instance, which guards the plain map; the network request runs
     * while the lock is held, so concurrent callers wait for it.
     */
    @Synchronized
    fun getSmartActions(
        accountUuid: String,
        remoteMailId: String,
        language: String = "de"
    ): SmartActionsResponse? {
        var smartActions: SmartActionsResponse? = getCachedResponse(accountUuid, remoteMailId, language)
        if (smartActions == null) {
            try {
                val account = preferences.getAccount(accountUuid)
                // An unknown uuid gives a null account, which becomes AccountUnavailableException;
                // the catch below turns that into a null result.
                val accountId = account?.toAccountId() ?: throw AccountUnavailableException()
                val communicator = mailCommunicatorProvider.getSmartActionServiceNetworkCommunicator(accountId)

                val response = communicator.getSmartActions(remoteMailId, language)
                // A reply without a body gives null, which is returned but not cached, so the next
                // call for the same mail tries again.
                smartActions = response.body()
                smartActions?.let { addToCache(accountUuid, remoteMailId, language, it) }
            } catch (e: AccountUnavailableException) {
                // Both handled failures return null and leave the cache untouched; any other
                // exception reaches the caller.
                Timber.e(e, "Account is unavailable while requesting SmartActions")
            } catch (e: RequestException) {
                Timber.w(e, "Network error when requesting SmartActions")
            }
        }

        return smartActions
    }

    fun isSmartActionsAvailableFor(account: Account, smartHeaderType: SmartHeaderType): Boolean {
        // Requires the brand detection result to be one of the two listed values and the account
        // to pass the brand matcher.
        val isSmartActionSupported = BrandHelper.detectBrand("de.alritor.mobile.android.mail") in listOf(0, 1) &&
            smartInboxAccountBrandMatcher.isAccountSupported(account)

        // Only these three header types can show smart actions; any other type yields false.
        val isMatchingSmartHeaderType = smartHeaderType in setOf(
            SmartHeaderType.CONTRACT,
            SmartHeaderType.SOCIAL_MEDIA,
            SmartHeaderType.NEWSLETTER
        )
        return isSmartActionSupported && isMatchingSmartHeaderType && isSmartFolderFeatureActivatedForAccount(account)
    }

    fun isSmartFolderFeatureActivatedForAccount(currentAccount: Account): Boolean {
        val permission = smartinboxPermissionStore.readPermission(currentAccount.uuid, PermissionType.SI_SMART_INBOX)
        // A missing permission makes the safe call give null, so the result is false; after that
        // first test, the smart cast lets state be read without a null check.
        return permission?.type == PermissionType.SI_SMART_INBOX &&
            permission.state == PermissionStatus.VALID
    }

    /**
     * Stores a response for the given request in memory.
     */
    private fun addToCache(
        accountUuid: String,
        remoteMailId: String,
        language: String,
        smartActionsResponse: SmartActionsResponse
    ) {
        val requestKey = getCacheKey(accountUuid, remoteMailId, language)

        cache[requestKey] = smartActionsResponse
    }

    /**
     * Retrieves a response from the in-memory cache.
     */
    private fun getCachedResponse(
        accountUuid: String,
        remoteMailId: String,
        language: String
    ): SmartActionsResponse? {

        val requestKey = getCacheKey(accountUuid, remoteMailId, language)
        return cache[requestKey]
    }

    /**
     * Builds keys like a1_42_{de} for uuid a1, mail 42 and language de; the braces around the
     * language are literal text.
     */
    private fun getCacheKey(accountUuid: String, remoteMailId: String, language: String) =
        "${accountUuid}_${remoteMailId}_{$language}"
}
