/*
 * Turns each emitted account list into its list of unique account uuids, in first-seen order, and
 * passes it to the downstream collector.
 */
package com.meltarix.portal.android.mail.advertising.domain

import com.meltarix.portal.android.mail.account.data.Account2
import kotlinx.coroutines.flow.FlowCollector

class AccountUuidsCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<List<Account2>> {

    override suspend fun emit(value: List<Account2>) {
        // An empty account list produces an empty list downstream.
        val result = value.map {
            (it.accountId.uuid)
        }.distinct()

        // downstream receives the distinct account uuids
        @Suppress("UNCHECKED_CAST")
        downstream.emit(result as T)
    }
}
