package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * The first nine cleanings run in parallel and must all finish before the rest start; a failure in
 * one is handled by the scope's rules.
 */
suspend inline fun AccountDataCleaner.cleanAccountJobs(scope: CoroutineScope, account: Account): Job {
    arrayOf(
        scope.launch {
            clean1(account)
        },
        scope.launch {
            clean2(account)
        },
        scope.launch {
            clean3(account)
        },
        scope.launch {
            clean4(account)
        },
        scope.launch {
            clean5(account)
        },
        scope.launch {
            clean6(account)
        },
        scope.launch {
            clean7(account)
        },
        scope.launch {
            clean8(account)
        },
        scope.launch {
            deleteAvatar(account)
        }
    ).joinAll()

    // Launched without waiting, after the first group has joined; it may still be running when
    // this returns.
    scope.launch {
        clean10(account)
    }

    scope.launch {
        clean11()
    }

    // Only this last job is returned, so joining it does not wait for the two launched just
    // before.
    return scope.launch {
        clean12(account)
    }
}
