/*
 * Keeps TC and AC consent strings per account and copies the relevant account's strings into
 * GoogleConsentStorage for ads. persistTracoConsent saves a server response on its account and
 * copies it to the Google keys only when that account is the last entered one, or the default
 * account when the last entered uuid has no account. updateActiveAccountConsentStorage copies an
 * existing account's stored strings. Both then call setReachTrackingOptOutValues, and the getters
 * read the per-account strings back.
 */
package com.meltarix.portal.consents

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.isAccountUuidValid
import com.meltarix.portal.android.mail.tracking.ReachTracker
import com.meltarix.portal.network.responses.TracoResponse
import dagger.Lazy
import timber.log.Timber

class ConsentStorage(
    private val preferences: Preferences,
    private val googleConsentStorage: GoogleConsentStorage,
    private val reachTracker: Lazy<ReachTracker>,
    private val tracoUserConsentStorage: TracoUserConsentStorage
) {

    suspend fun persistTracoConsent(accountUuid: String, tracoResponse: TracoResponse) {
        Timber.v("persistTracoConsent for $accountUuid: $tracoResponse")
        // An unknown uuid skips saving, but the Google check and the reach-tracking step below
        // still run.
        preferences.getAccount(accountUuid)?.let { account ->
            account.tcString = tracoResponse.tcString
            account.acString = tracoResponse.acString
            account.save(preferences)
            // Per-flag consent is stored only when the response carries details.
            tracoResponse.details?.let { trackingConsent ->
                tracoUserConsentStorage.persistTracoUserConsent(account.uuid, trackingConsent)
            }
        }

        val accountUsedAtLastAdTrigger = preferences.getAccount(preferences.lastEnteredAccountUuid) ?: preferences.defaultAccount
        if (accountUsedAtLastAdTrigger?.uuid == accountUuid) {
            Timber.v("Use TC/AC string for Google Ads after receiving TraCo response for ${accountUsedAtLastAdTrigger.loginName}")
            // Only this path also writes the static IAB values; updateActiveAccountConsentStorage
            // copies just the two strings.
            googleConsentStorage.persistAcString(tracoResponse.acString)
            googleConsentStorage.persistTcString(tracoResponse.tcString)
            googleConsentStorage.persistAdditionalStaticValues()
        }

        setReachTrackingOptOutValues()
    }

    suspend fun updateActiveAccountConsentStorage(accountUuid: String) {
        Timber.v("updateActiveAccountConsentStorage for $accountUuid")
        preferences.getAccount(accountUuid)?.let { account ->
            Timber.v("Use TC/AC (${account.tcString}, ${account.acString}) string from ${account.loginName} for Google Ads")
            googleConsentStorage.persistAcString(account.acString)
            googleConsentStorage.persistTcString(account.tcString)
        }

        setReachTrackingOptOutValues()
    }

    /**
     * Passes every account uuid to the reach tracker, which dagger.Lazy creates on first use.
     */
    private suspend fun setReachTrackingOptOutValues() {
        val accountUuids = preferences.accounts.map { it.uuid }
        reachTracker.get().terminateRejectedSessions(accountUuids)
    }

    fun getTcString(accountUuid: String): String {
        // An invalid uuid falls back to the default account; a missing account or string gives an
        // empty string.
        return if (isAccountUuidValid(accountUuid)) {
            preferences.getAccount(accountUuid)?.tcString.orEmpty()
        } else {
            preferences.defaultAccount?.tcString.orEmpty()
        }
    }

    fun getAcString(accountUuid: String): String {
        return if (isAccountUuidValid(accountUuid)) {
            preferences.getAccount(accountUuid)?.acString.orEmpty()
        } else {
            preferences.defaultAccount?.acString.orEmpty()
        }
    }
}
