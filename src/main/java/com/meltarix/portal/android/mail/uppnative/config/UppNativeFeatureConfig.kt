/*
 * Streams the enabled state and allow list for an account, which may be null, plus a local
 * override that is read as a flow and changed by a suspending call.
 */
package com.meltarix.portal.android.mail.uppnative.config

import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.Flow

interface UppNativeFeatureConfig {

    fun isEnabled(accountId: AccountId?): Flow<Boolean>

    fun allowList(accountId: AccountId?): Flow<Set<String>>

    val localOverride: Flow<LocalOverride>

    suspend fun setLocalOverride(override: LocalOverride)
}
