package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.coroutines.cancellable
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import timber.log.Timber

/**
 * Failures are logged and returned as a failed Result instead of thrown, so one step cannot abort
 * the others. A CancellationException is rethrown, so cancelling the caller still works.
 */
suspend inline fun cleanAccountDataStep(data: CleanAccountData, account: Account): Result<Unit> {
    return runCatching {
        // Throws if the account has no uuid; runCatching turns that into a failed Result too.
        data(AccountId(account.uuid!!, account.id))
    }.cancellable().onFailure {
        Timber.e(it, "Couldn't clean some account data")
    }
}
