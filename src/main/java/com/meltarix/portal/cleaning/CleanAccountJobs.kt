/*
 * Runs an account's cleanup on the caller's scope in two phases, handing the cleaner itself to
 * each step. Phase one launches and joins eight jobs. Phase two then launches three jobs that do
 * not wait for each other. Only the last job is returned, so joining it does not wait for the
 * token or cookie steps.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * The first eight cleanings run in parallel and must all finish before the rest start; a failure in
 * one is handled by the scope's rules.
 */
internal suspend inline fun AccountDataCleaner.cleanAccountJobs(scope: CoroutineScope, account: Account): Job {
    listOf(
        scope.launch {
            // Inside launch, a plain this would mean the coroutine's scope, so the label is needed
            // to pass the cleaner.
            removePusherStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            removeMagazinePushStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            deleteIdentitiesStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            deleteFoldersStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            deleteVirtualFoldersStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            deleteMailsStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            unsubscribeSecurityPushStep(this@cleanAccountJobs, account)
        },
        scope.launch {
            deleteAvatar(account)
        }
    ).joinAll()

    // This job and the cookie job are not kept, so nothing here waits for them.
    scope.launch {
        removeOAuthTokenStep(this@cleanAccountJobs, account)
    }

    scope.launch {
        cleanCookiesStep()
    }

    return scope.launch {
        cleanMobileContextCacheStep(this@cleanAccountJobs, account)
    }
}
