package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.data.Account2
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.supervisorScope

/**
 * Collects the latest account list and launches [action] for every account in it inside a
 * supervisor scope, so one failing action doesn't cancel the others. A newly emitted list
 * cancels the actions started for the previous one.
 */
internal suspend inline fun Flow<List<Account2>>.collectAndStartOnEach(crossinline action: suspend (Account2) -> Unit) {
    // supervisorScope returns only once every launched action ends, so collectLatest can cancel
    // them all together when a new list arrives.
    collectLatest { list ->
        supervisorScope {
            list.forEach { account ->
                launch {
                    // A throwing action fails only its own child; siblings keep running.
                    action(account)
                }
            }
        }
    }
}
