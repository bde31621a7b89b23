/*
 * Fetches an account's consents from the server and hands a successful response to
 * ConsentStorage.persistTracoConsent.
 */
package com.meltarix.portal.consents

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.network.MailCommunicatorProvider

class TracoConsentUpdater(
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val consentStorage: ConsentStorage,
    private val preferences: Preferences
) {

    @Throws(RequestException::class)
    suspend fun getTracoConsents(accountUuid: String) {
        // Throws RequestException when the account is unknown, when the communicator returns no
        // response, or when the response failed or its body lacks details; only a successful
        // response with details is persisted.
        preferences.getAccount(accountUuid)?.let { account ->
            val consentsResponse = mailCommunicatorProvider.getMailCommunicator(account.uuid).getTracoConsents()
                ?: throw RequestException("Getting user consent wasn't successful")
            val body = consentsResponse.body()
            if (consentsResponse.isSuccessful && body?.details != null) {
                consentStorage.persistTracoConsent(accountUuid, body)
            } else {
                throw RequestException("Getting user consent wasn't successful")
            }
        } ?: throw RequestException("getting account wasn't successful")
    }
}
