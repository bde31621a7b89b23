/*
 * Fetches an account's PacExposer by asking that account's mail communicator for it on the
 * background dispatcher, and turns known failures into IllegalStateException.
 */
package com.meltarix.portal.account

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.network.MailCommunicatorProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccountPacExposer(
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val backgroundDispatcher: CoroutineDispatcher
) {
    suspend fun getAccountData(accountUuid: String): PacExposer? {
        // Runs the lookup and request on backgroundDispatcher and resumes the caller with the
        // block's result.
        return withContext(backgroundDispatcher) {
            try {
                val mailCommunicator = mailCommunicatorProvider
                    .getMailCommunicator(accountUuid)
                mailCommunicator.requestPAC()
            } catch (e: Exception) {
                // Unavailable accounts, and login or request errors, each become an
                // IllegalStateException with a fixed message and no original cause; any other
                // exception, including CancellationException, is rethrown unchanged.
                when (e) {
                    is AccountUnavailableException -> {
                        throw IllegalStateException("Account not available")
                    }
                    is LoginException, is RequestException -> {
                        throw IllegalStateException("Account data not available")
                    }
                    else -> {
                        throw e
                    }
                }
            }
        }
    }

}
