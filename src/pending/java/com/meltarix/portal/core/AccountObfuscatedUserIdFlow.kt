package com.meltarix.portal.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each selected account id to its in-app purchase user id; emits null when no account matches
 * the resolved id.
 */
internal class AccountObfuscatedUserIdFlow(
    private val source: Flow<Long>,
    private val impl: SelectedStateRepositoryImpl,
) : Flow<String?> by source.map({ selectedAccount ->
    val resolvedId =
        when (selectedAccount) {
            // -100 stands for the unified inbox; fall back to the default account there
            -100L -> impl.preferences.defaultAccount?.id ?: selectedAccount
            else -> selectedAccount
        }
    impl.preferences.getAccount(resolvedId)?.obfuscatedUserIdForIAP
})
