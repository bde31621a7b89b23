/*
 * Fetches the account's content-size quota and returns the remaining and maximum storage as a
 * pair, as a suspend function object invoked with a coroutine scope. Errors other than
 * cancellation are reported as handled crashes and turn into a pair of nulls.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the remaining and the maximum content size quota of the account; both are null if unavailable.
 */
internal class AutoUploadViewModelLoadAccountDataClosure1x2(
    private val account: OnlineStorageAccount,
) : suspend (CoroutineScope) -> Pair<DigitalStorage?, DigitalStorage?> {
    override suspend fun invoke(scope: CoroutineScope): Pair<DigitalStorage?, DigitalStorage?> {
        return try {
            val quotaDefinition = account.userAccountInfoManager.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, true)
            val remainingDigitalStorage = quotaDefinition?.remaining
            // Only max is converted, read as a byte count, while remaining is passed through as
            // given; a null quota definition leaves both values null.
            val totalDigitalStorage = quotaDefinition?.max?.toStorageSize(DigitalStorageUnit.BYTES)
            remainingDigitalStorage to totalDigitalStorage
        } catch (e: Exception) {
            // Rethrowing cancellation lets the calling coroutine stop normally rather than having
            // it reported as a crash.
            if (e is CancellationException) {
                throw e
            } else {
                CrashInfo.submitHandledCrash(e)
            }
            null to null
        }
    }
}
