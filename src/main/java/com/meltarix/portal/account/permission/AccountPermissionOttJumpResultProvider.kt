/*
 * Fetches the OTT jump URL for an account's permission page. It first builds the jump request for
 * the account id, then resolves that request to a URL. Cancellation passes through untouched, and
 * any other failure is logged, reported as a handled crash and returned as an error result.
 */
package com.meltarix.portal.account.permission

import com.meltarix.portal.account.ottjump.OttJumpResult
import com.meltarix.portal.account.ottjump.OttJumpResultProvider
import com.meltarix.portal.account.ottjump.OttJumpUrlProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves the OTT jump URL of the account's permission page; failures are reported to the crash
 * manager and returned as [OttJumpResult.Error].
 */
class AccountPermissionOttJumpResultProvider(
    private val accountPermissionRequestProvider: AccountPermissionRequestProvider,
    private val ottJumpUrlProvider: OttJumpUrlProvider,
    private val crashManager: CrashManager,
) : OttJumpResultProvider {

    /**
     * Success carries the fetched URL. Any non-cancellation exception from either step gives
     * OttJumpResult.Error instead of propagating.
     */
    override suspend fun getResult(accountId: Long): OttJumpResult {
        return try {
            val ottRequest = accountPermissionRequestProvider.provideOttJumpRequest(accountId)
            OttJumpResult.Success(ottJumpUrlProvider.fetchUrl(ottRequest))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception, "Unable to fetch account permission ottJump Url")
            crashManager.submitHandledCrash(exception, "Unable to fetch account permission ottJump Url")
            OttJumpResult.Error
        }
    }
}
