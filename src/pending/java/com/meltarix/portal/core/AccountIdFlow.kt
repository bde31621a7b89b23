/*
 * Converts each emitted account id into an AccountId, with -100 and -333 mapped directly and other
 * ids resolved through stored preferences.
 */
package com.meltarix.portal.core

import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AccountIdFlow(
    private val source: Flow<Long>,
    private val impl: SelectedStateRepositoryImpl,
) : Flow<AccountId> by source.map({
    /**
     * An id with no stored account becomes INVALID rather than null, so collectors always receive
     * a value.
     */
    when (it) {
        -100L -> AccountId.UNIFIED
        -333L -> AccountId.INVALID
        else -> impl.preferences.getAccount(it)?.toAccountId() ?: AccountId.INVALID
    }
})
