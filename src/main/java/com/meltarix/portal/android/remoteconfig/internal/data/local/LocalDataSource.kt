package com.meltarix.portal.android.remoteconfig.internal.data.local

import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Emits true, iff the account is in the current set of users.
 */
fun StateFlow<Set<AccountStrategy.User>>.contains(account: AccountStrategy): Flow<Boolean> =
    map { it.contains(account) }.distinctUntilChanged()
