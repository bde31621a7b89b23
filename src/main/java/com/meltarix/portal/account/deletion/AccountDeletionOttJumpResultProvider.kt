package com.meltarix.portal.account.deletion

import com.meltarix.portal.account.ottjump.OttJumpResult
import com.meltarix.portal.account.ottjump.OttJumpResultProvider
import com.meltarix.portal.account.ottjump.OttJumpUrlProvider
import com.meltarix.portal.android.lib.ott.OttRequest
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class AccountDeletionOttJumpResultProvider(
    private val accountDeletionRequestProvider: AccountDeletionRequestProvider,
    private val ottJumpUrlProvider: OttJumpUrlProvider,
) : OttJumpResultProvider {
    /**
     * Any exception from building the request or fetching the URL is logged and returned as
     * OttJumpResult.Error; only cancellation is rethrown so the calling coroutine stops.
     */
    override suspend fun getResult(accountId: Long): OttJumpResult {
        return try {
            val ottRequest: OttRequest = accountDeletionRequestProvider.provideOttJumpRequest(accountId)
            val ottJumpUrl: String = ottJumpUrlProvider.fetchUrl(ottRequest)
            OttJumpResult.Success(ottJumpUrl)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception, "Unable to fetch ottJump Url")
            return OttJumpResult.Error
        }
    }
}
