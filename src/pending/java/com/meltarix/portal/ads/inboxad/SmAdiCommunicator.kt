/*
 * Fetches inbox ads for an account using the given query parameters and returns a SmadiResponse.
 * An unsuccessful call, an empty body or any thrown exception produces a default-constructed
 * response, and exceptions are logged.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.network.MailCommunicatorProvider

import dagger.Reusable

import timber.log.Timber

@Reusable
class SmAdiCommunicator(
    private val mailCommunicatorProvider: MailCommunicatorProvider
) {
    fun downloadInboxAds(accountId: AccountId, queryParams: Map<String, String>): SmadiResponse {
        var smadiAdsResponse = SmadiResponse()
        try {
            val response =
                mailCommunicatorProvider.getMailCommunicator(accountId).getInboxAds(queryParams)

            smadiAdsResponse = when {
                // The non-null assertion is guarded by the body() null check just before it.
                response.isSuccessful && response.body() != null -> response.body()!!
                else -> SmadiResponse()
            }
        } catch (e: Exception) {
            Timber.e(e, "InboxAds could not be retrieved at the moment")
            // Failures are only logged; an empty response is returned
        }
        return smadiAdsResponse
    }
}
